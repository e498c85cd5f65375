package telnoto.common.web.aas;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;

import telnoto.common.domain.Module;
import telnoto.common.domain.RolesMap;
import telnoto.common.domain.User;
import telnoto.common.service.ModuleDao;
import telnoto.common.service.UserDao;
import telnoto.common.web.AbstractAction;

public class ShowPermissionAction extends AbstractAction {

	private static Log logger = LogFactory
			.getLog(ShowPermissionAction.class);
	private User user;
	private UserDao userDao;
	private String code;
	private JdbcTemplate jdbcTemplate;
	private List roles = new ArrayList();

	private Collection roleModules = new ArrayList();
	private Collection userModules = new ArrayList();
	private Module module;

	private ModuleDao moduleDao;

	public String execute() throws Exception {

		setUser(getUserDao().findById(getCode()));
		
		roleModules = getModuleDao().findRoleModuleById(getUser().getUserGroup_id());
		
		
		setRoleModules(roleModules);

		Iterator i = getRoleModules().iterator();

		while (i.hasNext()) {
			Module module = (Module) i.next();

			RolesMap rolemap = new RolesMap();
			rolemap.setModule(module);
			userModules = moduleDao.findUserModuleById(user.getCode());
			user.setGrantedModules(userModules);
			if (user.hasPermById(module.getId())) {
				rolemap.setChecked("true");
			} else {
				rolemap.setChecked("false");
			}
			getRoles().add(rolemap);
		}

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

	/**
	 * @return the jdbcTemplate
	 */
	public JdbcTemplate getJdbcTemplate() {
		return jdbcTemplate;
	}

	/**
	 * @param jdbcTemplate
	 *            the jdbcTemplate to set
	 */
	public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	/**
	 * @return the roleModules
	 */
	public Collection getRoleModules() {
		return roleModules;
	}

	/**
	 * @param roleModules
	 *            the roleModules to set
	 */
	public void setRoleModules(Collection roleModules) {
		this.roleModules = roleModules;
	}

	/**
	 * @return the roles
	 */
	public List getRoles() {
		return roles;
	}

	/**
	 * @param roles
	 *            the roles to set
	 */
	public void setRoles(List roles) {
		this.roles = roles;
	}

	/**
	 * @return the module
	 */
	public Module getModule() {
		return module;
	}

	/**
	 * @param module
	 *            the module to set
	 */
	public void setModule(Module module) {
		this.module = module;
	}

	/**
	 * @return the logger
	 */
	public static Log getLogger() {
		return logger;
	}

	/**
	 * @param logger
	 *            the logger to set
	 */
	public static void setLogger(Log logger) {
		ShowPermissionAction.logger = logger;
	}

	/**
	 * @return the userModules
	 */
	public Collection getUserModules() {
		return userModules;
	}

	/**
	 * @param userModules
	 *            the userModules to set
	 */
	public void setUserModules(Collection userModules) {
		this.userModules = userModules;
	}

	/**
	 * @return the moduleDao
	 */
	public ModuleDao getModuleDao() {
		return moduleDao;
	}

	/**
	 * @param moduleDao
	 *            the moduleDao to set
	 */
	public void setModuleDao(ModuleDao moduleDao) {
		this.moduleDao = moduleDao;
	}

}
