package app.ads;

import app.config.RemoteDefaults;

public final class SaveFileAdIds {
    public static final SaveFileAdIds instance = new SaveFileAdIds();
    public static final String saveFileAdKey;

    static {
        RemoteDefaults remoteDefaults = RemoteDefaults.INSTANCE;
        // Read once at class load, so the key stays fixed for the process.
        saveFileAdKey = h.f.c.o.g_2.a().b("ad_save_file");
    }
}
