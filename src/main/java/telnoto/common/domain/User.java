/*
 * Holds a login user: code, name, password, group id and org code, plus the role, organization and
 * granted modules loaded with it. hasPermById here and Role.hasPermById both run the
 * package-private holdsModule scan over their own module collections.
 */
package telnoto.common.domain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class User {

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserGroup_id() {
        return userGroup_id;
    }

    public void setUserGroup_id(String userGroup_id) {
        this.userGroup_id = userGroup_id;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public Organization getOrg() {
        return org;
    }

    public void setOrg(Organization org) {
        this.org = org;
    }

    public Collection getGrantedModules() {
        return grantedModules;
    }

    public void setGrantedModules(Collection modules) {
        this.grantedModules = modules;
    }

    /**
     * Whether the granted modules hold a module with the given id.
     */
    public boolean hasPermById(String moduleId) {
        return holdsModule(grantedModules, moduleId);
    }

    /**
     * Walks the collection and returns true at the first element whose id equals moduleId, and
     * false for an empty collection. Only the top-level elements are compared, so an id held only
     * by a child module is not found. Each element must be a Module with a non-null id, or the
     * cast or the equals call throws.
     */
    static boolean holdsModule(Collection modules, String moduleId) {
        Iterator itr = modules.iterator();
        while (itr.hasNext()) {
            Module module = (Module) itr.next();
            if (module.getId().equals(moduleId)) {
                return true;
            }
        }
        return false;
    }

    private String code;
    private String name;
    private String password;
    private String userGroup_id;
    private String orgCode;
    private Role role;
    private Organization org;
    private Collection grantedModules = new ArrayList();
}
