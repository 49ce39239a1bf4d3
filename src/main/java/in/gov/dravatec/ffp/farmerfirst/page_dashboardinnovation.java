/*
 * Holds one dashboard innovation record as ten Strings, from Tital_Inno through No_Farmer. They
 * are set either by the ten-argument constructor or by the matching setters.
 */
package in.gov.dravatec.ffp.farmerfirst;

public class page_dashboardinnovation {
    private int proj_id;
    private String Tital_Inno;
    /**
     * Category and User_Category are separate values with separate accessors, and both stay null
     * after the no-argument constructor.
     */
    private String Category;
    private String User_Category;
    private String Description_Inno;
    private String Vali_Ration;
    private String Innovator_Group;
    /**
     * Village, District_Name and State are stored independently; nothing checks that they agree
     * with one another.
     */
    private String Village;
    private String District_Name;
    private String State;
    /**
     * The farmer count is text, so a caller needing a number must parse it: Integer.parseInt("25")
     * gives 25, and a blank value would throw NumberFormatException.
     */
    private String No_Farmer;

    public page_dashboardinnovation() {}

    /**
     * Parameters follow the field order exactly, with Tital_Inno first and No_Farmer last. All are
     * Strings, so the compiler cannot catch a misplaced argument.
     */
    public page_dashboardinnovation(String Tital_Inno, String Category, String User_Category, String Description_Inno, String Vali_Ration, String Innovator_Group, String Village,String District_Name,String State, String No_Farmer) {
        this.Tital_Inno = Tital_Inno;
        this.Category = Category;
        this.User_Category = User_Category;
        this.Description_Inno = Description_Inno;
        this.Vali_Ration = Vali_Ration;
        this.Innovator_Group = Innovator_Group;
        this.Village = Village;
        this.District_Name = District_Name;
        this.State = State;
        this.No_Farmer = No_Farmer;
    }

    /**
     * Getter and setter names repeat the field names, capitals included, so each pair maps one to
     * one onto its field.
     */
    public String getTital_Inno() {
        return Tital_Inno;
    }
    public void setTital_Inno(String Tital_Inno) {
        this.Tital_Inno = Tital_Inno;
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

    public  String getVillage(){
        return Village;
    }
    public void setVillage(String Village) {
        this.Village = Village;
    }

    public String getDistrict_Name() {
        return District_Name;
    }
    public void setDistrict_Name(String District_Name) {
        this.District_Name = District_Name;
    }

    public String getState() {
        return State;
    }
    public void setState(String State) {
        this.State = State;
    }


    public String getNo_Farmer() {
        return No_Farmer;
    }
    public void setNo_Farmer(String No_Farmer) {
        this.No_Farmer = No_Farmer;
    }

}
