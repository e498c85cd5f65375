/*
 * Base for WebWork actions. When the session and parameter interceptors are configured, the
 * framework fills the session and request parameter maps through the public setters before execute
 * runs. Subclasses read them through protected getters, and setMessage stores text that views read
 * through getMessage.
 */
package telnoto.common.web;

import com.opensymphony.webwork.interceptor.ParameterAware;
import com.opensymphony.webwork.interceptor.SessionAware;
import com.opensymphony.xwork.ActionSupport;

import java.util.Map;

public abstract class AbstractAction extends ActionSupport implements SessionAware, ParameterAware {
  private Map session;
  private Map parameters;

  private String message;

  public abstract String execute() throws Exception;

  public String getMessage() {
    return message;
  }

  protected void setMessage(String message) {
    this.message = message;
  }

  protected Map getSession() {
    return session;
  }

  public void setSession(Map session) {
    this.session = session;
  }

  protected Map getParameters() {
    return parameters;
  }

  public void setParameters(Map parameters) {
    this.parameters = parameters;
  }
}
