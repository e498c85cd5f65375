/*
 * Holds a module's id, name and optional url, plus a list of child modules under which grouped
 * modules nest, as the tests' describe helper walks them.
 */
package telnoto.common.domain;

import java.util.ArrayList;
import java.util.Collection;

public class Module {

    public Module() {
    }

    public Module(String id, String name) {
        setId(id);
        setName(name);
    }

    public Module(String id, String name, String url) {
        this(id, name);
        this.url = url;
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

    public String getUrl() {
        return url;
    }

    /**
     * Returns the live list, not a copy, so children are added through it.
     */
    public Collection getChildModules() {
        return childModules;
    }

    private String id;
    private String name;
    private String url;
    private Collection childModules = new ArrayList();
}
