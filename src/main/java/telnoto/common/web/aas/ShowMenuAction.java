/*
 * Web action that reads the User stored in the session under "user" and exposes that user's
 * granted modules to the view through getGrantedModules.
 */
package telnoto.common.web.aas;

import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import telnoto.common.domain.User;
import telnoto.common.web.AbstractAction;

public class ShowMenuAction extends AbstractAction {

	private final static Log logger = LogFactory.getLog(ShowMenuAction.class);

	private Collection modules;

	public String execute() throws Exception {

		// Expects a user put in the session by an earlier login; with no such entry, the next line
		// throws a NullPointerException.
		User user = (User) this.getSession().get("user");

		modules = user.getGrantedModules();
		logger.info(getSession());
		logger.info(getSession().get("user"));
		return SUCCESS;
	}

	/**
	 * @return the grantedModules
	 */
	public Collection getGrantedModules() {
		return modules;
	}

}
