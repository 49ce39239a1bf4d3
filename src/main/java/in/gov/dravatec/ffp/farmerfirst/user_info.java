/*
 * Process-wide static strings that screens read as the login fallback when no saved preferences
 * exist.
 */
package in.gov.dravatec.ffp.farmerfirst;

public class user_info {
    public static String org;
    public static String username;
    public static String org_name;
    public static String  Password;
    public static String  category;
}
