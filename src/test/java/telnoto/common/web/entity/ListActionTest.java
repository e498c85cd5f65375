/*
 * Tests ListAction paging over the TELLERMNG table: a search is stored in the session's search map
 * and later requests reuse it by searchId, while an unknown searchId lists without a filter.
 */
package telnoto.common.web.entity;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import telnoto.common.domain.Record;
import telnoto.common.web.ActionTestSupport;

public class ListActionTest extends ActionTestSupport {

	@Test
	public void searchPagesAndLaterPagesReuseTheSearchById() throws Exception {
		assertEquals("success", run("list", "tableCode", "TELLERMNG", "pageSize", "2", "key", "ORGCODE", "value", "010"));
		ListAction list = (ListAction) action;
		assertEquals("柜员管理", list.getTableDefine().getName());
		assertEquals(3, list.getTableDefine().findAllVisibleColumns().size());
		assertEquals("[T0101, T0102]", codes(list).toString());
		assertEquals(5, list.getRowCount());
		assertEquals(1, ((Map) session.get("search")).size());

		// Page numbers start at 1: page 3 of size 2 asks for rows 5 and 6, and of the 5 matching
		// rows only the fifth, T0401, exists.
		assertEquals("success", run("list", "tableCode", "TELLERMNG", "pageSize", "2", "pageNo", "3", "searchId", "1"));
		assertEquals("[T0401]", codes((ListAction) action).toString());
		assertEquals(5, ((ListAction) action).getRowCount());

		// With searchId x no stored search applies, so all 7 rows count; page 2 is expected empty.
		run("list", "tableCode", "TELLERMNG", "pageNo", "2", "searchId", "x");
		assertEquals(7, ((ListAction) action).getRowCount());
		assertEquals("[]", codes((ListAction) action).toString());
	}

	private static List codes(ListAction list) {
		List codes = new ArrayList();
		for (Iterator itr = list.getRowSet().iterator(); itr.hasNext();) {
			codes.add(((Record) itr.next()).getValue("TELLERCODE"));
		}
		return codes;
	}
}
