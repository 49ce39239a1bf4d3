/*
 * Holds one practice search result: module, title, organisation name, category and
 * technologyintervention, all kept as text.
 */
package in.gov.dravatec.ffp.farmerfirst;

public class page_search1_practice {
    private int proj_id;
    private String module;
    private String title;
    private String organisational_name;
    private String category;
    private String technologyintervention;

    /**
     * Leaves all five Strings null until the setters run.
     */
    public page_search1_practice() {}

    /**
     * The order differs from page_dashboardpractice: title and organisational_name come second and
     * third, and there is no farmer name. All five parameters are Strings, so a swapped call still
     * compiles.
     */
    public page_search1_practice(String module, String title, String organisational_name, String category, String technologyintervention) {
        this.module = module;
        this.title =  title;
        this.organisational_name = organisational_name;
        this.category = category;
        this.technologyintervention = technologyintervention;
    }

    public String getmodule() {
        return module;
    }
    public void setmodule(String module) {
        this.module = module;
    }

    public String gettitle() {
        return title;
    }
    public void settitle(String title) {
        this.title = title;
    }

    public String getorganisational_name() {
        return organisational_name;
    }
    public void setorganisational_name(String organisational_name) {
        this.organisational_name = organisational_name;
    }

    public String getcategory() {
        return category;
    }
    public void setcategory(String category) {
        this.category = category;
    }

    public String gettechnologyintervention() {
        return technologyintervention;
    }
    public void settechnologyintervention(String technologyintervention) {
        this.technologyintervention = technologyintervention;
    }

}
