package telnoto.common.service;

import java.util.Collection;

/**
 * <p>Data Access Object Interface for telnoto.common entities</p>
 */

public interface PermissionDao {


  /**
   * Stores the given modules as the permissions of the user.
   */
  void savePermission(String userCode, Collection modules);

  Collection findByUserCode(String userCode);


  Collection findByGroupId(String groupId);
}
