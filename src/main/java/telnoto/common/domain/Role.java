/*
 * Holds a role's id, name and modules, and checks for a module id by handing that collection to
 * the scan in User.
 */
package telnoto.common.domain;

import java.util.ArrayList;
import java.util.Collection;

public class Role {

    public Role() {
    }

    public Role(String id, String name) {
        setId(id);
        setName(name);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Collection getModule_ids() {
        return module_ids;
    }

    /**
     * The collection must hold Module objects, not id strings, since the shared scan casts each
     * element to Module.
     */
    public void setModule_ids(Collection modules) {
        this.module_ids = modules;
    }

    /**
     * Whether the role's modules hold a module with the given id.
     */
    public boolean hasPermById(String moduleId) {
        return User.holdsModule(module_ids, moduleId);
    }

    private String id;
    private String name;
    private Collection module_ids = new ArrayList();
}
