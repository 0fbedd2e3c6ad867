package app.contacts.ringtone;

import android.net.Uri;
import android.widget.TextView;

import funny.effect.sounds.ringtone.RingtoneManagerActivity;

/**
 * What RingtoneManagerActivity hands to the system ringtone picker's result: the row that was
 * tapped, its current default ringtone and its ringtone type.
 */
public final class RingtoneCapture {
    public final RingtoneManagerActivity activity;
    public final TextView textView;
    public final Uri ringtoneUri;
    public final int ringtoneType;

    public RingtoneCapture(RingtoneManagerActivity activity, TextView textView, Uri ringtoneUri, int ringtoneType) {
        this.activity = activity;
        this.textView = textView;
        this.ringtoneUri = ringtoneUri;
        this.ringtoneType = ringtoneType;
    }
}
