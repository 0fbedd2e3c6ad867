package funny.effect.sounds;

import app.base.BaseApplication;

/**
 * The application named in the manifest.
 */
public final class App extends BaseApplication {
}
