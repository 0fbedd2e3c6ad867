/*
 * Coroutine body that reads the phone rows from the contacts provider and returns one
 * ContactEntity per contact id, in sort-key order, each with a ringtone URI. create and invoke
 * both build a fresh loader bound to the given scope. invokeSuspend rethrows a failed resume
 * result and then does all the work synchronously in findContacts, which has no suspension points.
 * The returned list, or null when the provider gives no cursor, becomes the coroutine's result.
 */
package app.contacts.ringtone;

import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.ContactsContract;

import app.android.util.CommonUtils;
import app.base.BaseAppKt;

import kotlinx.coroutines.CoroutineScope;

import java.io.InputStream;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Loads the contacts together with their custom ringtones in the background
@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "funny.effect.sounds.ringtone.ContactsRingtoneActivity$Companion$opened$1$1",
   f = "ContactsRingtoneActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ContactsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
   public CoroutineScope scope;

   public ContactsLoader(kotlin.coroutines.Continuation completion) {
      super(2, completion);
   }

   @Override
   public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
      ContactsLoader loader = new ContactsLoader(completion);
      loader.scope = (CoroutineScope) value;
      return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) loader;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) p2;
      ContactsLoader loader = new ContactsLoader(completion);
      loader.scope = (CoroutineScope) p1;
      return loader.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CommonUtils.throwOnFailure(result);
      return findContacts();
   }

   private List findContacts() {
      // Only id, name and custom ringtone are projected, and the SORT_KEY_PRIMARY order is the
      // order the returned list keeps.
      Cursor cursor = BaseAppKt.getAppContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                  ContactsContract.CommonDataKinds.Phone.CUSTOM_RINGTONE},
            null, null, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);
      List result = null;
      if (cursor != null) {
         try {
            // A LinkedHashSet keeps insertion order while ContactEntity.equals drops later rows of
            // a contact already seen, so a contact with three phone numbers yields only its first
            // row.
            HashSet<ContactEntity> contacts = new LinkedHashSet<>();
            int idIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
            int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            int ringtoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CUSTOM_RINGTONE);

            while (cursor.moveToNext()) {
               String idString = cursor.getString(idIndex);
               // Null ids and names become empty strings so ContactEntity.hashCode always has a
               // string to hash.
               if (idString == null) {
                  idString = "";
               }

               String nameString = cursor.getString(nameIndex);
               if (nameString == null) {
                  nameString = "";
               }

               Uri ringtoneUri;
               String customRingtone = cursor.getString(ringtoneIndex);
               if (customRingtone != null) {
                  ringtoneUri = Uri.parse(customRingtone);

                  InputStream isOpen;
                  try {
                     // Opening the stream only checks that the custom ringtone still resolves; the
                     // stream is closed at once, and an exception counts the same as a null
                     // stream.
                     isOpen = BaseAppKt.getAppContext().getContentResolver().openInputStream(ringtoneUri);
                  } catch (Exception e) {
                     BaseAppKt.isDebuggable();
                     isOpen = null;
                  }

                  if (isOpen != null) {
                     CommonUtils.closeFinally(isOpen, null);
                  } else {
                     // the custom ringtone can't be opened, fall back to the default ringtone
                     ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                  }
               } else {
                  // Contacts with no custom ringtone get the system default ringtone URI, so every
                  // entity carries a URI to look a title up for.
                  ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
               }

               contacts.add(new ContactEntity(idString, nameString, ringtoneUri));
            }

            result = CollectionsKt.toList(contacts);
         } catch (Throwable error) {
            // On any error the cursor is closed with that error attached and the error is
            // rethrown; the success path closes it after the list is built.
            CommonUtils.closeFinally(cursor, error);
            throw error;
         }
         CommonUtils.closeFinally(cursor, null);
      }
      return result;
   }

}
