/*
 * Web action for login. It checks the posted user code and password with the injected Authenticate
 * service, and on success stores the returned User in the session under the key "user", where
 * other actions read it back. An AuthenticateException shows its own message, while any other
 * exception is logged and reported with a fixed message.
 */
package telnoto.common.web.aas;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import telnoto.common.domain.User;
import telnoto.common.service.Authenticate;
import telnoto.common.service.AuthenticateException;
import telnoto.common.web.AbstractAction;

public class AuthenticateAction extends AbstractAction {
	private final static Log logger = LogFactory
			.getLog(AuthenticateAction.class);

	private Authenticate authenticate;

	private String userCode;

	private String password;

	public String execute() throws Exception {
		User user;
		try {
			user = authenticate.check(userCode, password, null);
			logger.info("用户:" + user.getName() + "登录成功");
		} catch (AuthenticateException e) {
			this.setMessage(e.getMessage());
			return ERROR;
		} catch (Exception e) {
			logger.error("访问数据库失败", e);
			this.setMessage("访问数据库失败");
			return ERROR;
		}
		// Reached only after a successful check, so a failed attempt never puts a user into the
		// session.
		getSession().put("user", user);
		
		return SUCCESS;
	}

	/**
	 * @param userCode
	 *            the userCode to set
	 */
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	/**
	 * @param password
	 *            the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @param authenticate
	 *            the authenticate to set
	 */
	public void setAuthenticate(Authenticate authenticate) {
		this.authenticate = authenticate;
	}
}
