/*
 * Web action that creates a role. The framework fills id and name through the setters, and execute
 * copies them into the role field and passes it to the injected RoleDao; toAddRole does no work
 * and returns SUCCESS.
 */
package telnoto.common.web.aas;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import telnoto.common.domain.Role;
import telnoto.common.service.RoleDao;
import telnoto.common.web.AbstractAction;

public class AddRoleAction extends AbstractAction {

	private static Log logger = LogFactory.getLog(AddRoleAction.class);
	private String name;
	private String id;
	private RoleDao roleDao;
	
	Role role=new Role();

	public String execute() throws Exception {
		role.setId(id);
		role.setName(name);
		logger.info("dsfa");
		try {
			// Any exception from create becomes ERROR with a fixed message set for the page; the
			// exception itself is not logged here.
			roleDao.create(role);
		} catch (Exception e) {
			this.setMessage("增加角色失败");
			return ERROR;
		}
		return SUCCESS;
	}
	public String toAddRole() throws Exception {
		return SUCCESS;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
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
