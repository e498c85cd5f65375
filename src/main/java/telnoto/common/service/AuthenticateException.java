package telnoto.common.service;

/**
 * <p>Exception which thrown by authenticate validation in Authenticate Service, it indicates authentication fail</p>
 */
public class AuthenticateException extends Exception {
  public AuthenticateException() {
  }

  public AuthenticateException(String msg) {
    super(msg);
  }
}
