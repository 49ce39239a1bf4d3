/*
 * Holds one innovation search result as text. It carries six fields whose names and accessors
 * match page_dashboardinnovation (Tital_Inno, Category, User_Category, Description_Inno,
 * Vali_Ration, Innovator_Group). It adds title and organisational_name but has no village,
 * district, state or farmer count.
 */
package in.gov.dravatec.ffp.farmerfirst;

public class page_search1_innovation {
    private int proj_id;
    private String Tital_Inno;
    /**
     * title and Tital_Inno are distinct fields, read through gettitle and getTital_Inno
     * respectively.
     */
    private String title;
    private String organisational_name;
    private String Category;
    private String User_Category;
    private String Description_Inno;
    private String Vali_Ration;
    private String Innovator_Group;

    /**
     * Leaves all eight Strings null until the setters run.
     */
    public page_search1_innovation() {}

    /**
     * Takes eight String parameters, with title and organisational_name second and third, between
     * Tital_Inno and Category. A swapped argument still compiles, so callers must follow this
     * order.
     */
    public page_search1_innovation(String Tital_Inno, String title, String organisational_name, String Category, String User_Category, String Description_Inno, String Vali_Ration, String Innovator_Group) {
        this.Tital_Inno = Tital_Inno;
        this.title = title;
        this.organisational_name = organisational_name;
        this.Category = Category;
        this.User_Category = User_Category;
        this.Description_Inno = Description_Inno;
        this.Vali_Ration = Vali_Ration;
        this.Innovator_Group = Innovator_Group;
    }

    public String getTital_Inno() {
        return Tital_Inno;
    }

    public void setTital_Inno(String Tital_Inno) {
        this.Tital_Inno = Tital_Inno;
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

    public String getCategory() {
        return Category;
    }

    public void setCategory(String Category) {
        this.Category = Category;
    }

    public String getUser_Category() {
        return User_Category;
    }

    public void setUser_Category(String User_Category) {
        this.User_Category = User_Category;
    }

    public String getDescription_Inno() {
        return Description_Inno;
    }

    public void setDescription_Inno(String Description_Inno) {
        this.Description_Inno = Description_Inno;
    }

    public String getVali_Ration() {
        return Vali_Ration;
    }

    public void setVali_Ration(String Vali_Ration) {
        this.Vali_Ration = Vali_Ration;
    }

    public String getInnovator_Group() {
        return Innovator_Group;
    }

    public void setInnovator_Group(String Innovator_Group) {
        this.Innovator_Group = Innovator_Group;
    }

}
