/*
 * Holds one row of a table as column values keyed by lower-cased column code. It builds two
 * primary-key strings from the key columns that its TableDefine declares. The table definition
 * supplies the key columns and their order, and the record supplies the values. A column without a
 * value counts as an empty string.
 */
package telnoto.common.domain;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Record {

    public Record(TableDefine table) {
        this.table = table;
    }

    /**
     * Lower-casing makes "ID" and "id" the same entry, so reads are case-insensitive. columnCode
     * must be non-null, because toLowerCase is called on it.
     */
    public void setValue(String columnCode, String value) {
        valueMap.put(columnCode.toLowerCase(), value);
    }

    public String getValue(String columnCode) {
        String value = (String) valueMap.get(columnCode.toLowerCase());
        // A column that was never set reads as "", so key strings never contain "null".
        return (value == null) ? "" : value;
    }

    public TableDefine getTableDefine() {
        return table;
    }

    /**
     * Joins code:value pairs of the primary-key columns with ";", in the table's column order. For
     * example, key columns id=7 and seq=2 give "id:7;seq:2". With no key columns the result is "".
     */
    public String getPrimaryValue() {
        Collection colList = table.getAllColumn();
        Iterator itr = colList.iterator();

        String pkValue = "";

        while (itr.hasNext()) {
            ColumnDefine colDefine = (ColumnDefine) itr.next();

            if (colDefine.isPrimaryKey()) {
                if (!pkValue.equals("")) {
                    pkValue += ";";
                }

                pkValue += (colDefine.getCode() + ":" +
                           getValue(colDefine.getCode()));
            }
        }


        return pkValue;
    }
    /**
     * Same walk as getPrimaryValue, but the separators are "=" and "&&". For example, id=7 and
     * seq=2 give "id=7&&seq=2". Values are inserted as they are, without any escaping.
     */
    public String getKeyParameter() {
        Collection colList = table.getAllColumn();
        Iterator itr = colList.iterator();

        String param = "";

        while (itr.hasNext()) {
            ColumnDefine colDefine = (ColumnDefine) itr.next();

            if (colDefine.isPrimaryKey()) {
                if (!param.equals("")) {
                    param += "&&";
                }

                param += (colDefine.getCode() + "=" +
                            getValue(colDefine.getCode()));
            }
        }


        return param;
    }
    private TableDefine table;
    private Map valueMap = new HashMap();
}
