/*
 * Keeps roles in USERGROUPS and each role's module grants in GROUPPERMISSION, through a
 * JdbcTemplate that setDataSource builds, so setDataSource must be called before any other method.
 * Reads map ID and NAME into Role objects, and writes bind their values by position. Database
 * failures surface as Spring's unchecked DataAccessException, since none of these methods throws
 * its declared checked exception itself.
 */
package telnoto.common.impl;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.zerone.common.exception.CreationException;
import org.zerone.common.exception.RemoveException;
import org.zerone.common.exception.UpdateException;

import telnoto.common.domain.Module;
import telnoto.common.domain.Role;
import telnoto.common.service.RoleDao;

public class RoleDaoImpl implements RoleDao {
	private static Log logger = LogFactory.getLog(RoleDaoImpl.class);
	
	private JdbcTemplate jdbcTemplate; 

	public RoleDaoImpl() {
		super();
	}
	/**
	 * 新建角色
	 * @param role
	 */
	public void create(Role role) throws CreationException {
		// With no column list, the role id and name fill the first two columns of USERGROUPS in
		// their declared order.
		String sql = "insert into USERGROUPS values(?,?)";
		jdbcTemplate.update(sql, new Object[]{role.getId(), role.getName()});
	}
	/**
	 * 删除角色
	 * @param id
	 */
	public void remove(String id) throws RemoveException {
		// Removes only the USERGROUPS row; this method leaves the role's GROUPPERMISSION rows in
		// place.
		String sql = "delete from USERGROUPS where ID=?";
		jdbcTemplate.update(sql, new Object[]{id});
	}
	/**
	 * 修改角色信息
	 * @param role
	 */
	public void update(Role role) throws UpdateException {
		// Only the name changes, and the id selects the row; an id that matches no row updates
		// nothing and raises no error.
		String sql = "update USERGROUPS set NAME=? where ID=?";
		jdbcTemplate.update(sql, new Object[]{role.getName(), role.getId()});
	}
	/**
	 * 查询所有角色信息
	 */
	public Collection findAll() {
		String sql = "select * from USERGROUPS order by ID";

		return jdbcTemplate.query(sql, new RowMapper() {
			public Object mapRow(ResultSet rs,int rowNum)throws SQLException {
				Role role = new Role();
				role.setId(rs.getString("ID"));
				role.setName(rs.getString("NAME"));
				return role;
			}
		});
	}
	/**
	 * 根据角色编号查询角色
	 * @param id
	 */
	public Role findById(String id) {
		String sql = "select ID,NAME from USERGROUPS where ID=?";
		logger.info("sql &&& = "+sql);

		// Exactly one row is expected; a missing id throws EmptyResultDataAccessException.
		return (Role)jdbcTemplate.queryForObject(sql, new Object[]{id}, new RowMapper() {
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				Role role = new Role();
				role.setId(rs.getString("ID"));
				role.setName(rs.getString("NAME"));
				return role;
			}
		});
	}
	/**
	 * 为角色赋权限
	 * @param role
	 */
	public void saveRolePermission(Role role) throws UpdateException {
		logger.info("in to savaPermission");
		
		String group_id = role.getId();
		logger.info("role_id "+group_id);
		
		// Replaces the grants: every existing row for the role is deleted, then one row is
		// inserted per module in getModule_ids, so an empty collection clears all of them.
		String sql = "delete from GROUPPERMISSION where GROUP_ID = ?";
		logger.info("sql is "+sql);
		jdbcTemplate.update(sql, new Object[]{group_id});
		
		Collection authModules = role.getModule_ids();
		for (Iterator itr = authModules.iterator(); itr.hasNext();) {
			Module module = (Module) itr.next();
			String moduleId = module.getId();
			logger.info("moduleId "+moduleId);
			String sql_2 = "insert into GROUPPERMISSION(GROUP_ID,MODULE_ID) values(?,?)";
			logger.info("sql_2 is "+sql_2);
			jdbcTemplate.update(sql_2, new Object[]{group_id, moduleId});
        }
		
	}
	
	public void setDataSource(DataSource dataSource){
		jdbcTemplate = new JdbcTemplate(dataSource);
	}

}
