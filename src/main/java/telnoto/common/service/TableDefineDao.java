package telnoto.common.service;

import telnoto.common.domain.TableDefine;

/**
 * <p>Data Access Object Interface for telnoto.common entities</p>
 */

public interface TableDefineDao {
  TableDefine findDefineByCode(String code);
}
