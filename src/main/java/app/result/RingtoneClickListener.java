/*
 * Handles taps on the four set-as buttons of the result screen. The tapped view's id selects
 * alarm, call or notification ringtone assignment for the stored uri, or a contact assignment
 * after the contacts permission step. Every tap then logs an analytics event.
 */
package app.result;

import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;

import app.android.util.CommonUtils;
import app.audio.util.AnalyticsLogger;
import app.audio.util.ContactPickerAction;
import app.audio.util.RingtoneExtensionsKt;

import funny.effect.sounds.result.SoundResultActivity;

import inmix.voice.master.R;

public final class RingtoneClickListener implements View.OnClickListener {
   public final RingtoneController controller;
   public final Uri uri;

   public RingtoneClickListener(RingtoneController controller, Uri uri) {
      this.controller = controller;
      this.uri = uri;
   }

   @Override
   public final void onClick(View view) {
      // The switcher is reset before any assignment.
      this.controller.activity.resetSwitcher();
      // An id outside the four cases skips assignment but still logs the event.
      switch(view.getId()) {
      case R.id.alarm_ringtone:
         RingtoneExtensionsKt.setAsRingtone(this.controller.activity, this.uri, true, RingtoneManager.TYPE_ALARM, null);
         break;
      case R.id.call_ringtone:
         RingtoneExtensionsKt.setAsRingtone(this.controller.activity, this.uri, true, RingtoneManager.TYPE_RINGTONE, null);
         break;
      // The contact case goes through `ensureContactsPermission` with a `ContactPickerAction` for
      // this uri rather than assigning directly. A null activity throws first.
      case R.id.contacts_ringtone:
         SoundResultActivity activity = this.controller.activity;
         Uri uri = this.uri;
         if (activity == null) {
            throw null;
         }

         RingtoneExtensionsKt.ensureContactsPermission(activity, new ContactPickerAction(activity, uri, true));
         break;
      case R.id.notification_ringtone:
         RingtoneExtensionsKt.setAsRingtone(this.controller.activity, this.uri, true, RingtoneManager.TYPE_NOTIFICATION, null);
      }

      // The event text is built from the clicked view's tag, so each button's tag is what tells
      // the events apart.
      AnalyticsLogger.instance.logEvent(CommonUtils.getString(R.string.event_result_set_as, view.getTag().toString()));
   }
}
