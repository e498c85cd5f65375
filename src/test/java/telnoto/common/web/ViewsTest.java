/*
 * Walks every action of the security package in xwork.xml and, for each dispatcher result, asserts
 * that its location names a file under src/main/webapp; redirects and other result types are
 * skipped.
 */
package telnoto.common.web;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Iterator;

import org.junit.Test;

import com.opensymphony.webwork.dispatcher.ServletDispatcherResult;
import com.opensymphony.xwork.config.ConfigurationManager;
import com.opensymphony.xwork.config.entities.ActionConfig;
import com.opensymphony.xwork.config.entities.ResultConfig;

public class ViewsTest {

	@Test
	public void everyViewThatXworkNamesExists() {
		Iterator actions = ConfigurationManager.getConfiguration().getPackageConfig("security")
				.getActionConfigs().values().iterator();
		while (actions.hasNext()) {
			Iterator results = ((ActionConfig) actions.next()).getResults().values().iterator();
			while (results.hasNext()) {
				ResultConfig result = (ResultConfig) results.next();
				if (result.getClassName().equals(ServletDispatcherResult.class.getName())) {
					String view = (String) result.getParams().get("location");
					// The path is relative, so the test must run from the project root; the
					// message names the missing view.
					assertTrue(view, new File("src/main/webapp" + view).isFile());
				}
			}
		}
	}
}
