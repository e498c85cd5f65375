/*
 * Lets tests run xwork actions as configured: startContext builds the Spring context once per
 * class and makes xwork create its objects through it, and closeContext shuts it after the last
 * test. run packs parameters, the session map and a proxy request into the action context,
 * executes through an ActionProxy and keeps the action for message and for casts. The session
 * field belongs to the instance, and JUnit makes one instance per test, so a login carries across
 * run calls within one test only.
 */
package telnoto.common.web;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.sql.DataSource;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.opensymphony.webwork.ServletActionContext;
import com.opensymphony.xwork.ActionContext;
import com.opensymphony.xwork.ActionProxy;
import com.opensymphony.xwork.ActionProxyFactory;
import com.opensymphony.xwork.ObjectFactory;
import com.opensymphony.xwork.spring.SpringObjectFactory;

import telnoto.common.domain.Module;

/**
 * Runs the actions of xwork.xml as the program joins them: beans from applicationContext.xml
 * (a fresh database for each test class), WebWork's interceptors, one session per test.
 */
public abstract class ActionTestSupport {
	/**
	 * Static, so all tests of a class share one context and its data; changes a test makes are
	 * seen by later tests of that class.
	 */
	protected static ClassPathXmlApplicationContext context;
	protected Map session = new HashMap();
	protected Object action;

	@BeforeClass
	public static void startContext() {
		context = new ClassPathXmlApplicationContext("applicationContext.xml");
		SpringObjectFactory factory = new SpringObjectFactory();
		factory.setApplicationContext(context);
		ObjectFactory.setObjectFactory(factory);
	}

	@AfterClass
	public static void closeContext() {
		context.close();
	}

	/**
	 * Runs the named action with request parameters given as name, value, name, value...; a name
	 * given twice gets both values. Returns the result code; the action is left in action.
	 */
	protected String run(String actionName, String... nameValues) throws Exception {
		final Map parameters = new HashMap();
		// Pairs are read two at a time, so nameValues must have an even length. Values build up as
		// String arrays, the form WebWork's parameter map uses: ("a","1","a","2") gives a=[1,2].
		for (int i = 0; i < nameValues.length; i += 2) {
			String[] old = (String[]) parameters.get(nameValues[i]);
			String[] values = new String[old == null ? 1 : old.length + 1];
			if (old != null) {
				System.arraycopy(old, 0, values, 0, old.length);
			}
			values[values.length - 1] = nameValues[i + 1];
			parameters.put(nameValues[i], values);
		}
		// The request answers only getParameterNames, with the parameter keys; every other call
		// returns null.
		Object request = Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { HttpServletRequest.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("getParameterNames")) {
							return Collections.enumeration(parameters.keySet());
						}
						return null;
					}
				});
		Map extra = new HashMap();
		extra.put(ActionContext.PARAMETERS, parameters);
		extra.put(ActionContext.SESSION, session);
		extra.put(ServletActionContext.HTTP_REQUEST, request);
		extra.put(ActionContext.DEV_MODE, Boolean.FALSE);
		// Empty namespace; the two false flags stop xwork from running the result and from
		// clearing the action context, so no view is rendered and only the result code comes back.
		ActionProxy proxy = ActionProxyFactory.getFactory().createActionProxy("", actionName, extra, false, false);
		String result = proxy.execute();
		action = proxy.getAction();
		return result;
	}

	protected String message() {
		return ((AbstractAction) action).getMessage();
	}

	/** USERS.PASSWORD as the database holds it. */
	protected static String storedPassword(String code) {
		return (String) new JdbcTemplate((DataSource) context.getBean("dataSource")).queryForObject(
				"select PASSWORD from USERS where CODE=?", new Object[] { code }, String.class);
	}

	/** Each module group as "group: module module ...". */
	protected static String describe(Collection groups) {
		List list = new ArrayList();
		for (Iterator itr = groups.iterator(); itr.hasNext();) {
			Module group = (Module) itr.next();
			StringBuffer text = new StringBuffer(group.getName()).append(':');
			for (Iterator children = group.getChildModules().iterator(); children.hasNext();) {
				text.append(' ').append(((Module) children.next()).getName());
			}
			list.add(text.toString());
		}
		return list.toString();
	}
}
