package telnoto.common.web.aas;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import telnoto.common.domain.Module;
import telnoto.common.domain.Role;
import telnoto.common.domain.RolesMap;
import telnoto.common.service.ModuleDao;
import telnoto.common.service.RoleDao;
import telnoto.common.web.AbstractAction;

public class ShowRolePermissionAction extends AbstractAction {

	private static Log logger = LogFactory.getLog(ShowRolePermissionAction.class);
	private RoleDao roleDao;
	private ModuleDao moduleDao;

	private String id;
	private Role role;
	private Collection modules=new ArrayList();
	private Collection roleModules=new ArrayList();
	private List roles=new ArrayList();
	private Module module;
	
	public String execute() throws Exception {
		setRole(getRoleDao().findById(id));
		modules = moduleDao.findAll();
		roleModules = moduleDao.findRoleModuleById(id);
		System.out.println("the roleModules is...........:"+roleModules.size());
		role.setModule_ids(roleModules);
		
		Iterator itr = modules.iterator();

		while (itr.hasNext()) {
			module = (Module) itr.next();

			RolesMap rolemap = new RolesMap();
			rolemap.setModule(module);
			if (role.hasPermById(module.getId())) {
				rolemap.setChecked("true");
			} else {
				rolemap.setChecked("false");
			}
			roles.add(rolemap);
		}

		return SUCCESS;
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

	/**
	 * @return the moduleDao
	 */
	public ModuleDao getModuleDao() {
		return moduleDao;
	}
	/**
	 * @param moduleDao the moduleDao to set
	 */
	public void setModuleDao(ModuleDao moduleDao) {
		this.moduleDao = moduleDao;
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
	 * @return the modules
	 */
	public Collection getModules() {
		return modules;
	}
	/**
	 * @param modules the modules to set
	 */
	public void setModules(Collection modules) {
		this.modules = modules;
	}
	/**
	 * @return the module
	 */
	public Module getModule() {
		return module;
	}
	/**
	 * @param module the module to set
	 */
	public void setModule(Module module) {
		this.module = module;
	}
	/**
	 * @return the roleModules
	 */
	public Collection getRoleModules() {
		return roleModules;
	}
	/**
	 * @param roleModules the roleModules to set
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
	 * @param roles the roles to set
	 */
	public void setRoles(List roles) {
		this.roles = roles;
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
	
}
