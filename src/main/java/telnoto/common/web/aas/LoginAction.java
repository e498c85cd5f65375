/*
 * Web action whose execute does no work and always returns SUCCESS.
 */
package telnoto.common.web.aas;

import telnoto.common.web.AbstractAction;

public class LoginAction extends AbstractAction {	

	public String execute() throws Exception {	
		
		return SUCCESS;
	}


	
}
