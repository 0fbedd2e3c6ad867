package app.audio.util;

import java.util.Locale;

import app.permission.AppUtils;

public final class LocaleProvider extends k.s.c.j_2 implements k.s.b.a {
    public static final LocaleProvider instance = new LocaleProvider();

    public LocaleProvider() {
        super(0);
    }

    @Override
    public Object c() {
        return AppUtils.createLocalizedContext(Locale.ENGLISH);
    }
}
