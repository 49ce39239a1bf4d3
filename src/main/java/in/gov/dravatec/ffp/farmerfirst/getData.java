/*
 * Reads every row of the user_details table over a JDBC connection from ConnectionHelper and
 * returns each row as a map of user_id, user_name and organisational_id. ConnectionResult and
 * isSuccess record the outcome, and callers can check them after getdata returns.
 */
package in.gov.dravatec.ffp.farmerfirst;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class getData {

    Connection connect;
    String ConnectionResult="";
    boolean isSuccess=false;

    public List<Map<String, String>> getdata()
    {
        List<Map<String,String>> data;
        data=new ArrayList<Map<String, String>>();
        try
        {
            ConnectionHelper conStr=new ConnectionHelper();
            connect=conStr.connections();        // Connect to database

            // A null connection gives an empty list, puts a message in ConnectionResult and leaves
            // isSuccess as it was.
            if (connect == null)
            {
                ConnectionResult = "Check your internet access";
            }
            else
            {
                String query = "select* from user_details";
                Statement st = connect.createStatement();
                ResultSet rs = st.executeQuery(query);

                while (rs.next())
                {
                    Map<String,String> datanum=new HashMap<String, String>();
                    datanum.put("user_id", rs.getString("user_id"));
                    datanum.put("user_name", rs.getString("user_name"));
                    datanum.put("organisational_id", rs.getString("organisational_id"));
                    data.add(datanum);
                }

                ConnectionResult = "Successful";
                isSuccess=true;
                connect.close();
            }

        }
        catch (Exception ex)
        {
            // On failure the list may still hold rows read before the error, so check isSuccess
            // rather than the list size.
            isSuccess = false;
            ConnectionResult = ex.getMessage();
        }
        finally
        {
            // closing the connection also closes its statement and result set
            try { if (connect != null) connect.close(); } catch (Exception ex) { }
        }

        return data;
    }
}
