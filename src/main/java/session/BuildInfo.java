/*
 * Constant build identification strings for the library, exposed as static fields.
 */
package session;

public class BuildInfo {
    public static final String VERSION = "sdk-refactoring-79c0427";
    public static final String RELEASE_DATE = "2017-06-01";
}
