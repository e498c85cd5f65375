/*
 * Tests the role list and adding and removing roles through run; roles() runs roleList and returns
 * each role as "id name". Tests use distinct ids, 7 to 9, because they share the class's database
 * in no fixed order.
 */
package telnoto.common.web.aas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import telnoto.common.domain.Role;
import telnoto.common.web.ActionTestSupport;

public class RoleAdminTest extends ActionTestSupport {

	@Test
	public void roleListShowsTheRoles() throws Exception {
		assertEquals("success", run("roleList"));
		assertTrue(roles().contains("1 系统管理员"));
	}

	@Test
	public void addRoleListsTheNewRoleAndRefusesATakenId() throws Exception {
		assertEquals("success", run("toAddRole"));
		assertEquals("success", run("addRole", "id", "7", "name", "柜员主管"));
		assertTrue(roles().contains("7 柜员主管"));

		// Only the id clashes here; the name differs, so the refusal comes from the id.
		assertEquals("error", run("addRole", "id", "7", "name", "另一个"));
		assertEquals("增加角色失败", message());
	}

	@Test
	public void removeRoleRemovesEveryRolePostedAsIdPlusRoleId() throws Exception {
		run("addRole", "id", "8", "name", "八");
		run("addRole", "id", "9", "name", "九");
		// The parameter name carries the role id after "id", as a checkbox posts it with value
		// "on"; role 9, not posted, stays.
		assertEquals("success", run("removeRole", "id8", "on"));
		List roles = roles();
		assertFalse(roles.contains("8 八"));
		assertTrue(roles.contains("9 九"));
	}

	private List roles() throws Exception {
		run("roleList");
		List list = new ArrayList();
		for (Iterator itr = ((RoleListAction) action).getRoleList().iterator(); itr.hasNext();) {
			Role role = (Role) itr.next();
			list.add(role.getId() + " " + role.getName());
		}
		return list;
	}
}
