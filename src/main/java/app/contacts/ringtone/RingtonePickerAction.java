/*
 * Action that passes a ContactsRingtoneLauncher for its activity to ensureContactsPermission, the
 * path that loads contacts and opens the contacts ringtone screen, and then calls
 * showOperationSuccess.
 */
package app.contacts.ringtone;

import app.audio.util.RingtoneExtensionsKt;

import funny.effect.sounds.ringtone.RingtoneManagerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RingtonePickerAction extends Lambda<Unit> implements Function0<Unit> {
   public final RingtoneManagerActivity activity;

   @Override
   public Unit invoke() {
      RingtoneManagerActivity activity = this.activity;
      RingtoneExtensionsKt.ensureContactsPermission(activity, new ContactsRingtoneLauncher(activity));
      RingtoneExtensionsKt.showOperationSuccess();
      return Unit.INSTANCE;
   }

   public RingtonePickerAction(RingtoneManagerActivity activity) {
      super(0);
      this.activity = activity;
   }
}
