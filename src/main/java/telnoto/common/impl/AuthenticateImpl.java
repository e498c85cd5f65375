/*
 * Logs a user in against the USERS table, then loads the modules the user may open and the user's
 * role and organization into the returned User. check digests the password and counts matching
 * rows to reject bad logins, then reads the user. Next it groups permitted modules under their
 * module groups. Last it attaches one organization and role. setDataSource must be called before
 * check, because the JdbcTemplate only exists once it has run.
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

public class AuthenticateImpl implements Authenticate {
    private static final Log logger = LogFactory.getLog(AuthenticateImpl.class);
    private JdbcTemplate jdbcTemplate;

    /**
     * The properties map is not read here.
     */
    public User check(String userCode, String password, Map properties)
            throws AuthenticateException {
        // The stored password is compared in the form UserDaoImpl.digest produces from the code
        // and the password, so the raw password never reaches the query.
        password = UserDaoImpl.digest(userCode, password);
			        // The count is checked first so that a bad login raises AuthenticateException
			        // instead of the exception queryForObject throws when no row is found.
			        int cnt = jdbcTemplate.queryForInt(
        		"select count(*) from USERS where CODE=? and PASSWORD=?",
        		new String[] {userCode,password});
        if (cnt == 0) {
            throw new AuthenticateException("用户名与密码不一致");
        }

        String sql = "select * from USERS where CODE=? and PASSWORD=?";

        // queryForObject expects exactly one row, so two USERS rows with the same code and
        // password make it throw. Only CODE and NAME are copied into the User.
        User user = (User) jdbcTemplate.queryForObject(sql,
                new String[] { userCode, password }, new RowMapper() {
                    public Object mapRow(ResultSet rs, int i)
                            throws SQLException {
                        User user = new User();
                        System.out.println("rs Name is %s:"+rs.getString("NAME"));
                        user.setCode(rs.getString("CODE"));
                        user.setName(rs.getString("NAME"));
                        return user;
                    }
                });

        // Restricts to modules the user has in PERMISSIONS and that also appear in GROUPPERMISSION
        // for some group. Rows are sorted by SORTID, not by group.
        sql = "SELECT MODULES.ID MODULE_ID,MODULES.NAME MODULE_NAME,MODULES.URL MODULE_URL,"+
        "MODULEGROUPS.ID GROUP_ID,MODULEGROUPS.NAME GROUPNAME FROM MODULES,MODULEGROUPS,PERMISSIONS "+
        "WHERE MODULES.GROUP_ID = MODULEGROUPS.ID AND MODULES.ID = PERMISSIONS.MODULE_ID"+
        " AND EXISTS (SELECT 1 FROM GROUPPERMISSION WHERE GROUPPERMISSION.MODULE_ID=PERMISSIONS.MODULE_ID) AND "+
        " PERMISSIONS.USER_ID =?"+
            " order by MODULES.SORTID";
        logger.info("3333333333");
        Collection modules = new ArrayList();

        List values = jdbcTemplate.queryForList(sql, new Object[] { user.getCode() });
        Iterator itera = values.iterator();
		Module module = null;
		String lastGroupId="not";
		Map map = null;
	    while(itera.hasNext()){
	    	map = (Map)itera.next();
	    	// Each of these columns must be non-null, since toString is called on every value.
	    	String groupId = map.get("GROUP_ID").toString();
	    	String moduleId = map.get("MODULE_ID").toString();
	    	String moduleName = map.get("MODULE_NAME").toString();
	    	String url = map.get("MODULE_URL").toString();
	    	String groupName = map.get("GROUPNAME").toString();
	    	// A new group starts whenever GROUP_ID differs from the previous row. On the first row
	    	// module is null, so a group always starts there. Because rows are in SORTID order, a
	    	// group can appear more than once: rows g1,g1,g2,g1 give g1[2 modules], g2[1], g1[1].
	    	if (module == null ||!groupId.equals(lastGroupId)) {
           		if(module!=null)modules.add(module);
                module = new Module(groupId,groupName);
                lastGroupId = groupId;
	         }
      	     module.getChildModules().add(
                new Module(moduleId, moduleName, url));
        }  

		// Adds the group still open after the loop. With no rows, modules stays empty.
		if(module!=null)modules.add(module);
        user.setGrantedModules(modules);

        sql = "SELECT USERGROUPS.ID ID ,USERGROUPS.NAME USERGROUPNAME,"+
        "ORGMNG.ORGCODE ORGCODE,ORGMNG.ORGNAME ORGNAME "+
        "FROM USERS,USERGROUPS,ORGMNG  "+
        "WHERE USERS.USERGROUP_ID = USERGROUPS.ID AND USERS.ORGCODE=ORGMNG.ORGCODE "+
        		"AND USERS.CODE=?";
                
        List roles = jdbcTemplate.queryForList(sql, new Object[] { user.getCode() });

		   Organization org = null;
           Role role = null;
	    Iterator it = roles.iterator();
	    Map roleMap = null;
		// Each row replaces org and role, so the last row wins. With no rows, both stay null and
		// the User gets null for each.
		while(it.hasNext()){
			roleMap = (Map)it.next();
	    	String orgCode = roleMap.get("ORGCODE").toString();
	    	String orgName = roleMap.get("ORGNAME").toString();
	    	String userGroupsId = roleMap.get("ID").toString();
	    	String userGroupName = roleMap.get("USERGROUPNAME").toString();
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
