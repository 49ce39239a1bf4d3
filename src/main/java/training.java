/**
 * Empty public class in the default package with no members.
 */
public class training {}
