/*
 * Authenticates a user against the users table and fills the returned User with the modules it may
 * open, grouped by module group, plus its organization and role. check digests the password,
 * counts matching rows, reads the user, and then runs two more queries keyed on the user's code.
 * The JdbcTemplate is built in setDataSource, which has to run before check.
 */
package telnoto.common.impl;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

import telnoto.common.domain.Module;
import telnoto.common.domain.Organization;
import telnoto.common.domain.Role;
import telnoto.common.domain.User;
import telnoto.common.service.Authenticate;
import telnoto.common.service.AuthenticateException;

public class AuthenticateImpl14 implements Authenticate {
    private static final Log logger = LogFactory.getLog(AuthenticateImpl14.class);
    private JdbcTemplate jdbcTemplate;

    /**
     * properties is accepted but not used.
     */
    public User check(String userCode, String password, Map properties)
            throws AuthenticateException {
        // The password is replaced by its UserDaoImpl.digest form, which is the form the users
        // table is matched against.
        password = UserDaoImpl.digest(userCode, password);
        int cnt = jdbcTemplate.queryForInt(
                "select count(*) from users where code=? and password=?",
                new String[] {userCode,password});
        // Rejecting the login when the count is zero keeps the single-row read below from being
        // reached when no user matches.
        if (cnt == 0) {
            throw new AuthenticateException("用户名与密码不一致");
        }

        String sql = "select * from users where code=? and password=?";

        // Expects exactly one matching row. Duplicate code and password rows make queryForObject
        // throw. Only code and name are mapped.
        User user = (User) jdbcTemplate.queryForObject(sql,
                new String[] { userCode, password }, new RowMapper() {
                    public Object mapRow(ResultSet rs, int i)
                            throws SQLException {
                        User user = new User();
                        user.setCode(rs.getString("code"));
                        user.setName(rs.getString("name"));
                        return user;
                    }
                });

        // There is no GROUPPERMISSION filter here. Rows are ordered by modules.group_id, so all
        // modules of one group arrive together.
        sql = "select modules.id module_id,modules.name module_name,modules.url module_url,moduleGroups.id group_id,moduleGroups.name groupName "+
        "from modules,moduleGroups,permissions "+
        "where modules.group_id = moduleGroups.id and modules.id = permissions.module_id"+
        " and permissions.user_id =?"+
            " order by modules.group_id";
        logger.info("3333333333");
        Collection modules = new ArrayList();

        List values = jdbcTemplate.queryForList(sql, new Object[] { user.getCode() });
        Iterator itera = values.iterator();
		Module module = null;
		String lastGroupId="not";
		Map map = null;
	    while(itera.hasNext()){
	    	map = (Map)itera.next();
	    	// Each value is converted with toString, so a null in any of these columns throws
	    	// NullPointerException.
	    	String groupId = map.get("group_id").toString();
	    	String moduleId = map.get("module_id").toString();
	    	String moduleName = map.get("module_name").toString();
	    	String url = map.get("module_url").toString();
	    	String groupName = map.get("groupName").toString();
	    	// The first row starts a group because module is still null. Each change of group_id
	    	// closes the previous group and opens a new one. With group_id ordering each group
	    	// appears once. For example, rows g1,g1,g2 give g1[2 modules] and g2[1].
	    	if (module == null ||!groupId.equals(lastGroupId)) {
           		if(module!=null)modules.add(module);
                module = new Module(groupId,groupName);
                lastGroupId = groupId;
	         }
      	     module.getChildModules().add(
                new Module(moduleId, moduleName, url));
        }  

		// Stores the final open group, which the loop never reaches on its own.
		if(module!=null)modules.add(module);
        user.setGrantedModules(modules);

        sql = "select userGroups.id id ,userGroups.name userGroupName,"+
        "orgmng.orgcode orgCode,orgmng.orgname orgName "+
        "from users,userGroups,orgmng  "+
        "where users.usergroup_id = userGroups.id and users.orgcode=orgmng.orgcode "+
         "and users.code=?";
        List roles = jdbcTemplate.queryForList(sql, new Object[] { user.getCode() });

		   Organization org = null;
           Role role = null;
	    Iterator it = roles.iterator();
	    Map roleMap = null;
		// Every row overwrites org and role, so only the last row's values are kept. If the join
		// finds no row, the User gets null for both.
		while(it.hasNext()){
			roleMap = (Map)it.next();
	    	String orgCode = roleMap.get("orgCode").toString();
	    	String orgName = roleMap.get("orgName").toString();
	    	String userGroupsId = roleMap.get("id").toString();
	    	String userGroupName = roleMap.get("userGroupName").toString();
	           org = new Organization(orgCode,orgName);
	           role =new Role(userGroupsId,userGroupName);
	            logger.info("login "+org.getOrgCode()+role.getName());
		}
        user.setOrg(org);
        user.setRole(role);

        return user;
    }

    public void setDataSource(DataSource dataSource) {
        jdbcTemplate = new JdbcTemplate(dataSource);
    }
}
