package telnoto.common.service;

import java.util.Collection;

/**
 * <p>Data Access Object Interface for telnoto.common entities</p>
 */

public interface ModuleDao {

  Collection findAll();

  /**
   * Modules for the role with the given id.
   */
  Collection findRoleModuleById(String id);

  /**
   * Modules for the user with the given id.
   */
  Collection findUserModuleById(String id);

}
