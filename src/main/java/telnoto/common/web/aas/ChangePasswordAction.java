package telnoto.common.web.aas;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import telnoto.common.domain.User;
import telnoto.common.service.UserDao;
import telnoto.common.web.AbstractAction;

public class ChangePasswordAction extends AbstractAction {

	private static Log logger = LogFactory.getLog(ChangePasswordAction.class);
	private String oldPassword;
	private String newPassword;
	private UserDao userDao;
	public String execute() throws Exception {
		
		User user = (User) this.getSession().get("user");
		
		int result=userDao.changePassword(oldPassword,newPassword,user);

		
		if (result==0) {
			this.setMessage("原密码输入错误");
			return ERROR;
		}
		this.setMessage("密码修改成功");
		return SUCCESS;
		
	}

	/**
	 * @return the newPassword
	 */
	public String getNewPassword() {
		return newPassword;
	}
	/**
	 * @param newPassword the newPassword to set
	 */
	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
	/**
	 * @return the oldPassword
	 */
	public String getOldPassword() {
		return oldPassword;
	}
	/**
	 * @param oldPassword the oldPassword to set
	 */
	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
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
