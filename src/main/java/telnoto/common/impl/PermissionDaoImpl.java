/*
 * Stores and reads module permissions. savePermission replaces a user's PERMISSIONS rows. The two
 * finders join modules with their groups and pass the rows to getModulesBySql, which folds them
 * into one Module per group, with that group's modules as children. Both finders sort by group id,
 * which the folding needs.
 */
package telnoto.common.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.rowset.SqlRowSet;

import telnoto.common.domain.Module;
import telnoto.common.service.PermissionDao;

public class PermissionDaoImpl implements PermissionDao {

	private JdbcTemplate jdbcTemplate; 

	/**
	 * Replaces rather than merges: every row for the user is deleted first, then one row is
	 * inserted per module, so an empty collection leaves the user with no permissions.
	 */
	public void savePermission(String userCode, Collection modules) {
		jdbcTemplate.update("delete from PERMISSIONS where USER_ID = ?", new Object[]{userCode});
		for (Iterator itr = modules.iterator(); itr.hasNext();) {
			Module module = (Module) itr.next();
			jdbcTemplate.update("insert into PERMISSIONS(USER_ID,MODULE_ID) values(?,?)",
					new Object[]{userCode, module.getId()});
		}
	}

	/**
	 * 通过userCode查询用户拥有的模块
	 */
	public Collection findByUserCode(String userCode) {
		// ORDER BY MODULES.GROUP_ID keeps each group's rows next to each other, so getModulesBySql
		// builds exactly one entry per group.
		String sql = new StringBuilder().append("SELECT MODULES.ID MODULE_ID,")
		.append("MODULES.NAME MODULE_NAME,").append("MODULES.URL MODULE_URL,")
		.append("MODULEGROUPS.ID GROUP_ID,").append("MODULEGROUPS.NAME GROUPNAME ")
		.append("FROM MODULES,")
		.append("MODULEGROUPS,")
		.append("PERMISSIONS ").append("WHERE MODULES.GROUP_ID = MODULEGROUPS.ID AND ")
		.append("     MODULES.ID = PERMISSIONS.MODULE_ID AND ")
		.append("      PERMISSIONS.USER_ID = ?")
		.append("      ORDER BY MODULES.GROUP_ID").toString();

		return getModulesBySql(sql, userCode);
	}

	/**
	 * 通过groupId查询用户组拥有的模块
	 */
	public Collection findByGroupId(String groupId) {
		String sql = new StringBuilder().append("SELECT MODULES.ID MODULE_ID,")
		.append("MODULES.NAME MODULE_NAME,").append("MODULES.URL MODULE_URL,")
		.append("MODULEGROUPS.ID GROUP_ID,").append("MODULEGROUPS.NAME GROUPNAME ")
		.append("FROM MODULES,").append("MODULEGROUPS,").append("USERGROUPPERMISSION ")
		.append("WHERE MODULES.GROUP_ID = MODULEGROUPS.ID AND ")
		.append("     MODULES.ID = USERGROUPPERMISSION.MODULE_ID AND ")
		.append("      USERGROUPPERMISSION.GROUP_ID = ?")
		.append("      ORDER BY MODULES.GROUP_ID,MODULES.ID").toString();

		return getModulesBySql(sql, groupId);
	}

	/**
	 * 执行sql获取用户拥有的模块
	 * @param sql
	 * @param param sql中唯一的参数
	 */
	private Collection getModulesBySql(String sql, String param){
		SqlRowSet rowSet = jdbcTemplate.queryForRowSet(sql, new Object[]{param});
		Collection modules = new ArrayList();
		String groupId;
		String moduleId;
		String moduleName;
		String url;
		// Its value never matters on the first row, because module is still null there and that
		// alone opens a new group.
		String lastGroupId = "not";

		Module module = null;
		while (rowSet.next()) {
			groupId = rowSet.getString("GROUP_ID");
			moduleId = rowSet.getString("MODULE_ID");
			moduleName = rowSet.getString("MODULE_NAME");
			url = rowSet.getString("MODULE_URL");

			// A new group starts whenever GROUP_ID changes: rows (g1,m1), (g1,m2), (g2,m3) yield
			// g1 with children m1 and m2, then g2 with m3. The equality join on MODULES.GROUP_ID
			// keeps groupId non-null here.
			if (module == null || !groupId.equals(lastGroupId)) {
				if (module != null) {
					modules.add(module);
				}

				module = new Module(groupId, rowSet.getString("GROUPNAME"));

				lastGroupId = groupId;
			}

			module.getChildModules().add(new Module(moduleId, moduleName, url));
		}

		// The last group is added only here, because the loop adds a group only when the next one
		// begins; no rows gives an empty collection.
		if (module != null) {
			modules.add(module);
		}
		return modules;
	}
	public void setDataSource(DataSource dataSource){
		jdbcTemplate = new JdbcTemplate(dataSource);
	}

}
