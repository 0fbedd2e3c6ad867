package app.ads;

/**
 * Launch options of the main screen.
 */
public final class LaunchConfig {
    /** When set, the main screen finishes and removes its task once the update check is launched. */
    public static boolean finishAfterLaunch;
}
