/*
 * Serves one page of records from a table chosen by code, filtered by either a new key/value
 * search or a search saved earlier in the session. execute builds the query record first, then
 * normalizes paging and passes the start row and page size to the entity manager. It then fetches
 * the page, the total row count and the table definition for the view.
 */
package telnoto.common.web.entity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import telnoto.common.domain.Record;
import telnoto.common.domain.TableDefine;
import telnoto.common.service.EntityManager;
import telnoto.common.service.TableDefineDao;
import telnoto.common.web.AbstractAction;

public class ListAction extends AbstractAction {
	/**
	 * Default page size, also used when a request passes a size below 1.
	 */
	private static final int PAGE_SIZE = 22;
	private int pageNo = 1;
	private int pageSize = PAGE_SIZE;
	private String tableCode;
	/**
	 * Empty key and value mean no new search was submitted, so getQueryRecord looks for a stored
	 * one instead.
	 */
	private String key = "";
	private String value = "";
	private EntityManager entityManager;
	private TableDefineDao tableDefineDao;
	private TableDefine tableDefine;
	private Collection rowSet;
	private int rowCount;

	@Override
	public String execute() throws Exception {
		Record queryRecord = getQueryRecord();
		if (pageNo < 1) {
			pageNo = 1;
		}
		if (pageSize < 1) {
			pageSize = PAGE_SIZE;
		}
		// The start row is 1-based: page 3 with size 22 starts at row (3-1)*22+1 = 45.
		entityManager.setPageInfo((pageNo - 1) * pageSize + 1, pageSize);
		rowSet = entityManager.query(queryRecord);
		rowCount = entityManager.getRowCount(queryRecord);
		tableDefine = tableDefineDao.findDefineByCode(tableCode);
		return SUCCESS;
	}

	private Record getQueryRecord() {
		Record rec = new Record(tableDefineDao.findDefineByCode(tableCode));
		if ((value == null) || (value.equals(""))) {
			// no new search value: reuse a search stored in the session, if one is named
			String[] searchIds = (String[]) getParameters().get("searchId");
			// Only the first searchId value is used.
			String searchId = (searchIds == null) ? null : searchIds[0];
			if (searchId != null) {
				Map map = (Map) getSession().get("search");
				if (map != null) {
					Record stored = null;
					try {
						stored = (Record) map.get(new Integer(Integer.parseInt(searchId)));
					} catch (NumberFormatException e) {
						stored = null;
					}
					if (stored != null) {
						rec = stored;
					}
				}
			}
		} else {
			rec.setValue(key, value);
			// remember the search in the session so later pages can refer to it by id
			Map map = (Map) getSession().get("search");
			if (map == null) {
				map = new HashMap();
			}
			// Ids count up from the map size, so the first search in a session gets id 1.
			Integer searchId = new Integer(map.size() + 1);
			map.put(searchId, rec);
			// Put back so that a newly created map is stored in the session.
			getSession().put("search", map);
		}
		return rec;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setTableCode(String tableCode) {
		this.tableCode = tableCode;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setEntityManager(EntityManager entityManager) {
		this.entityManager = entityManager;
	}

	public void setTableDefineDao(TableDefineDao tableDefineDao) {
		this.tableDefineDao = tableDefineDao;
	}

	public Collection getRowSet() {
		return rowSet;
	}

	public TableDefine getTableDefine() {
		return tableDefine;
	}

	public int getRowCount() {
		return rowCount;
	}
}
