/*
 * Web action that loads every user through the injected UserDao when execute runs and exposes them
 * as userList. DAO exceptions propagate out of execute instead of becoming an ERROR result.
 */
package telnoto.common.web.aas;

import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import telnoto.common.service.UserDao;
import telnoto.common.web.AbstractAction;

public class UserListAction extends AbstractAction {

	private static final Log logger = LogFactory.getLog(UserListAction.class);

	private UserDao userDao;

	/**
	 * Stays null until execute has run.
	 */
	private Collection userList;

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
	 * @return the userList
	 */
	public Collection getUserList() {
		return userList;
	}

	public String execute() throws Exception {

		userList = userDao.findAll();

		return SUCCESS;
	}

}
