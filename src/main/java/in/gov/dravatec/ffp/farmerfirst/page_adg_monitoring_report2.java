/*
 * Holds one row of a monitoring report list: organisation name, institute abbreviation and project
 * id, all kept as text.
 */
package in.gov.dravatec.ffp.farmerfirst;

public class page_adg_monitoring_report2 {
    private String organisational_name;
    private String inst_abbrev;
    private String proj_id;

    public page_adg_monitoring_report2() {
    }

    /**
     * The argument order is name, project id, then abbreviation, which differs from the field
     * order. All three are Strings, so a swapped call still compiles, and callers must keep this
     * order.
     */
    public page_adg_monitoring_report2(String organisational_name, String proj_id, String inst_abbrev) {
        this.organisational_name = organisational_name;
        this.inst_abbrev = inst_abbrev;
        this.proj_id = proj_id;
    }

    public String getorganisational_name() {
        return organisational_name;
    }

    public void setorganisational_name(String organisational_name) {
        this.organisational_name = organisational_name;
    }

    public String getinst_abbrev() {
        return inst_abbrev;
    }

    public void setinst_abbrev(String inst_abbrev) {
        this.inst_abbrev = inst_abbrev;
    }

    public String getproj_id() {
        return proj_id;
    }

    public void setproj_id(String proj_id) {
        this.proj_id = proj_id;
    }

}
