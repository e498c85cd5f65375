/*
 * Checks a username and password with extra parameters, returning a User or throwing
 * AuthenticateException.
 */
package telnoto.common.service;

import java.util.Map;

import telnoto.common.domain.User;

/**
 * <p>Implemented by all Authentication Service</p>
 */

public interface Authenticate {
  User check(String username, String password, Map parameters)
      throws AuthenticateException;
}
