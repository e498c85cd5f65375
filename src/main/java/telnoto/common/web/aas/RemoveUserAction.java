package telnoto.common.web.aas;

import com.opensymphony.webwork.ServletActionContext;

import java.util.Enumeration;

import telnoto.common.service.UserDao;
import telnoto.common.web.AbstractAction;

public class RemoveUserAction extends AbstractAction {
	
	private UserDao userDao;
	public RemoveUserAction() {
	}

	public String execute() throws Exception {
		
		Enumeration names=ServletActionContext.getRequest().getParameterNames();
		while(names.hasMoreElements()){
			String name=(String)names.nextElement();
			// each selected user is posted as a parameter named "id" + user code
			if(name.startsWith("id")){
				String operId=name.substring(2,name.length());
				userDao.remove(operId);
			}
		}
		return SUCCESS;
	}

	/**
	 * @return the userDao
	 */
	public UserDao getUserDao() {
		return userDao;
	}

	/**
	 * @param userDao the userDao to set
	 */
	public void setUserDao(UserDao userDao) {
		this.userDao = userDao;
	}
	
}
