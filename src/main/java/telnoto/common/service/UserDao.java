/*
 * Contract for persisting User records. Creation and update take the user together with a Role and
 * an Organization, and writes report failure through checked exceptions. changePassword declares
 * none and returns an int instead.
 */
package telnoto.common.service;

import java.util.Collection;

import org.zerone.common.exception.CreationException;
import org.zerone.common.exception.RemoveException;
import org.zerone.common.exception.UpdateException;

import telnoto.common.domain.Organization;
import telnoto.common.domain.Role;
import telnoto.common.domain.User;

/**
 * <p>Data Access Object Interface for telnoto.common entities</p>
 */

public interface UserDao {

  void create(User user, Role role, Organization org) throws CreationException;

  void remove(String id) throws RemoveException;

  void update(User user, Role role, Organization org) throws UpdateException;

  int changePassword(String name, String password, User user);

  Collection findAll();

  User findById(String id);

  void savePermission(User user) throws UpdateException;

}
