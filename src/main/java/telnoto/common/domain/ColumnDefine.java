/*
 * Describes one column of a table definition: its code, display name, a one-letter data type,
 * primary-key flag, default text, visibility, length and an optional code table. The code table is
 * a HashMap filled from text by StringUtil.parseMap and then read back by key. Record and
 * TableDefine read the primary-key and visibility flags when they build key strings and column
 * lists.
 */
package telnoto.common.domain;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.zerone.util.StringUtil;

public class ColumnDefine {
    /**
     * Data-type codes held in dataType. A column is 'C' (character) unless the constructor or
     * setDataType says otherwise.
     */
    public final static char DATATYPE_NUMBER = 'N';
    public final static char DATATYPE_CHAR = 'C';
    public final static char DATATYPE_DATE = 'D';

    public ColumnDefine() {
    }

    /**
     * Goes through the setters, so any logic added to them later also applies here. The default
     * value, visibility, length and code table keep their field initialisers.
     */
    public ColumnDefine(String code, String name, char dataType,
                        boolean isPrimaryKey) {
        setCode(code);
        setName(name);
        setDataType(dataType);
        setPrimaryKey(isPrimaryKey);
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public char getDataType() {
        return dataType;
    }

    public boolean isPrimaryKey() {
        return isPrimaryKey;
    }

    public String getDefault() {
        return defaultValue;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getLength() {
        return length;
    }

    /**
     * True once setCodeTable has added at least one entry.
     */
    public boolean hasCodeTable() {
        return codeTable.size() > 0;
    }

    /**
     * Returns the map's live key view, not a copy, so removing a key through it also removes the
     * entry from the code table.
     */
    public Collection keySet() {
        return codeTable.keySet();
    }

    /**
     * Scans the keys for an exact, case-sensitive match and then reads that entry. It returns null
     * when the key is absent, and also when the key is present but mapped to null.
     */
    public String getValueByKey(String key) {
        Iterator itr = codeTable.keySet().iterator();

        while (itr.hasNext()) {
            String temp = (String) itr.next();

            if (temp.equals(key)) {
                return (String) codeTable.get(key);
            }
        }

        return null;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDataType(char dataType) {
        this.dataType = dataType;
    }

    public void setPrimaryKey(boolean primaryKey) {
        isPrimaryKey = primaryKey;
    }

    public void setDefault(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setLength(int length) {
        this.length = length;
    }

    /**
     * Merges into the existing table instead of replacing it. Entries from earlier calls stay, and
     * a repeated key takes the newest value.
     */
    public void setCodeTable(String text) {
        codeTable.putAll(StringUtil.parseMap(text));
    }

    private char dataType = DATATYPE_CHAR;
    private boolean isPrimaryKey;
    /**
     * An empty string rather than null, so callers can use getDefault() without a null check.
     */
    private String defaultValue = "";
    /**
     * Columns are visible unless turned off. TableDefine.findAllVisibleColumns filters on this
     * flag.
     */
    private boolean visible = true;
    private int length;
    private Map codeTable = new HashMap();
    private String code;
    private String name;
    
}
