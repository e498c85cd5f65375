/*
 * Reads modules from the database three ways: all modules, the modules granted to a user group
 * through GROUPPERMISSION, and the modules granted to a single user through PERMISSIONS. Each
 * query maps rows to Module objects that carry only ID and NAME. setDataSource builds the
 * JdbcTemplate and has to run before any finder.
 */
package telnoto.common.impl;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

import telnoto.common.domain.Module;
import telnoto.common.service.ModuleDao;

public class ModuleDaoImpl implements ModuleDao {
	private static Log logger = LogFactory.getLog(ModuleDaoImpl.class);
    private JdbcTemplate jdbcTemplate;

    public void setDataSource(DataSource dataSource) {
        jdbcTemplate = new JdbcTemplate(dataSource);
    }

	/**
	 * Every row of MODULES becomes a Module with ID and NAME. Other columns are not copied.
	 */
	public Collection findAll() {
		String sql = "select * from MODULES";
		return jdbcTemplate.query(sql,
				new RowMapper() {
					public Object mapRow(ResultSet rs, int i)
							throws SQLException {
						Module module = new Module();
						module.setId(rs.getString("ID"));
						module.setName(rs.getString("NAME"));
						return module;
					}
				});
	}
    /**
     * Joins GROUPPERMISSION to MODULES on module id and filters by group id. It returns an empty
     * collection when the group has no grants. A module listed twice for the group appears twice.
     */
    public Collection findRoleModuleById(String group_id) {
        String sql = "SELECT MODULES.ID ID ," +
		"MODULES.NAME NAME  " +
        "FROM GROUPPERMISSION,MODULES " +
		"WHERE MODULES.ID=GROUPPERMISSION.MODULE_ID  AND " +
        		"GROUPPERMISSION.GROUP_ID =?";
        return jdbcTemplate.query(sql, new Object[] { group_id },
                new RowMapper() {
                    public Object mapRow(ResultSet rs, int i)
                            throws SQLException {
                        Module module = new Module();
                        module.setId(rs.getString("ID"));
                        module.setName(rs.getString("NAME"));
                        return module;
                    }
                });
    }
    /**
     * Joins PERMISSIONS to MODULES for one user. USER_ID is selected but not copied into the
     * Module. Repeated grants give repeated entries, and no grants give an empty collection.
     */
    public Collection findUserModuleById(String user_id) {
        String sql = "SELECT MODULES.ID ID,MODULES.NAME NAME," +
        "PERMISSIONS.USER_ID USER_ID FROM MODULES ,PERMISSIONS " +
        " WHERE PERMISSIONS.MODULE_ID=MODULES.ID AND PERMISSIONS.USER_ID=?";
        return jdbcTemplate.query(sql, new Object[] { user_id },
                new RowMapper() {
                    public Object mapRow(ResultSet rs, int i)
                            throws SQLException {
                        Module module = new Module();
                        module.setId(rs.getString("ID"));
                        module.setName(rs.getString("NAME"));
                        return module;
                    }
                });
    }
}
