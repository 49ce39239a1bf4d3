/*
 * Holds one dashboard intervention record as seven Strings: techonology, major intervention,
 * families taking part, year, area covered, animal count and villages covered.
 */
package in.gov.dravatec.ffp.farmerfirst;

public class page_dashboardintervention {
    private int proj_id;
    private String techonology;
    private String major_intervention;
    private String no_family_participated;
    /**
     * Year, area and counts are all text, so the caller must parse them before doing any
     * arithmetic.
     */
    private String year;
    private String area_covered;
    private String animal_count;
    private String villages_covered;

    public page_dashboardintervention() {}

    /**
     * The short parameter names major, family, Area, Animal and village fill major_intervention,
     * no_family_participated, area_covered, animal_count and villages_covered, in that order.
     */
    public page_dashboardintervention(String techonology, String major, String family, String year, String Area,String Animal, String village) {
        this.techonology = techonology;
        this.major_intervention = major;
        this.no_family_participated = family;
        this.year = year;
        this.area_covered = Area;
        this.animal_count = Animal;
        this.villages_covered = village;
    }

    public String getTechonology() {
        return techonology;
    }
    public void setTechonology(String techonology) {
        this.techonology = techonology;
    }

    /**
     * Accessors keep the short names: getmajor, getfamily, getArea, getAnimal and getVillage read
     * the longer-named fields.
     */
    public String getmajor() {
        return major_intervention;
    }
    public void setmajor(String major) {
        this.major_intervention = major;
    }
    public String getfamily() {
        return no_family_participated;
    }
    public void setfamily(String family) {
        this.no_family_participated = family;
    }
    public String getyear() {
        return year;
    }
    public void setyear(String year) {
        this.year = year;
    }
    public String getArea() {
        return area_covered;
    }
    public void setArea(String Area) {
        this.area_covered = Area;
    }
    public String getAnimal() {
        return animal_count;
    }
    public void setAnimal(String Animal) {
        this.animal_count = Animal;
    }
    public String getVillage() {
        return villages_covered;
    }
    public void setVillage(String village) {
        this.villages_covered = village;
    }

}
