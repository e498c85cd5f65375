/*
 * Holds an organization's identity (code and name) plus its type, superior code, work date and
 * clearing batch as plain strings. The setters store values without any checks. AuthenticateImpl
 * builds one from only the code and name of the logged-in user's organization.
 */
package telnoto.common.domain;

public class Organization {
    
    /**
     * Sets only the code and name. The type, superior code, work date and batch stay null until
     * their setters are called.
     */
    public Organization(String orgCode, String orgName) {
        setOrgCode(orgCode);
        setOrgName(orgName);
    }

	/**
	 * No-argument form, leaving every field null for callers that fill it through setters.
	 */
	public Organization() {
	}


	public String getOrgCode() {
        return orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String name) {
        orgName = name;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String type) {
        this.orgType = type;
    }

    public String getSupercode() {
        return supercode;
    }

    public void setSupercode(String supercode) {
        this.supercode = supercode;
    }

    public String getWorkdate() {
        return workdate;
    }

    public void setWorkdate(String date) {
        this.workdate = date;
    }

    public String getClrbatch() {
        return clrbatch;
    }

    public void setClrbatch(String clrbatch) {
        this.clrbatch = clrbatch;
    }

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

    private String orgCode;
    private String orgName; 
    private String orgType;
	private String supercode;
    private String workdate;
    private String clrbatch;	

}
