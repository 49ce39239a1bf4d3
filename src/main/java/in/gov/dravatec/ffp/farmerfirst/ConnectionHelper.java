/*
 * Opens a SQL Server connection through the jTDS JDBC driver, building the URL from host,
 * database, user and password fields that each call to connections() sets. On any failure it logs
 * the exception message and returns null, so callers must check for null.
 */
package in.gov.dravatec.ffp.farmerfirst;

import android.os.StrictMode;
import android.util.Log;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class ConnectionHelper {

    String DBuserName;
    String DBpassWord;
    String IP;
    String DB;

    public ConnectionHelper(){}

    public Connection connections(){
        IP="10.100.3.91";
        DB="kvk";
        DBuserName="kvk";
        DBpassWord = "YOUR_DB_PASSWORD";
        Connection conn = null;

        // Replaces the thread's StrictMode policy with one that permits everything, so the
        // blocking network connect below is not flagged when it runs on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        try{

            Class.forName("net.sourceforge.jtds.jdbc.Driver");
            String conUrl = "jdbc:jtds:sqlserver://"+ IP+";"
                    +"databaseName="+DB+";user="+DBuserName+";password="+ DBpassWord + ";";
            conn=DriverManager.getConnection(conUrl);
        }
        catch(SQLException se){
            Log.e("ERRO for sql",se.getMessage());
        }
        catch(ClassNotFoundException e){
            Log.e("ERRO class not found",e.getMessage());
        }
        catch(Exception e){
            Log.e("ERRO exception",e.getMessage());
        }

        return  conn;
    }
}
