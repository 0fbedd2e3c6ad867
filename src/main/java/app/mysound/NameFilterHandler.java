/*
 * Filters the full sound list by name. It stops playback, keeps each item whose name contains the
 * query ignoring case, and gives the matches to the adapter as a new list. The captured source
 * list is only read, so each new query filters from the complete list rather than from the
 * previous result.
 */
package app.mysound;

import funny.effect.sounds.mysound.MySoundActivity;

import app.result.AudioFile;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class NameFilterHandler extends Lambda implements Function1 {
    public final MySoundActivity activity;
    public final ArrayList items;

    public NameFilterHandler(MySoundActivity activity, ArrayList items) {
        super(1);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public Object invoke(Object nameFilter) {
        String needle = (String) nameFilter;

        this.activity.getSoundAdapter().stopPlayback();
        Iterable source = this.items;
        ArrayList matches = new ArrayList();
        Iterator iterator = source.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            AudioFile it = (AudioFile) element;
            // Case-insensitive containment, e.g. "Bell" matches "doorbell_2"; an empty query
            // matches every item, which restores the full list.
            if (StringsKt.contains(it.getName(), needle, true)) {
                matches.add(element);
            }
        }

        // A new list replaces the adapter data instead of being filtered in place.
        this.activity.getSoundAdapter().setNewInstance(matches);
        return Unit.INSTANCE;
    }
}
