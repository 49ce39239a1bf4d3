/*
 * Holds one record's event_name. fromJson maps a JSON array to a list of these.
 */
package in.gov.dravatec.ffp.farmerfirst;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class training {

    String event_name;

    public training(JSONObject object) {

        try {
            // A missing key leaves event_name null, but the instance is still created.
            this.event_name = object.getString("event_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<training> fromJson(JSONArray jsonObjects) {
        ArrayList<training> users = new ArrayList<training>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                // Elements that are not objects are skipped, so the list can be shorter than the
                // array.
                users.add(new training(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return users;
    }

}
