/*
 * Tests the user and role permission screens: show lists the five modules with their checked
 * state, and modify saves the ids posted as repeated checkbox_modify values. authenticate builds
 * the menu from the saved user permissions. Each test uses its own user or role id, so both may
 * run in either order on the shared database.
 */
package telnoto.common.web.aas;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import telnoto.common.domain.RolesMap;
import telnoto.common.domain.User;
import telnoto.common.web.ActionTestSupport;

public class PermissionTest extends ActionTestSupport {

	@Test
	public void userPermissionsAreShownSavedAndMakeTheMenu() throws Exception {
		run("addUser", "code", "zhao", "name", "赵六", "password", "pw", "id", "1", "orgCode", "0101");
		assertEquals("success", run("showPermission", "code", "zhao"));
		assertEquals("[1-, 2-, 3-, 4-, 5-]", checks(((ShowPermissionAction) action).getRoles()).toString());

		// A name repeated in run gives both values, so modules 1 and 4 are posted together.
		assertEquals("success", run("modifyPermission", "code", "zhao", "checkbox_modify", "1", "checkbox_modify", "4"));
		assertEquals("权限修改成功", message());
		run("showPermission", "code", "zhao");
		assertEquals("[1+, 2-, 3-, 4+, 5-]", checks(((ShowPermissionAction) action).getRoles()).toString());

		run("addRole", "id", "4", "name", "出纳");
		run("modifyRolePermission", "id", "4", "checkbox_modify", "1");
		run("authenticate", "userCode", "zhao", "password", "pw");
		// Only modules 1 and 4 show, though this user's role 1 has all five checked and role 4 was
		// just given module 1: the menu follows the user's own permissions.
		assertEquals("[系统管理: 用户管理, 基础数据: 机构管理]",
				describe(((User) session.get("user")).getGrantedModules()));

		// A non-numeric value makes the save return error.
		assertEquals("error", run("modifyPermission", "code", "zhao", "checkbox_modify", "none"));
		assertEquals("权限修改失败", message());

		// With no checkbox posted, the save succeeds and clears every module, leaving an empty
		// menu.
		assertEquals("success", run("modifyPermission", "code", "zhao"));
		run("showPermission", "code", "zhao");
		assertEquals("[1-, 2-, 3-, 4-, 5-]", checks(((ShowPermissionAction) action).getRoles()).toString());
		run("authenticate", "userCode", "zhao", "password", "pw");
		assertEquals("[]", describe(((User) session.get("user")).getGrantedModules()));
	}

	@Test
	public void rolePermissionsAreShownAndSaved() throws Exception {
		run("addRole", "id", "3", "name", "复核员");
		assertEquals("success", run("showRolePermission", "id", "3"));
		assertEquals("[1-, 2-, 3-, 4-, 5-]", checks(((ShowRolePermissionAction) action).getRoles()).toString());

		assertEquals("success", run("modifyRolePermission", "id", "3", "checkbox_modify", "2", "checkbox_modify", "5"));
		assertEquals("权限修改成功", message());
		run("showRolePermission", "id", "3");
		assertEquals("[1-, 2+, 3-, 4-, 5+]", checks(((ShowRolePermissionAction) action).getRoles()).toString());
		run("showRolePermission", "id", "1");
		assertEquals("[1+, 2+, 3+, 4+, 5+]", checks(((ShowRolePermissionAction) action).getRoles()).toString());

		assertEquals("success", run("modifyRolePermission", "id", "3"));
		run("showRolePermission", "id", "3");
		assertEquals("[1-, 2-, 3-, 4-, 5-]", checks(((ShowRolePermissionAction) action).getRoles()).toString());
	}

	/** Each module id with + where it is checked, - where not. */
	private static List checks(List roles) {
		List list = new ArrayList();
		for (Iterator itr = roles.iterator(); itr.hasNext();) {
			RolesMap map = (RolesMap) itr.next();
			// Only the string "true" gives +: module 2 with "true" becomes "2+", anything else
			// gives "-", and a null checked value throws.
			list.add(map.getModule().getId() + (map.getChecked().equals("true") ? "+" : "-"));
		}
		return list;
	}
}
