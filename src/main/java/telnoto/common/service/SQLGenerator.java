/*
 * Builds SQL text from a Record and its TableDefine, writing values inline as literals rather than
 * as bind parameters. Insert covers every column; update sets non-key columns and matches key
 * columns; find-by-key and delete match key columns only. Select and count filter on whichever
 * columns hold non-empty values. Every statement walks getAllColumn in its order, so column order
 * in the SQL follows the definition.
 */
package telnoto.common.service;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import telnoto.common.domain.ColumnDefine;
import telnoto.common.domain.Record;
import telnoto.common.domain.TableDefine;

public class SQLGenerator {
  public static final Log logger = LogFactory.getLog(SQLGenerator.class);

  /**
   * Instances hold no state beyond the shared static logger, so a fresh one per call behaves the
   * same as a reused one.
   */
  public static SQLGenerator newInstance() {
    return new SQLGenerator();
  }

  public String getInsertStatement(Record rec) {
    TableDefine tableDefine = rec.getTableDefine();
    StringBuffer sql = new StringBuffer();
    StringBuffer values = new StringBuffer();
    StringBuffer columnNames = new StringBuffer();

    sql.append("insert into ");
    sql.append(tableDefine.getCode()).append('(');
    Collection columns = tableDefine.getAllColumn();
    Iterator itr = columns.iterator();
    while (itr.hasNext()) {
      ColumnDefine column = (ColumnDefine) itr.next();
      // A non-empty buffer means an earlier column was written, so a separator is due; the first
      // column gets none.
      if (!columnNames.toString().equals("")) {
        columnNames.append(',');
      }
      columnNames.append(column.getCode());

      if (!values.toString().equals("")) {
        values.append(',');
      }
      // Values pass through getValue, so defaults, quoting and the numeric check apply here as in
      // update, find-by-key and delete, but not in select or count.
      String value = getValue(column, rec);
      values.append(value);
    }
    sql.append(columnNames).append(") values(").append(values).append(')');

    return sql.toString();
  }

  public String getUpdateStatement(Record rec) {
    TableDefine tableDefine = rec.getTableDefine();
    StringBuffer sql = new StringBuffer();

    sql.append("update ").append(tableDefine.getCode()).append(" set ");

    StringBuffer setStmt = new StringBuffer();
    StringBuffer whereStmt = new StringBuffer();

    Collection columns = tableDefine.getAllColumn();
    Iterator itr = columns.iterator();
    while (itr.hasNext()) {
      ColumnDefine column = (ColumnDefine) itr.next();
      // Example: id (key, number) = 5 and name (char) = x yields update T set name='x' where id=5.
      if (column.isPrimaryKey()) {
        if (!whereStmt.toString().equals("")) {
          whereStmt.append(" and ");
        }

        whereStmt.append(column.getCode()).append('=').append(getValue(column, rec));
      } else {
        if (!setStmt.toString().equals("")) {
          setStmt.append(',');
        }
        setStmt.append(column.getCode()).append('=').append(getValue(column, rec));
      }

    }
    sql.append(setStmt).append(" where ").append(whereStmt);
    return sql.toString();
  }

  public String getFindByPKStatement(Record rec) {
    TableDefine tableDefine = rec.getTableDefine();
    StringBuffer sql = new StringBuffer("select * from ");
    sql.append(tableDefine.getCode());

    StringBuffer whereStmt = new StringBuffer();

    Collection columns = tableDefine.getAllColumn();
    Iterator itr = columns.iterator();
    while (itr.hasNext()) {
      ColumnDefine column = (ColumnDefine) itr.next();
      // Only key columns enter the where clause, and several keys are joined with and.
      if (column.isPrimaryKey()) {
        if (!whereStmt.toString().equals("")) {
          whereStmt.append(" and ");
        }

        whereStmt.append(column.getCode()).append('=').append(getValue(column, rec));
      }
    }
    sql.append(" where ").append(whereStmt);
    return sql.toString();
  }

