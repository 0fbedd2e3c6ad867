/*
 * Robolectric tests for the ringtone manager screen and the per-contact ringtone list. setUp fills
 * a fake media store with three sounds and makes them the call, alarm and notification defaults,
 * so each test starts from known names. manager() and contactsList() start a screen and wait until
 * its asynchronous loading shows up before any assertion runs. Picker round trips go through
 * answer(), which returns the intent the screen asked for and feeds back a chosen URI. The rewards
 * unlock time is shared preference state, so it is set back to 0 in a finally block to keep the
 * contacts row locked for other tests.
 */
package funny.effect.sounds.ringtone;

import static funny.effect.sounds.TestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.contacts.ringtone.ContactEntity;
import app.permission.AppUtils;
import app.permission.SharedPrefsCache;
import app.contacts.ringtone.ContactsRingtoneLauncher;
import inmix.voice.master.R;

@RunWith(RobolectricTestRunner.class)
public class RingtoneTest {

    /**
     * URIs of the three fake sounds, made anew in each setUp; tests compare picker extras, system
     * defaults and row texts against them.
     */
    private Uri bells, chimes, birds;

    @Before
    public void setUp() {
        grantStorage();
        FakeMediaStore.install();
        playableMedia();
        bells = FakeMediaStore.add(wav("bells", 300, 440), "Bells", "x", 300);
        chimes = FakeMediaStore.add(wav("chimes", 300, 550), "Chimes", "x", 300);
        birds = FakeMediaStore.add(wav("birds", 300, 660), "Birds", "x", 300);
        // Each type gets a different sound, so a test can tell which default changed; the alarm
        // test relies on call staying Bells and notification staying Birds.
        RingtoneManager.setActualDefaultRingtoneUri(app(), RingtoneManager.TYPE_RINGTONE, bells);
        RingtoneManager.setActualDefaultRingtoneUri(app(), RingtoneManager.TYPE_ALARM, chimes);
        RingtoneManager.setActualDefaultRingtoneUri(app(), RingtoneManager.TYPE_NOTIFICATION, birds);
        // The name cache is static and outlives a single test, so a name resolved earlier could
        // otherwise hide the defaults set here.
        ContactEntity.ringtoneNameCache.clear();
    }

