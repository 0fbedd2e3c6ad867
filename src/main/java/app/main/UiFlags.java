/*
 * Static boolean flags, each false until set, shared by all code in the process.
 */
package app.main;

public final class UiFlags {
    public static boolean adShown;
    public static boolean guideShown;
    public static boolean recommendShown;
    public static boolean updateChecked;
}
