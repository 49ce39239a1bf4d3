/*
 * Holds one dashboard practice record: module, category, farmer name and technologyintervention,
 * all as text. The values are set by the four-argument constructor or by the setters.
 */
package in.gov.dravatec.ffp.farmerfirst;

public class page_dashboardpractice {

    private int proj_id;
    private String module;
    private String category;
    private String FarmerName;
    private String technologyintervention;

    /**
     * The no-argument form leaves all four Strings null until the setters run.
     */
    public page_dashboardpractice() {}

    /**
     * Takes four positional String parameters in field order; a swapped pair still compiles, so
     * callers must keep this order.
     */
    public page_dashboardpractice(String module, String category, String FarmerName, String technologyintervention) {
        this.module = module;
        this.category =  category;
        this.FarmerName = FarmerName;
        this.technologyintervention = technologyintervention;
    }
    public String getmodule() {
        return module;
    }
    public void setmodule(String module) {
        this.module = module;
    }

    public String getcategory() {
        return category;
    }
    public void setcategory(String category) {
        this.category = category;
    }

    public String getFarmerName() {
        return FarmerName;
    }
    public void setFarmerName(String farmerName) {
        this.FarmerName = farmerName;
    }

    public String gettechnologyintervention() {
        return technologyintervention;
    }
    public void settechnologyintervention(String technologyintervention) {
        this.technologyintervention = technologyintervention;
    }

}
