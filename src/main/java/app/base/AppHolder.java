/*
 * Static holder for the application object, which BaseApplication stores on attach.
 */
package app.base;

public final class AppHolder {

    public static final AppHolder INSTANCE = new AppHolder();

    public static BaseApplication app;
}
