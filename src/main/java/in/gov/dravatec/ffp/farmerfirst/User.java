package in.gov.dravatec.ffp.farmerfirst;

/**
 * Gson model of one Project_Details element: the field names are the JSON keys.
 */
public class User {
    private String title;
    private String objectives;

    public String getTitle() {
        return title;
    }

    public String getObj() {
        return objectives;
    }

}
