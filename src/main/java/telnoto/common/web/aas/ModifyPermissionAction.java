package telnoto.common.web.aas;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import telnoto.common.domain.Module;
import telnoto.common.domain.Role;
import telnoto.common.domain.User;
import telnoto.common.service.RoleDao;
import telnoto.common.service.UserDao;
import telnoto.common.web.AbstractAction;

public class ModifyPermissionAction extends AbstractAction {

	private static Log logger = LogFactory.getLog(ModifyPermissionAction.class);
	private User user;
	private Role role;
	private UserDao userDao;
	private RoleDao roleDao;
	private String code;
	private String id;
	private List checkbox_modify = new ArrayList();
	private Collection authModules = new ArrayList();

	public String execute() throws Exception {

		
		user = userDao.findById(code);

		for(int i=0;i<checkbox_modify.size();i++){
			String moduleId = (String)(checkbox_modify.get(i));
			Module module = new Module();
			module.setId(moduleId);
			authModules.add(module);
		}
		

		user.setGrantedModules(authModules);

		try {
				userDao.savePermission(user);
		} catch (Exception e) {
			this.setMessage("权限修改失败");
			return ERROR;
		}
		this.setMessage("权限修改成功");
		return SUCCESS;
	}
	public String go() throws Exception {
		
		role = roleDao.findById(id);
		for(int i=0;i<checkbox_modify.size();i++){
			String moduleId = (String)(checkbox_modify.get(i));
			Module module = new Module();
			module.setId(moduleId);
			authModules.add(module);
		}
		
		role.setModule_ids(authModules);

		try {
				roleDao.saveRolePermission(role);
		} catch (Exception e) {
			this.setMessage("权限修改失败");
			return ERROR;
		}
		this.setMessage("权限修改成功");
		return SUCCESS;
	}

	/**
	 * @return the user
	 */
	public User getUser() {
		return user;
	}

	/**
	 * @param user
	 *            the user to set
	 */
	public void setUser(User user) {
		this.user = user;
	}

	/**
	 * @return the userDao
	 */
	public UserDao getUserDao() {
		return userDao;
	}

	/**
	 * @param userDao
	 *            the userDao to set
	 */
	public void setUserDao(UserDao userDao) {
		this.userDao = userDao;
	}

	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @param code
	 *            the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}

	public List getCheckbox_modify() {
		return checkbox_modify;
	}
	public void setCheckbox_modify(List checkbox_modify) {
		this.checkbox_modify = checkbox_modify;
	}
	/**
	 * @return the authModules
	 */
	public Collection getAuthModules() {
		return authModules;
	}
	/**
	 * @param authModules
	 *            the authModules to set
	 */
	public void setAuthModules(Collection authModules) {
		this.authModules = authModules;
	}
	/**
	 * @return the role
	 */
	public Role getRole() {
		return role;
	}
	/**
	 * @param role the role to set
	 */
	public void setRole(Role role) {
		this.role = role;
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
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

}
