/*
 * Reacts to the search field opening or closing. It first stops any list playback. It then hides
 * the hint banner while search is open and shows it again when search closes. Only on opening does
 * it log an open-search analytics event whose text includes the activity's simple class name.
 */
package app.mysound;

import android.app.Activity;
import android.view.View;

import app.launch.ViewIds;
import app.audio.util.AnalyticsLogger;

import funny.effect.sounds.mysound.MySoundActivity;
import funny.effect.sounds.widget.BannerSwitcher;

import inmix.voice.master.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HintVisibilityHandler extends Lambda implements Function1 {
    public final MySoundActivity activity;

    public HintVisibilityHandler(MySoundActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object searchState) {
        boolean searchOpen = ((Boolean) searchState).booleanValue();
        // Playback stops on every toggle, so a sound started from the unfiltered list does not
        // keep playing as the list changes.
        activity.getSoundAdapter().stopPlayback();
        BannerSwitcher hint = (BannerSwitcher) activity.findCachedView(ViewIds.hint);

        // GONE rather than INVISIBLE, so the banner's space is freed for the search results.
        hint.setVisibility(searchOpen ? View.GONE : View.VISIBLE);
        if (searchOpen) {
            Activity host = activity;
            AnalyticsLogger.instance.logEvent(host.getString(R.string.event_open_search, host.getClass().getSimpleName()));
        }

        return Unit.INSTANCE;
    }
}
