/*
 * Web action that edits a user in two steps. toModifyUser loads every role and organization for
 * the form, plus the stored user by code. execute sets code and name on the user field and the
 * posted role id and org code, then calls UserDao.update with all three. It then reloads the full
 * user list for the result page, and a failure in either call is logged and reported as ERROR.
 */
package telnoto.common.web.aas;

import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import telnoto.common.domain.Organization;
import telnoto.common.domain.Role;
import telnoto.common.domain.User;
import telnoto.common.service.OrganizationDao;
import telnoto.common.service.RoleDao;
import telnoto.common.service.UserDao;
import telnoto.common.web.AbstractAction;

public class ModifyUserAction extends AbstractAction {

	private static Log logger = LogFactory.getLog(ModifyUserAction.class);
	private UserDao userDao;
	private String code;
	private String name;
	private String id;
	private String orgCode;

	/**
	 * execute sets only code and name on user. Any other property comes from whatever object
	 * setUser last placed here, or else from the defaults of a new User.
	 */
	private User user=new User();
	private Role role=new Role();
	private Organization org=new Organization();

	public String execute() throws Exception {
		role.setId(getId());
		user.setCode(code);
		user.setName(getName());
		org.setOrgCode(getOrgCode());
		try {
			// The reload follows update in the same try, so userList is refreshed only when update
			// succeeds and is left unchanged on ERROR.
			userDao.update(getUser(),role, org);
			userList=userDao.findAll();
		} catch (Exception e) {
			logger.error("用户修改失败", e);
			this.setMessage("用户修改失败");
			return ERROR;
		}
		this.setMessage("用户修改成功");
		return SUCCESS;
	}
	public String toModifyUser() throws Exception {
		roleList=getRoleDao().findAll();
		orgList=organizationDao.findAll();
		// code must already be set from the request; this replaces the user field so the form
		// shows the stored values.
		user=userDao.findById(code);
		return SUCCESS;
	}

	public void setUserDao(UserDao userDao) {
		this.userDao = userDao;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @param roleList the roleList to set
	 */
	public void setRoleList(Collection roleList) {
		this.roleList = roleList;
	}

	/**
	 * @param orgList the orgList to set
	 */
	public void setOrgList(Collection orgList) {
		this.orgList = orgList;
	}

	/**
	 * @return the roleList
	 */
	public Collection getRoleList() {
		return roleList;
	}

	/**
	 * @return the orgList
	 */
	public Collection getOrgList() {
		return orgList;
	}
	/**
	 * @return the roleDao
	 */
	public RoleDao getRoleDao() {
		return roleDao;
	}
	/**
	 * @param roleDao the roleDao to set
	 */
	public void setRoleDao(RoleDao roleDao) {
		this.roleDao = roleDao;
	}
	/**
	 * @return the organizationDao
	 */
	public OrganizationDao getOrganizationDao() {
		return organizationDao;
	}
	/**
	 * @param organizationDao the organizationDao to set
	 */
	public void setOrganizationDao(OrganizationDao organizationDao) {
		this.organizationDao = organizationDao;
	}
	/**
	 * @return the user
	 */
	public User getUser() {
		return user;
	}
	/**
	 * @param user the user to set
	 */
	public void setUser(User user) {
		this.user = user;
	}
	/**
	 * roleDao and organizationDao are injected and used only by toModifyUser; userList below is
	 * filled only by execute.
	 */
	private RoleDao roleDao;
	/**
	 * @return the userList
	 */
	public Collection getUserList() {
		return userList;
	}
	private OrganizationDao organizationDao;
	private Collection roleList;
	private Collection orgList;
	private Collection userList;
	public Organization getOrg() {
		return org;
	}
	public void setOrg(Organization org) {
		this.org = org;
	}
	/**
	 * @return the orgCode
	 */
	public String getOrgCode() {
		return orgCode;
	}
	/**
	 * @param orgCode the orgCode to set
	 */
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

}
