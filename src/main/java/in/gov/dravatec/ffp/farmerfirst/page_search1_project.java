/*
 * Holds one project search result with the same five fields, constructor order and accessor names
 * as page1: title, inst_abbrev, an int proj_id, organisational_name and objectives.
 */
package in.gov.dravatec.ffp.farmerfirst;

public class page_search1_project {
    private String title;
    private String inst_abbrev;
    private int proj_id;
    private String organisational_name;
    private String objectives;

    /**
     * Leaves the Strings null and proj_id at 0 until the setters run.
     */
    public page_search1_project() {
    }

    /**
     * proj_id is the only int parameter and comes third, so a text id from a reply must be parsed
     * first: Integer.parseInt("42") gives 42.
     */
    public page_search1_project(String title, String inst_abbrev, int proj_id, String organisational_name,String objectives) {
        this.title = title;
        this.inst_abbrev = inst_abbrev;
        this.proj_id = proj_id;
        this.organisational_name = organisational_name;
        this.objectives = objectives;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getProjId() {
        return proj_id;
    }

    public void setProjId(int proj_id) {
        this.proj_id = proj_id;
    }

    /**
     * getabbrev reads inst_abbrev, and getOrgName below reads organisational_name.
     */
    public String getabbrev() {
        return inst_abbrev;
    }

    public void setabbrev(String inst_abbrev) {
        this.inst_abbrev = inst_abbrev;
    }

    public String getOrgName() {
        return organisational_name;
    }

    public void setOrgName(String organisational_name) {
        this.organisational_name = organisational_name;
    }

    public String getObjectives() {
        return objectives;
    }

    public void setObjectives(String objectives) {
        this.objectives = objectives;
    }

}
