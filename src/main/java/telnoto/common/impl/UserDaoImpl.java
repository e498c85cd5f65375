/*
 * Manages rows in USERS through a JdbcTemplate that setDataSource builds, which must be called
 * first. create and changePassword store only the result of digest, salted with the user code, so
 * a password is checked by digesting the candidate the same way and comparing the strings. findAll
 * joins each user with its group and organization, findById returns plain row fields, and
 * savePermission replaces the user's PERMISSIONS rows.
 */
package telnoto.common.impl;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Base64;
import java.util.Collection;
import java.util.Iterator;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.zerone.common.exception.CreationException;
import org.zerone.common.exception.RemoveException;
import org.zerone.common.exception.UpdateException;

import telnoto.common.domain.Module;
import telnoto.common.domain.Organization;
import telnoto.common.domain.Role;
import telnoto.common.domain.User;
import telnoto.common.service.UserDao;

public class UserDaoImpl implements UserDao {

    private static Log logger = LogFactory.getLog(UserDaoImpl.class);
    
    private JdbcTemplate jdbcTemplate; 
    
    public UserDaoImpl() {
        super();
    }

    /**
     * 新建用户信息
     * @param user
     * @throws CreationException
     */
    public void create(User user,Role role,Organization org) throws CreationException {
        // LOGINSTATUS is written as the literal '1' and USERUSEDATE as the current date; the
        // organization code goes into both ORG_ORGCODE and ORGCODE.
        String sql = "insert into USERS(CODE,ORG_ORGCODE," +
	                 "NAME,PASSWORD," +
	                 "USERGROUP_ID,LOGINSTATUS," +
	                 "USERUSEDATE,ORGCODE) values(?,?,?,?,?,'1',?,?)";
        logger.info("sql is"+sql);
        // The role id is converted with new Integer, so a non-numeric id throws
        // NumberFormatException before anything is inserted. The digest is salted with the user
        // code, so checking the password later must use this same code.
        jdbcTemplate.update(sql,new Object[]{user.getCode(),org.getOrgCode(),user.getName(),digest(user.getCode(),user.getPassword()),
                new Integer(role.getId()),new Date(System.currentTimeMillis()),org.getOrgCode()});
    }

    /**
     * 删除用户
     * @param operId
     * @throws RemoveException
     */
    public void remove(String operId) throws RemoveException{
        String sql = "delete from USERS where CODE=?";
        jdbcTemplate.update(sql, new Object[]{operId});
    }

    /**
     * 修改用户信息
     * @param user
     * @throws UpdateException
     */
    public void update(User user,Role role,Organization org) throws UpdateException {
    	String sql = "update USERS set NAME=?,"
    		+ "USERGROUP_ID=?,"
    		+"ORG_ORGCODE=?,"
    		+"ORGCODE=? "
    		+"where CODE=?";
        // The password column is left unchanged here; only changePassword updates it. The
        // organization code is written to both columns, as in create.
        jdbcTemplate.update(sql, new Object[]{user.getName(), role.getId(), org.getOrgCode(), org.getOrgCode(), user.getCode()});
    }
    
    /**
     * 查询全部用户信息
     */
    public Collection findAll() {
        // Inner joins drop users whose group or organization row is missing. ORGCODE occurs both
        // in USERS.* and as an alias, but the join makes the two equal, so either column gives the
        // same value.
        String sql = "SELECT USERS.*,USERGROUPS.ID ID ,USERGROUPS.NAME USERGROUPNAME,ORGMNG.ORGCODE ORGCODE," +
        		"ORGMNG.ORGNAME ORGNAME FROM USERS,USERGROUPS,ORGMNG " +
        		" WHERE USERS.USERGROUP_ID = USERGROUPS.ID " +
        		"AND USERS.ORGCODE=ORGMNG.ORGCODE ORDER BY USERS.CODE";
        
        return jdbcTemplate.query(sql, new RowMapper() {
                public Object mapRow(ResultSet rs,int rowNum)throws SQLException {
                    User user = new User();
                    user.setCode(rs.getString("CODE"));
                    user.setName(rs.getString("NAME"));
                    
                    String orgCode = rs.getString("ORGCODE");
                    String orgName = rs.getString("ORGNAME");
                    
                    String userGroupsId = rs.getString("ID");
                    String userGroupName = rs.getString("USERGROUPNAME");
                    
                    Organization org = new Organization(orgCode,orgName);
                    Role role = new Role(userGroupsId,userGroupName);
                    user.setOrg(org);
                    user.setRole(role);
                    return user;
                }
            });
    }

