package app.ads;

import app.config.RemoteDefaults;

public final class AdContactConfig {
    public static final String contactRingtoneAdKey;
    public static final AdContactConfig placeholder = null;

    static {
        RemoteDefaults remoteDefaults = RemoteDefaults.INSTANCE;
        // Read once at class load, so the value stays fixed afterwards.
        contactRingtoneAdKey = h.f.c.o.g_2.a().b("ad_contact_ringtone");
    }
}
