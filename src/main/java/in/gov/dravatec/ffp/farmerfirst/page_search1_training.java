/*
 * Holds the text of one training event as a plain mutable object. The no-argument constructor
 * leaves every field null, and the seven-argument constructor sets each String field from its
 * matching parameter. Each getter and setter reads or writes its field directly, with no checks
 * and no copying.
 */
package in.gov.dravatec.ffp.farmerfirst;

public class page_search1_training {

    public page_search1_training() {

    }

    private int proj_id;
    private String event_name;
    private String title;
    private String organisational_name;
    private String venue;
    private String objective;

    private String description;
    private String event_category_name;

    /**
     * All seven parameters are Strings, so the compiler cannot catch arguments passed in the wrong
     * order. The caller's order must match this list, with title second and event_category_name
     * last, or the values land in the wrong fields.
     */
    public page_search1_training(String event_name, String title, String organisational_name, String venue, String objective, String description, String event_category_name) {
        super();
        this.event_name = event_name;
        this.title = title;

        this.organisational_name = organisational_name;
        this.venue = venue;
        this.objective = objective;
        this.description = description;
        this.event_category_name=event_category_name;

    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    /**
     * Only getEvent_name and setEvent_name capitalise the letter after get or set. The rest use a
     * lowercase letter, such as gettitle, so callers must use these exact names.
     */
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


    public String getevent_category_name() {
        return event_category_name;
    }

    public void setevent_category_name(String event_category_name) {
        this.event_category_name = event_category_name;
    }



}
