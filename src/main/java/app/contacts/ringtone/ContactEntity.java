/*
 * Holds one contact's id, display name and ringtone URI, and resolves the ringtone's title through
 * a cache shared by the whole process. Equality is the contact id alone, so a set of these
 * entities keeps one entry per contact.
 */
package app.contacts.ringtone;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import app.android.util.CommonUtils;
import app.base.BaseAppKt;
import app.permission.ColorPalette;

import androidx.collection.ArrayMap;

import kotlin.jvm.internal.Intrinsics;

public final class ContactEntity {
    /**
     * Shared by every instance and keyed by URI; only non-null titles are stored, so a URI without
     * a readable title is looked up again on each call.
     */
    public static final ArrayMap<Uri, String> ringtoneNameCache = new ArrayMap<>();
    public String contactId;
    public String displayName;
    public Uri ringtoneUri;
    public final kotlin.Lazy lazyInstance;

    public ContactEntity(String contactId, String displayName, Uri ringtoneUri) {
        this.contactId = contactId;
        this.displayName = displayName;
        this.ringtoneUri = ringtoneUri;
        lazyInstance = CommonUtils.lazy(() -> ColorPalette.instance.nextColor());
    }

    public final String getRingtoneTitle() {
        String title = ringtoneNameCache.get(ringtoneUri);
        if (title == null) {
            Ringtone ringTone = RingtoneManager.getRingtone(BaseAppKt.getAppContext(), ringtoneUri);
            if (ringTone != null) {
                title = ringTone.getTitle(BaseAppKt.getAppContext());
                if (title != null) {
                    ringtoneNameCache.put(ringtoneUri, title);
                    return title;
                }
            }
        }
        return title;
    }

    @Override
    public boolean equals(Object other) {
        // Name and ringtone are ignored: two rows with the same contact id compare equal, which
        // matches hashCode.
        return other instanceof ContactEntity && Intrinsics.areEqual(contactId, ((ContactEntity) other).contactId);
    }

    @Override
    public int hashCode() {
        return contactId.hashCode();
    }

    @Override
    public String toString() {
        // Calls getRingtoneTitle, so printing an entity can query RingtoneManager and fill the
        // cache.
        return "ContactEntity(id='" + contactId + "', name='" + displayName + "', ringtoneUri='" + ringtoneUri
                + "', ringtoneName=" + getRingtoneTitle() + ")";
    }
}
