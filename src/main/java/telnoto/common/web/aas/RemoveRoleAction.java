package telnoto.common.web.aas;

import com.opensymphony.webwork.ServletActionContext;

import java.util.Enumeration;

import telnoto.common.service.RoleDao;
import telnoto.common.web.AbstractAction;

public class RemoveRoleAction extends AbstractAction {
	
	public String execute() throws Exception {
		Enumeration names=ServletActionContext.getRequest().getParameterNames();
		while(names.hasMoreElements()){
			String name=(String)names.nextElement();
			// each selected role is posted as a parameter named "id" + role id
			if(name.startsWith("id")){
				String id=name.substring(2,name.length());
				roleDao.remove(id);
			}
		}
		return SUCCESS;
	}
	
	private RoleDao roleDao;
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