    /**
     * Reads the current text of a view by id; the view must be a TextView or the cast throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private RingtoneManagerActivity manager() {
        RingtoneManagerActivity activity = start(RingtoneManagerActivity.class, new Intent(app(), RingtoneManagerActivity.class));
        // Names load asynchronously, and a row holds a newline only once its label and name have
        // been joined (label + "\n" + name, as the first test asserts).
        waitFor("the current names", () -> text(activity, R.id.notification_ringtone).contains("\n"));
        return activity;
    }

    @Test
    public void managerShowsTheCurrentCallAlarmAndNotificationRingtones() {
        RingtoneManagerActivity activity = manager();
        // Each row shows its label string, a newline, then the title the fake media store holds
        // for the current default.
        assertEquals(activity.getString(R.string.manage_call_ringtone) + "\nBells", text(activity, R.id.call_ringtone));
        assertEquals(activity.getString(R.string.manage_alarm_ringtone) + "\nChimes", text(activity, R.id.alarm_ringtone));
        assertEquals(activity.getString(R.string.manage_notification_ringtone) + "\nBirds", text(activity, R.id.notification_ringtone));
    }

    @Test
    public void pickedAlarmBecomesTheDefaultAndItsNameShows() {
        RingtoneManagerActivity activity = manager();
        // The click starts the system picker for a result; answer returns that request and
        // delivers RESULT_OK with Bells as the pick.
        click(activity.findViewById(R.id.alarm_ringtone));

        Intent asked = answer(activity, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, bells));
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, asked.getAction());
        assertEquals(RingtoneManager.TYPE_ALARM, asked.getIntExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, 0));
        // The picker opens on the current alarm default, which setUp made Chimes.
        assertEquals(chimes, asked.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI));
        assertEquals(bells, RingtoneManager.getActualDefaultRingtoneUri(app(), RingtoneManager.TYPE_ALARM));
        // The default has already changed at this point, but the label refreshes asynchronously,
        // so the test waits for it.
        waitFor("the new name", () -> text(activity, R.id.alarm_ringtone).endsWith("Bells"));
        // The other types are untouched.
        assertEquals(bells, RingtoneManager.getActualDefaultRingtoneUri(app(), RingtoneManager.TYPE_RINGTONE));
        assertEquals(birds, RingtoneManager.getActualDefaultRingtoneUri(app(), RingtoneManager.TYPE_NOTIFICATION));
    }

    @Test
    public void contactsRowIsBehindTheRewardedUnlockAndOpensTheListOnceUnlocked() {
        // Contacts permissions are granted up front, so the only thing stopping the list in the
        // first half is the lock.
        grant("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS");
        FakeContacts.install();
        RingtoneManagerActivity locked = manager();
        tap(locked.findViewById(R.id.contacts_ringtone));
        // While locked, the tap starts no activity and shows a dialog with a visible unlock button
        // instead.
        assertNull("locked: nothing opens", nextStarted());
        assertTrue("the unlock offer", ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.unlock).isShown());

        // Unlocked within the last day, the row is free: after the contacts permission the list opens.
        SharedPrefsCache.put("rewards_file", "ringtoneManagerUnlockTime", AppUtils.currentTimeMillis());
        // The finally block resets the unlock time even when an assertion fails, so the stored
        // value cannot leak into later tests.
        try {
            // A new manager instance is started after the unlock time is stored, and its row opens
            // the list directly.
            RingtoneManagerActivity free = manager();
            tap(free.findViewById(R.id.contacts_ringtone));
            Intent next = nextStarted();
            assertEquals(ContactsRingtoneActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            SharedPrefsCache.put("rewards_file", "ringtoneManagerUnlockTime", 0L);
        }
    }

    // ------------------------------------------------------------------ contacts list

    private ContactsRingtoneActivity contactsList() {
        // Seeds three contacts in row order: Anna with Chimes, Bob with no ringtone, and Hannah
        // with Birds. The tests address rows 0, 1 and 2 by that order.
        grant("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS");
        FakeContacts.install();
        FakeContacts.add("1", "Anna", chimes.toString());
        FakeContacts.add("2", "Bob", null);
        FakeContacts.add("3", "Hannah", birds.toString());
        RingtoneManagerActivity manager = manager();
        // The launcher runs through the manager as the contacts row would, and the intent it
        // started is then run as the list screen.
        new ContactsRingtoneLauncher(manager).invoke();
        ContactsRingtoneActivity activity = start(ContactsRingtoneActivity.class, nextStarted());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter is attached and filled asynchronously; a count of three or more means every
        // seeded contact has loaded.
        waitFor("the contacts", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        return activity;
    }

    /**
     * Returns the ringtone label of the row at position; row() comes from the shared test kit.
     */
    private static String ringtoneText(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.ringtone)).getText().toString();
    }

    @Test
    public void contactsListShowsEachContactsRingtoneAndPreviewsIt() {
        ContactsRingtoneActivity activity = contactsList();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals("Anna", ((TextView) row(list, 0).findViewById(R.id.title)).getText().toString());
        assertEquals("Chimes", ringtoneText(list, 0));
        assertEquals("Birds", ringtoneText(list, 2));
        // Bob has none: the default call ringtone stands for it.
        ContactEntity bob = ((ContactRingtoneAdapter) list.getAdapter()).getData().get(1);
        // A contact with no ringtone gets the default call ringtone URI in its ringtoneUri rather
        // than null.
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE), bob.ringtoneUri);

        // Hannah's operation toggle, at position 2, starts a preview; the checked state and the
        // selected pair's contact id "3" confirm which row plays.
        CompoundButton preview = row(list, 2).findViewById(R.id.operation);
        preview.performClick();
        assertTrue(preview.isChecked());
        assertEquals("3", ((ContactRingtoneAdapter) list.getAdapter()).getSelected().getSecond().contactId);
    }

    @Test
    public void contactsSearchFiltersByName() {
        ContactsRingtoneActivity activity = contactsList();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        MenuItem search = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("AN", false);
        ShadowLooper.idleMainLooper();
        // "AN" keeps Anna and Hannah but drops Bob, so the name match ignores case; setQuery
        // without submit still filters once the looper idles.
        assertEquals(2, list.getAdapter().getItemCount());
        ((SearchView) search.getActionView()).setQuery("", false);
        ShadowLooper.idleMainLooper();
        // An empty query brings back all three contacts.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void pickedRingtoneBecomesTheContactsOwn() {
        ContactsRingtoneActivity activity = contactsList();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Bob's row, at position 1, opens the picker for a result; the wait covers the
        // asynchronous start.
        clickRow(list, 1);
        waitFor("the ringtone picker", () -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivityForResult() != null);

        Intent asked = answer(activity, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, bells));
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, asked.getAction());
        // The pick is written to contact "2" in FakeContacts, and the row label shows the new
        // name.
        assertEquals(bells.toString(), FakeContacts.ringtoneOf("2"));
        assertEquals("Bells", ringtoneText(list, 1));

        // A contact deleted meanwhile takes no ringtone: its row keeps the old one and the failure shows.
        FakeContacts.rows.remove(0);
        // Anna's fake row was just removed at index 0, so the write that follows this pick has no
        // contact to update.
        clickRow(list, 0);
        waitFor("the ringtone picker", () -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivityForResult() != null);
        answer(activity, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, birds));
        // The failed write leaves the row on its old name, Chimes, and shows the operation_failure
        // toast.
        assertEquals("Chimes", ringtoneText(list, 0));
        assertEquals(activity.getString(R.string.operation_failure), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
