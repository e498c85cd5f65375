package telnoto.common.domain;

/**
 * A module with "true" or "false" for whether it is granted, as the permission pages show it.
 */
public class RolesMap {

    public Module getModule() {
        return module;
    }

    public void setModule(Module module) {
        this.module = module;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    private Module module;
    private String checked;
}
