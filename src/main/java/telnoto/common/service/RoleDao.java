/*
 * Contract for storing and reading Role records by id, where creation, removal and update each
 * report failure through their own checked exception.
 */
package telnoto.common.service;

import java.util.Collection;

import org.zerone.common.exception.CreationException;
import org.zerone.common.exception.RemoveException;
import org.zerone.common.exception.UpdateException;

import telnoto.common.domain.Role;

/**
 * <p>Data Access Object Interface for telnoto.common entities</p>
 */

public interface RoleDao {

  void create(Role role) throws CreationException;

  void remove(String id) throws RemoveException;

  void update(Role role) throws UpdateException;


  Collection findAll();

  Role findById(String id);

  void saveRolePermission(Role role) throws UpdateException;
}
