/*
 * Starts loading contacts in the background and opens ContactsRingtoneActivity, using the held
 * FragmentActivity as the launch context.
 */
package app.contacts.ringtone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.android.util.CommonUtils;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlin.coroutines.EmptyCoroutineContext;

import funny.effect.sounds.ringtone.ContactsRingtoneActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ContactsRingtoneLauncher extends Lambda<Unit> implements Function0<Unit> {
   public final androidx.fragment.app.FragmentActivity host;

   @Override
   public Unit invoke() {
      // The Deferred from ContactsLoader is stored in the activity's static field before the
      // intent is sent, so loading overlaps the activity start; GlobalScope keeps the load
      // independent of the launching screen's lifecycle.
      ContactsRingtoneActivity.pendingRingtones = BuildersKt.async(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContactsLoader(null));
      Context context = host;
      Intent intent = new Intent(context, ContactsRingtoneActivity.class);
      // NEW_TASK is needed only when starting from a context that is not an Activity.
      if(!(context instanceof Activity)) {
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      context.startActivity(intent, null);
      return Unit.INSTANCE;
   }

   public ContactsRingtoneLauncher(androidx.fragment.app.FragmentActivity host) {
      super(0);
      this.host = host;
   }
}
