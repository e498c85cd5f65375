/*
 * Describes a table: a code, a name, an ordered list of ColumnDefine objects, an add-action string
 * and a query-only flag. Columns are kept in the order addColumn receives them. Every lookup
 * (visible columns, primary keys, a column by code) is a linear scan of that list. Record reads
 * the list to build its key strings.
 */
package telnoto.common.domain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class TableDefine {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the internal list itself. Anything added through it becomes part of the table.
     */
    public Collection getAllColumn() {
        return columnList;
    }

    /**
     * Builds a new list on each call, keeping column order. Changing the result does not affect
     * the table.
     */
    public Collection findAllVisibleColumns() {
        Collection list = new ArrayList();
        Iterator itr = columnList.iterator();

        while (itr.hasNext()) {
            ColumnDefine columnDefine = (ColumnDefine) itr.next();
            if (columnDefine.isVisible()) {
                list.add(columnDefine);
            }
        }

        return list;
    }

    /**
     * Returns the first column whose code equals columnCode exactly and case-sensitively, or null
     * if none does. A column added with a null code makes this throw NullPointerException when the
     * scan reaches it.
     */
    public ColumnDefine getColumn(String columnCode) {
        Iterator itr = columnList.iterator();

        while (itr.hasNext()) {
            ColumnDefine columnDefine = (ColumnDefine) itr.next();

            if (columnDefine.getCode().equals(columnCode)) {
                return columnDefine;
            }
        }

        return null;
    }

    /**
     * No duplicate check. Two columns with the same code can both be added, and getColumn then
     * returns only the first.
     */
    public void addColumn(ColumnDefine col) {
        columnList.add(col);
    }

    /**
     * A fresh list of the key columns in declaration order. It is empty when no column is flagged.
     */
    public Collection getPrimaryKeys() {
        Collection keys = new ArrayList();
        Iterator itr = columnList.iterator();
        while (itr.hasNext()) {
            ColumnDefine columnDefine = (ColumnDefine) itr.next();
            if (columnDefine.isPrimaryKey()) {
                keys.add(columnDefine);
            }
        }
        return keys;
    }

	public String getAddAction() {
		return addAction;
	}

	public void setAddAction(String addAction) {
		this.addAction = addAction;
	}

	public boolean isQueryOnly() {
		return queryOnly;
	}

	public void setQueryOnly(boolean queryOnly) {
		this.queryOnly = queryOnly;
	}

    private Collection columnList = new ArrayList();
    /**
     * Defaults to "" rather than null.
     */
    private String addAction="";
    private boolean queryOnly = false;
}
