package telnoto.common.service;

import java.util.Collection;

import telnoto.common.domain.Organization;

/**
 * <p>Data Access Object Interface for telnoto.common entities</p>
 */

public interface OrganizationDao {

  Collection findAll();

  /**
   * Looks up a single organization by its code.
   */
  Organization findByOrgCode(String orgCode);

}