    /**
     * 根据操作员ID查询用户信息
     * @param userCode
     */
    public User findById(String userCode){
        // Maps only code, name, group id and organization code, so the password digest is never
        // returned. queryForObject throws EmptyResultDataAccessException when no user has this
        // code.
        String sql = "select * from USERS where CODE=?";
        return (User)jdbcTemplate.queryForObject(sql, new Object[]{userCode}, new RowMapper(){
                public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                    User user = new User();
                    user.setCode(rs.getString("CODE"));
                    user.setName(rs.getString("NAME"));
                    user.setUserGroup_id(rs.getString("USERGROUP_ID"));
                    user.setOrgCode(rs.getString("ORGCODE"));
                    
                    return user;
                }
            });
    }
    /**
     * 处理密码修改
     * @param oldPwd
     * @param newPwd
     * @param user
     * @return 旧密码不符时为0，修改成功为1
     */
    public int changePassword(String oldPwd,String newPwd,User user) {
		String sql ="select PASSWORD from USERS where CODE=?";
		
		String prePassword = (String)jdbcTemplate.queryForObject(sql,new Object[]{user.getCode()},String.class);
		// The stored value is a digest, so the old password is digested with the same user code
		// before comparing; a null oldPwd digests to null and so returns 0.
		if(!prePassword.equals(digest(user.getCode(),oldPwd))){
		    return 0; 
		} else {
			sql ="update USERS set PASSWORD=? where CODE=?";
			// Stores only the digest of the new password, salted with the same user code.
			jdbcTemplate.update(sql, new Object[]{digest(user.getCode(),newPwd), user.getCode()});
		    return 1;
		}
    }
    /**
     * 为用户分配权限
     * @param user
     * @throws UpdateException
     */
	public void savePermission(User user) throws UpdateException {
	    String user_id = user.getCode();
	   
	    // Same replace pattern as PermissionDaoImpl.savePermission: delete every row for the user,
	    // then insert one per granted module, so an empty collection clears them.
	    String sql = "delete from PERMISSIONS where USER_ID = ?";
		
		jdbcTemplate.update(sql, new Object[]{user_id});
		
		Collection authModules = user.getGrantedModules();
		for (Iterator itr = authModules.iterator(); itr.hasNext();) {
			Module module = (Module) itr.next();
			String moduleId = module.getId();
			logger.info("moduleId "+moduleId);
			
			sql = "insert into PERMISSIONS(USER_ID,MODULE_ID) values(?,?)";
			jdbcTemplate.update(sql, new Object[]{user_id, moduleId});
            }
	}
    /**
     * 密码摘要（PBKDF2，以用户代码为盐），USERS.PASSWORD只存此摘要
     * @param userCode
     * @param password
     * @return Base64编码的摘要，password为null时为null
     */
    static String digest(String userCode,String password) {
        if(password==null){
            return null;
        }
        try {
            // The salt is "USERS:" plus the user code in UTF-8, so equal passwords of different
            // users give different digests; 600000 iterations of HMAC-SHA256 derive a 256-bit key.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(),
                    ("USERS:"+userCode).getBytes(StandardCharsets.UTF_8),600000,256);
            // 256 bits are 32 bytes, which Base64 encodes as 44 characters, ending in one padding
            // sign.
            return Base64.getEncoder().encodeToString(
                    SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
        } catch (GeneralSecurityException e) {
            // Algorithm and key-spec failures are rethrown unchecked, so callers of digest need
            // not catch checked exceptions.
            throw new IllegalStateException(e);
        }
    }
	public void setDataSource(DataSource dataSource){
		jdbcTemplate = new JdbcTemplate(dataSource);
	}
}
