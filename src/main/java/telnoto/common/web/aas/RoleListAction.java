/*
 * Web action that fetches every role through the injected RoleDao when execute runs and exposes
 * the result as roleList for the view. Exceptions from the DAO propagate out of execute instead of
 * becoming an ERROR result.
 */
package telnoto.common.web.aas;

import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import telnoto.common.service.RoleDao;
import telnoto.common.web.AbstractAction;

public class RoleListAction extends AbstractAction {

	private static final Log logger = LogFactory
			.getLog(RoleListAction.class);

	private RoleDao roleDao;

	/**
	 * Null until execute has run.
	 */
	private Collection roleList;

	/**
	 * @return the roleDao
	 */
	public RoleDao getRoleDao() {
		return roleDao;
	}

	/**
	 * @param roleDao
	 *            the roleDao to set
	 */
	public void setRoleDao(RoleDao roleDao) {
		this.roleDao = roleDao;
	}

	/**
	 * @return the roleList
	 */
	public Collection getRoleList() {
		return roleList;
	}

	public String execute() throws Exception {

		roleList = roleDao.findAll();
		
		return SUCCESS;
	}

	

}
