/*
 * Holds one dashboard event record: name, start and end dates, venue, objective, description,
 * target group, and male and female participant counts. Everything is stored as text and set
 * through the nine-argument constructor or the setters.
 */
package in.gov.dravatec.ffp.farmerfirst;

public class page_dashboardevents {
    private int proj_id;
    private String event_name;
    /**
     * Dates are stored exactly as supplied; nothing parses them or checks that the end date
     * follows the start date.
     */
    private String start_date;
    private String end_date;
    private String venue;
    private String objective;
    private String description;
    private String target_group;
    /**
     * Participant counts are Strings, so totals need parsing first: "12" and "8" give 20 only
     * after Integer.parseInt, and a blank value would throw at that point.
     */
    private String male_participated;
    private String female_participated;

    /**
     * Leaves every field null until the setters run.
     */
    public page_dashboardevents() {}

    /**
     * Takes nine positional String parameters, so swapping two of them, such as the start and end
     * dates, compiles without complaint; callers must follow this order.
     */
    public page_dashboardevents(String event_name, String start_date, String end_date, String venue, String objective, String description,String target_group,String male_participated,String female_participated) {
        this.event_name = event_name;
        this.start_date = start_date;
        this.end_date = end_date;
        this.venue = venue;
        this.objective = objective;
        this.description = description;
        this.target_group =  target_group;
        this.male_participated = male_participated;
        this.female_participated = female_participated;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public String getstart_date() {
        return start_date;
    }

    public void setstart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getend_date() {
        return end_date;
    }

    public void setend_date(String end_date) {
        this.end_date = end_date;
    }

    public String getvenue() {
        return venue;
    }

    public void setvenue(String venue) {
        this.venue = venue;
    }

    public String getobjective() {
        return objective;
    }

    public void setobjective(String objective) {
        this.objective = objective;
    }

    public String getdescription() {
        return description;
    }

    public void setdescription(String description) {
        this.description = description;
    }

    public String gettarget_group() {
        return target_group;
    }

    public void settarget_group(String target_group) {
        this.target_group = target_group;
    }

    public String getmale_participated() {
        return male_participated;
    }

    public void setmale_participated(String male_participated) {
        this.male_participated =  male_participated;
    }

    public String getfemale_participated() {
        return female_participated;
    }

    public void setfemale_participated(String female_participated) {
        this.female_participated =  female_participated;
    }

}
