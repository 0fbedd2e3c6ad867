/*
 * Builds launcher shortcuts for API 25 and up; create just delegates to createShortcut.
 */
package app.audio.util;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;

import app.android.util.CommonUtils;
import app.base.BaseAppKt;
import funny.effect.sounds.main.MainActivity;

public final class ShortcutCreator {
    @TargetApi(25)
    public static final ShortcutInfo create(String id, Intent intent, int name, int icon) {
        return createShortcut(id, intent, name, icon);
    }

    @TargetApi(25)
    public static final ShortcutInfo createShortcut(String id, Intent intent, int name, int icon) {
        String name2 = CommonUtils.getString(name);

        Intent homeIntent = new Intent(BaseAppKt.getAppContext(), MainActivity.class);
        // MainActivity comes first so that it sits beneath the target in the back stack, since
        // setIntents launches the last intent.
        Intent[] intents = new Intent[]{homeIntent, intent};
        // ShortcutInfo.Builder rejects intents without an action, so both intents get VIEW; the
        // loop bound of 2 matches the array length.
        for (int i = 0; i < 2; i = i + 1) intents[i].setAction("android.intent.action.VIEW");

        // The resolved string serves as both the short and the long label.
        ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(
                BaseAppKt.getAppContext(), id
        ).setShortLabel(name2).setLongLabel(name2)
                .setIcon(Icon.createWithResource(BaseAppKt.getAppContext(), icon))
                .setIntents(intents).build();

        return shortcutInfo;
    }
}
