/*
 * Tests listing, adding, modifying and removing users through run, with users() formatting each
 * User as code, name, role name and organization name. Each test adds its own user codes, since
 * the tests share one database in no fixed order. No test here adds roles or organizations, so the
 * seeded one role and five organizations keep the counts on the add form fixed.
 */
package telnoto.common.web.aas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import telnoto.common.domain.User;
import telnoto.common.web.ActionTestSupport;

public class UserAdminTest extends ActionTestSupport {

	@Test
	public void userListShowsRoleAndOrganization() throws Exception {
		assertEquals("success", run("userList"));
		assertTrue(users(((UserListAction) action).getUserList()).contains("admin 管理员 系统管理员 总行"));
	}

	@Test
	public void addUserListsTheNewUserAndRefusesATakenCode() throws Exception {
		assertEquals("success", run("toAddUser"));
		assertEquals(1, ((AddUserAction) action).getRoleList().size());
		assertEquals(5, ((AddUserAction) action).getOrgList().size());

		assertEquals("success", run("addUser", "code", "lisi", "name", "李四", "password", "pw", "id", "1", "orgCode", "0102"));
		run("userList");
		assertTrue(users(((UserListAction) action).getUserList()).contains("lisi 李四 系统管理员 西城支行"));
		// The new user can log in with the given password, yet the stored value differs from it.
		assertEquals("success", run("authenticate", "userCode", "lisi", "password", "pw"));
		assertFalse("pw".equals(storedPassword("lisi")));

		// A taken code is refused even though every other field differs.
		assertEquals("error", run("addUser", "code", "lisi", "name", "另一个", "password", "x", "id", "1", "orgCode", "0001"));
		assertEquals("已存在此用户", message());
	}

	@Test
	public void modifyUserFillsTheFormAndSavesTheChanges() throws Exception {
		run("addUser", "code", "wangwu", "name", "王五", "password", "pw", "id", "1", "orgCode", "0101");
		assertEquals("success", run("toModifyUser", "code", "wangwu"));
		User user = ((ModifyUserAction) action).getUser();
		assertEquals("王五 1 0101", user.getName() + " " + user.getUserGroup_id() + " " + user.getOrgCode());

		// No password is posted; name and organization change, and the action also hands back a
		// user list that already shows the change.
		assertEquals("success", run("modifyUser", "code", "wangwu", "name", "王五五", "id", "1", "orgCode", "0104"));
		assertEquals("用户修改成功", message());
		assertTrue(users(((ModifyUserAction) action).getUserList()).contains("wangwu 王五五 系统管理员 朝阳支行"));
	}

	@Test
	public void removeUserRemovesEveryUserPostedAsIdPlusCode() throws Exception {
		run("addUser", "code", "u1", "name", "一", "password", "pw", "id", "1", "orgCode", "0101");
		run("addUser", "code", "u2", "name", "二", "password", "pw", "id", "1", "orgCode", "0101");
		run("addUser", "code", "u3", "name", "三", "password", "pw", "id", "1", "orgCode", "0101");
		// Each posted name is "id" plus a user code; u2 is not posted and must remain.
		assertEquals("success", run("removeUser", "idu1", "on", "idu3", "on"));
		run("userList");
		List codes = new ArrayList();
		for (Iterator itr = ((UserListAction) action).getUserList().iterator(); itr.hasNext();) {
			codes.add(((User) itr.next()).getCode());
		}
		assertFalse(codes.contains("u1") || codes.contains("u3"));
		assertTrue(codes.contains("u2"));
	}

	static List users(Collection users) {
		List list = new ArrayList();
		for (Iterator itr = users.iterator(); itr.hasNext();) {
			User user = (User) itr.next();
			// Role and organization must be loaded on each User, or the name lookups throw.
			list.add(user.getCode() + " " + user.getName() + " " + user.getRole().getName() + " " + user.getOrg().getOrgName());
		}
		return list;
	}
}
