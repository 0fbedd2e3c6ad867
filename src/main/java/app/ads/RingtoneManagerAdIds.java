package app.ads;

import app.config.RemoteDefaults;

public final class RingtoneManagerAdIds {
    public static final RingtoneManagerAdIds placeholder = null;
    public static final String ringtoneManagerAdKey;

    static {
        RemoteDefaults remoteDefaults = RemoteDefaults.INSTANCE;
        // Read once at class load; placeholder stays null, and only the static key is used.
        ringtoneManagerAdKey = h.f.c.o.g_2.a().b("ad_ringtone_manager");
    }
}
