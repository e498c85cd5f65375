/*
 * Reads organizations from the ORGMNG table through a JdbcTemplate that setDataSource builds, so
 * setDataSource must run before either query. Both queries map each row to an Organization holding
 * only ORGCODE and ORGNAME.
 */
package telnoto.common.impl;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

import telnoto.common.domain.Organization;
import telnoto.common.service.OrganizationDao;

public class OrganizationDaoImpl implements OrganizationDao {

	private JdbcTemplate jdbcTemplate; 

	public OrganizationDaoImpl() {
		super();
	}

	/**
	 * Returns every organization sorted by code; an empty table gives an empty collection, not
	 * null.
	 */
	public Collection findAll() {
		String sql = "select * from ORGMNG order by ORGCODE";

		return jdbcTemplate.query(sql, new RowMapper() {
			public Object mapRow(ResultSet rs,int rowNum)throws SQLException {
				Organization org = new Organization();
				org.setOrgCode(rs.getString("ORGCODE"));
				org.setOrgName(rs.getString("ORGNAME"));
				return org;
			}
		});

	}

	/**
	 * queryForObject expects exactly one row, so an unknown code raises Spring's
	 * EmptyResultDataAccessException instead of returning null.
	 */
	public Organization findByOrgCode(String orgCode) {
		String sql = "select * from ORGMNG where ORGCODE=?";
		return (Organization)jdbcTemplate.queryForObject(sql,new Object[]{orgCode},new RowMapper(){
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				Organization org = new Organization();
				org.setOrgCode(rs.getString("ORGCODE"));
				org.setOrgName(rs.getString("ORGNAME"));
				return org;
			}
		});
	}

	public void setDataSource(DataSource dataSource){
		jdbcTemplate = new JdbcTemplate(dataSource);
	}

}
