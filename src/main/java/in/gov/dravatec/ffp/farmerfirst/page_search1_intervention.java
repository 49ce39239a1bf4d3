/*
 * Holds one intervention search result: techonology, major intervention, title, organisation name
 * and category, all kept as text.
 */
package in.gov.dravatec.ffp.farmerfirst;

public class page_search1_intervention {
    private int proj_id;
    private String techonology;
    private String major_intervention;
    private String title;
    private String organisational_name;
    private String category;

    /**
     * Leaves all five Strings null until the setters run.
     */
    public page_search1_intervention() {}

    /**
     * The parameter major fills major_intervention, which getmajor reads back. The order is
     * techonology, major, title, organisational_name, category, and because all are Strings, a
     * swap is not caught by the compiler.
     */
    public page_search1_intervention(String techonology, String major, String title, String organisational_name, String category) {
        this.techonology = techonology;
        this.major_intervention = major;
        this.title = title;
        this.organisational_name = organisational_name;
        this.category = category;
    }

    public String getTechonology() {
        return techonology;
    }
    public void setTechonology(String techonology) {
        this.techonology = techonology;
    }

    public String getmajor() {
        return major_intervention;
    }
    public void setmajor(String major) {
        this.major_intervention = major;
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
}
