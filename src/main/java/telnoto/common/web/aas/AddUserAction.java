/*
 * Web action that creates a user together with a role and an organization. toAddUser loads all
 * roles and organizations into roleList and orgList for the entry form. execute copies the posted
 * code, name, password, role id and org code into the user, role and org fields and passes all
 * three to UserDao.create. A failure is logged and reported as ERROR with a message.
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

public class AddUserAction extends AbstractAction {

	private static Log logger = LogFactory.getLog(AddUserAction.class);
	private UserDao userDao;
	private String code;
	private String name;
	private String password;
	private String id;
	private String orgCode;

	/**
	 * These objects are created with the action; execute sets only the posted fields, so role
	 * carries just its id and org just its org code when they reach the DAO.
	 */
	User user=new User();
	Role role=new Role();
	Organization org=new Organization();

	public String execute() throws Exception {
		role.setId(getId());
		user.setCode(getCode());
		user.setName(getName());
		user.setPassword(getPassword());
		org.setOrgCode(getOrgCode());
		try {
			// Every exception is handled the same way, whatever its cause: it is logged with its
			// stack trace, the same page message is set, and ERROR is returned.
			userDao.create(user, role, org);
		} catch (Exception e) {
			logger.error("增加用户失败", e);
			this.setMessage("已存在此用户");
			return ERROR;
		}
		return SUCCESS;
	}
	public String toAddUser() throws Exception {
		// roleDao and organizationDao must both be injected before this runs, because each findAll
		// result is stored straight into the list the form reads.
		this.setRoleList(getRoleDao().findAll());
		this.setOrgList(organizationDao.findAll());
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
	/**
	 * @param org the org to set
	 */
	public void setOrg(Organization org) {
		// If the framework replaces org here, execute then writes the posted org code onto that
		// replacement object.
		this.org = org;
	}

/**
 * DAOs used only by toAddUser, and the lists it fills for the form.
 */
private RoleDao roleDao;
	private OrganizationDao organizationDao;
	private Collection roleList;
	private Collection orgList;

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

	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	
}
