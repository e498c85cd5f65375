/*
 * Stand-in for the outside org.zerone library, which no registry serves: only what this
 * program uses, written from its callers.
 */
package org.zerone.easyMining.dialect;

public class H2Dialect implements Dialect {

    public String getLimitString(String sql, int firstResult, int maxResults) {
        return sql + " limit " + maxResults + " offset " + (firstResult - 1);
    }
}