  public String getDeleteStatement(Record rec) {
    TableDefine tableDefine = rec.getTableDefine();
    StringBuffer sql = new StringBuffer("delete from ");
    sql.append(tableDefine.getCode());

    StringBuffer whereStmt = new StringBuffer();

    Collection columns = tableDefine.getAllColumn();
    Iterator itr = columns.iterator();
    while (itr.hasNext()) {
      ColumnDefine column = (ColumnDefine) itr.next();
      if (column.isPrimaryKey()) {
        if (!whereStmt.toString().equals("")) {
          whereStmt.append(" and ");
        }

        whereStmt.append(column.getCode()).append('=').append(getValue(column, rec));
      }
    }
    sql.append(" where ").append(whereStmt);
    return sql.toString();
  }

  private String getValue(ColumnDefine column, Record rec) {
    String value = rec.getValue(column.getCode());

    // A null or empty value falls back to the column default, which may itself be null.
    if (value == null || value.equals("")) {
      value = column.getDefault();
    }

    // 'C' values are quoted, e.g. O'Neil becomes 'O''Neil', and a null one stays NULL. 'N' values are
    // checked as numbers, and any other type yields an empty string.
    switch (column.getDataType()) {
      case ColumnDefine.DATATYPE_CHAR:
        return value == null ? "null" : '\'' + escape(value) + '\'';
      case ColumnDefine.DATATYPE_NUMBER:
        return number(value);
    }
    return "";
  }

  // accepts only a numeric literal for a numeric column
  private static String number(String value) {
    // Blank or null input passes through unchanged; for null, the caller's StringBuffer append
    // writes the word null.
    if (value == null || value.trim().equals("")) {
      return value;
    }
    // Parsing only validates: a value such as 12a throws NumberFormatException, and the original
    // untrimmed text is returned.
    new BigDecimal(value.trim());
    return value;
  }

  // doubles single quotes so a value cannot end the SQL string literal
  private static String escape(String value) {
    return value == null ? null : value.replace("'", "''");
  }

  /**
   * A fresh Record carries no values, so this yields an unfiltered select of the whole table.
   */
  public String getSelectStatement(TableDefine tableDefine) {
    Record rec = new Record(tableDefine);
    return getSelectStatement(rec);
  }


  public String getRowCountStatement(Record record) {
    StringBuffer sql = new StringBuffer("select count(*) from ");
    sql.append(record.getTableDefine().getCode());
    String where = getWhereStatement(record);
    // With no filter values the where keyword is left out, giving a count of all rows.
    if (!where.equals("")) {
      sql.append(" where ").append(where);
    }
    return sql.toString();
  }


  public String getSelectStatement(Record record) {
    StringBuffer sql = new StringBuffer("select * from ");
    sql.append(record.getTableDefine().getCode());
    String where = getWhereStatement(record);
    if (!where.equals("")) {
      sql.append(" where ").append(where);
    }
    return sql.toString();
  }

  private String getWhereStatement(Record record) {
    StringBuffer where = new StringBuffer("");
    Iterator itr = record.getTableDefine().getAllColumn().iterator();

    while (itr.hasNext()) {
      ColumnDefine col = (ColumnDefine) itr.next();
      String value = record.getValue(col.getCode());
      // Null and empty values are skipped, so only filled fields filter the result.
      if (value != null && !value.equals("")) {
        if (!where.toString().equals("")) {
          where.append(" and ");
        }

        where.append(col.getCode());
        // Char columns match as substrings and other types by equality against a quoted value,
        // e.g. name=ab and id=3 gives name like '%ab%' and id='3'.
        if (col.getDataType() == ColumnDefine.DATATYPE_CHAR) {
          where.append(" like '%").append(escape(value)).append("%'");
        } else {
          where.append("='").append(escape(value)).append('\'');
        }
      }
    }
    return where.toString();
  }
}
