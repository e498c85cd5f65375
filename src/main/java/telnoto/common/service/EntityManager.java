/*
 * Runs generic insert, update, delete, key lookup, search and count operations on table rows
 * described by a TableDefine. Each operation asks SQLGenerator for a SQL string and executes it
 * through a JdbcTemplate. setDataSource must be called before any operation, because it is where
 * the template is created. Paging set by setPageInfo is kept on the instance and applies to every
 * later query, which then also needs a Dialect.
 */
package telnoto.common.service;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.zerone.easyMining.dialect.Dialect;

import telnoto.common.domain.ColumnDefine;
import telnoto.common.domain.Record;
import telnoto.common.domain.TableDefine;

/**
 * <p>Generic CRUD operation on a associatedTable record</p>
 */
public class EntityManager {
  private static Log logger = LogFactory.getLog(EntityManager.class);
  /**
   * Paging state: a maxResults of zero or less, the default, means query returns all rows;
   * otherwise both values go to the dialect.
   */
  private int firstResult;
  private int maxResults;
  private JdbcTemplate jdbcTemplate;
  private Dialect dialect;

  public void insert(Record record) {
    String sql = SQLGenerator.newInstance().getInsertStatement(record);
    logger.info("sql=[" + sql + "]");
    jdbcTemplate.update(sql);
  }

  public void update(Record record) {
    String sql = SQLGenerator.newInstance().getUpdateStatement(record);
    jdbcTemplate.update(sql);
  }

  public void delete(Record rec) {
    String sql = SQLGenerator.newInstance().getDeleteStatement(rec);
    jdbcTemplate.update(sql);
  }

  public Record findByPK(Record rec) {
    String sql = SQLGenerator.newInstance().getFindByPKStatement(rec);
    // queryForMap expects the statement to match exactly one row and Spring throws otherwise, so a
    // missing key surfaces as an exception rather than null.
    Map map = jdbcTemplate.queryForMap(sql);
    Record newRecord = new Record(rec.getTableDefine());
    // Copies every defined column from the row into a fresh Record sharing the caller's
    // TableDefine, keyed by column code.
    Iterator itr = newRecord.getTableDefine().getAllColumn().iterator();
    while (itr.hasNext()) {
      ColumnDefine colDefine = (ColumnDefine) itr.next();
      newRecord.setValue(colDefine.getCode(),
          (String) map.get(colDefine.getCode()));
    }
    return newRecord;
  }


  public void setPageInfo(int firstResult, int maxResults) {
    this.firstResult = firstResult;
    this.maxResults = maxResults;
  }

  public Collection query(Record record) {
    final TableDefine tableDefine = record.getTableDefine();
    String sql = SQLGenerator.newInstance().getSelectStatement(record);
    // Paging is applied only here; getRowCount ignores it, so a count of 95 can come back
    // alongside a page of 20 rows.
    if (maxResults > 0) {
      sql = dialect.getLimitString(sql, firstResult, maxResults);
    }
    logger.info("sql=[" + sql + "]");
    final Collection list = new ArrayList();
    jdbcTemplate.query(sql, new RowCallbackHandler() {
      public void processRow(ResultSet rs) throws SQLException {
        Record rec = new Record(tableDefine);
        Collection colList = tableDefine.getAllColumn();
        Iterator itr = colList.iterator();
        while (itr.hasNext()) {
          ColumnDefine colDefine = (ColumnDefine) itr.next();
          // Every column is read as a string, whatever its SQL type.
          rec.setValue(colDefine.getCode(), rs.getString(colDefine.getCode()));
        }
        list.add(rec);
      }
    });
    return list;
  }

  public int getRowCount(Record record) {
    String sql = SQLGenerator.newInstance().getRowCountStatement(record);
    return jdbcTemplate.queryForInt(sql);
  }


  public Collection selectAll(TableDefine tableDefine) {
    // An empty Record yields no where clause, so all rows are selected, still limited by any page
    // settings.
    Record record = new Record(tableDefine);
    return query(record);
  }

  public void setDataSource(DataSource dataSource) {
    jdbcTemplate = new JdbcTemplate(dataSource);
  }

  public void setDialect(Dialect dialect) {
    logger.info(dialect);
    this.dialect = dialect;
  }

}
