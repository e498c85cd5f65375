/*
 * Stand-in for the outside org.zerone library, which no registry serves: only what this
 * program uses, written from its callers.
 */
package org.zerone.easyMining.dialect;

/**
 * The database's own way of fetching one page of a query's rows.
 */
public interface Dialect {

    /**
     * @param firstResult the 1-based number of the first row to return
     * @param maxResults how many rows at most
     */
    String getLimitString(String sql, int firstResult, int maxResults);
}
