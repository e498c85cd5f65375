/*
 * Tests login, authentication, the menu and password change through run, with the session map
 * carrying the user between calls inside one test.
 */
package telnoto.common.web.aas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import telnoto.common.domain.User;
import telnoto.common.web.ActionTestSupport;

public class LoginTest extends ActionTestSupport {

	@Test
	public void authenticateLoadsUserIntoSessionAndWrongPasswordIsRefused() throws Exception {
		assertEquals("success", run("login"));

		assertEquals("error", run("authenticate", "userCode", "admin", "password", "wrong"));
		assertEquals("用户名与密码不一致", message());
		assertNull(session.get("user"));

		assertEquals("success", run("authenticate", "userCode", "admin", "password", "admin"));
		// A good login puts a User in the session with role, organization and granted module
		// groups loaded.
		User user = (User) session.get("user");
		assertEquals("admin", user.getCode());
		assertEquals("1", user.getRole().getId());
		assertEquals("0001", user.getOrg().getOrgCode());
		assertEquals("[系统管理: 用户管理 角色管理 修改密码, 基础数据: 机构管理 柜员管理]",
				describe(user.getGrantedModules()));
	}

	@Test
	public void menuShowsTheGrantedModuleGroups() throws Exception {
		run("authenticate", "userCode", "admin", "password", "admin");
		// showMenu reads the user that authenticate left in the session.
		assertEquals("success", run("showMenu"));
		assertEquals("[系统管理: 用户管理 角色管理 修改密码, 基础数据: 机构管理 柜员管理]",
				describe(((ShowMenuAction) action).getGrantedModules()));
	}

	@Test
	public void changePasswordNeedsTheOldPassword() throws Exception {
		run("authenticate", "userCode", "admin", "password", "admin");
		assertEquals("error", run("changePassword", "oldPassword", "wrong", "newPassword", "n3w"));
		assertEquals("原密码输入错误", message());

		assertEquals("success", run("changePassword", "oldPassword", "admin", "newPassword", "n3w"));
		assertEquals("密码修改成功", message());
		// The stored password differs from the new plain text, so it is not kept as typed.
		assertFalse("n3w".equals(storedPassword("admin")));
		assertEquals("error", run("authenticate", "userCode", "admin", "password", "admin"));
		assertEquals("success", run("authenticate", "userCode", "admin", "password", "n3w"));
		// Sets the password back, since the other tests of this class share the database, run in
		// no fixed order and log in as admin with "admin".
		run("changePassword", "oldPassword", "n3w", "newPassword", "admin");
	}
}
