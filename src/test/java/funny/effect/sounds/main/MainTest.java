/*
 * Robolectric tests for the entry screen, the main screen, and the about and browser screens.
 * Entry tests cover the first-run guide with its storage request, the skip path, and reopening a
 * force-stopped edit in the changer over main. Main screen tests cover the drawer, every tool
 * button, the rewarded unlock in front of the mixer, Back handling, the rate prompt, dynamic
 * shortcuts, the top ad and the update banner. Most flows are checked through the intents each tap
 * starts, read with nextStarted; state that outlives a test, such as the mixer unlock time and
 * remote config values, is put back in finally blocks.
 */
package funny.effect.sounds.main;

import static funny.effect.sounds.TestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.binding.AdInfo;
import app.ads.unlock.UnlockLimitDialog;
import app.changer.ForceStopPrefs;
import app.main.DynamicBackgroundPrefs;
import app.main.UiFlags;
import app.permission.SharedPrefsCache;
import funny.effect.sounds.about.AboutActivity;
import funny.effect.sounds.about.BrowseActivity;
import funny.effect.sounds.changer.ChangerActivity;
import funny.effect.sounds.converter.FormatConverterActivity;
import funny.effect.sounds.merger.MergerActivity;
import funny.effect.sounds.mixer.MixerActivity;
import funny.effect.sounds.mysound.MySoundActivity;
import funny.effect.sounds.picker.MultiPickerActivity;
import funny.effect.sounds.picker.SinglePickerActivity;
import funny.effect.sounds.recorder.RecorderActivity;
import funny.effect.sounds.ringtone.RingtoneManagerActivity;
import funny.effect.sounds.trimmer.TrimmerActivity;
import funny.effect.sounds.widget.AdContainer;
import funny.effect.sounds.widget.BannerSwitcher;
import inmix.voice.master.R;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Before
    public void setUp() {
        FakeMediaStore.install();
        // These flags stay set between tests, so both are cleared to let each test see the
        // first-run guide and the rate prompt as if for the first time.
        UiFlags.guideShown = false;
        UiFlags.adShown = false;
    }

    private static EntryActivity launch() {
        // Uses the package's launcher intent, as the home screen would.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(EntryActivity.class, launcher);
    }

    /**
     * Class name of the next started activity, or null when nothing was started.
     */
    private static String nextClass() {
        Intent next = nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    // ------------------------------------------------------------------ entry

    @Test
    public void firstRunGuideConfirmAsksForStorageThenOpensMain() {
        // With storage denied, the guide's confirm has to ask for the permission before main can
        // open.
        shadowOf(app()).denyPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        EntryActivity entry = launch();
        // The guide shows first and opens nothing until it is answered.
        assertTrue(entry.findViewById(R.id.confirm).isShown());
        assertNull(nextClass());

        entry.findViewById(R.id.confirm).performClick();
        ShadowLooper.idleMainLooper();
        // Read storage is the first permission in the request the guide made.
        ShadowActivity.PermissionsRequest request = shadowOf(entry).getLastRequestedPermission();
        assertEquals("android.permission.READ_EXTERNAL_STORAGE", request.requestedPermissions[0]);
        // Storage is granted before the result is delivered, so checks run inside the callback
        // find it granted.
        grantStorage();
        entry.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), nextClass());
        // The entry screen finishes once main is started.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void firstRunGuideSkipOpensMainAndIsNotShownAgain() {
        // Storage is denied so that the guide shows on the first launch.
        shadowOf(app()).denyPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        EntryActivity entry = launch();
        entry.findViewById(R.id.skip).performClick();
        assertEquals(MainActivity.class.getName(), nextClass());

        EntryActivity again = launch();
        // The second launch has no skip view, so the guide is not shown again and main opens at
        // once.
        assertNull(again.findViewById(R.id.skip));
        assertEquals(MainActivity.class.getName(), nextClass());
    }

    @Test
    public void aForceStoppedEditReopensInTheChangerOverMainOnce() {
        // A saved force-stop URI and name make the next launch reopen that sound in the changer.
        grantStorage();
        Uri sound = FakeMediaStore.add(wav("edit", 300, 440), "edit", "x", 300);
        ForceStopPrefs.setForceStopUri(sound.toString());
        ForceStopPrefs.setForceStopName("edit");
        EntryActivity entry = launch();
        // The changer is started after a delay, so 200 ms of looper time is run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The changer opens on top of main, and the entry screen leaves, so Back reaches main.
        Intent changer = nextStarted();
        assertEquals(ChangerActivity.class.getName(), changer.getComponent().getClassName());
        assertEquals(sound, changer.getParcelableExtra("key_uri"));
        assertEquals("edit", changer.getStringExtra("key_file_title"));
        // Main is started right after the changer.
        assertEquals(MainActivity.class.getName(), nextClass());
        assertTrue(entry.isFinishing());

        // The saved edit is used only once: the next launch goes straight to main.
        launch();
        assertEquals(MainActivity.class.getName(), nextClass());
        // A saved sound that can no longer be opened goes to main as well.
        ForceStopPrefs.setForceStopUri("content://media/external/audio/media/999");
        launch();
        assertEquals(MainActivity.class.getName(), nextClass());
    }

    // ------------------------------------------------------------------ main screen

    private static ActivityController<MainActivity> mainController() {
        // setup drives the activity through create, start and resume; idling then runs the work it
        // posted.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class)).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** Runs the drawer's slide animation to its end (the host draws no frames). */
    private static void settle(DrawerLayout drawer) {
        // 40 steps of 20 ms give 800 ms of looper time, and each step calls computeScroll to move
        // the drawer's scroller forward.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    @Test
    public void drawerSidePanelOpensPrivacyAboutAndTogglesTheBackground() {
        MainActivity main = mainController().get();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        ((Toolbar) main.findViewById(R.id.toolbar)).getChildAt(0);
        // The toolbar's navigation button is an ImageButton child, and clicking it opens the
        // drawer.
        for (int i = 0; i < ((Toolbar) main.findViewById(R.id.toolbar)).getChildCount(); i++) {
            View child = ((Toolbar) main.findViewById(R.id.toolbar)).getChildAt(i);
            if (child instanceof android.widget.ImageButton) child.performClick();
        }
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        CheckBox stars = main.findViewById(R.id.dynamic_background);
        // The toggle is checked against the state it started from, so the test holds whichever
        // state was stored before.
        boolean before = stars.isChecked();
        stars.performClick();
        assertEquals(!before, main.findViewById(R.id.effect_stars).getVisibility() == View.VISIBLE);
        // The background choice is also stored in the preferences, not just shown.
        assertEquals(!before, DynamicBackgroundPrefs.dynamicBackgroundState.getValue(DynamicBackgroundPrefs.propertyArray[0]));

        click(main.findViewById(R.id.privacy));
        Intent browse = nextStarted();
        assertEquals(BrowseActivity.class.getName(), browse.getComponent().getClassName());
        // The privacy page's address reaches the browser as key_url.
        assertEquals(main.getString(R.string.privacy_url), browse.getStringExtra("key_url"));
        click(main.findViewById(R.id.about));
        assertEquals(AboutActivity.class.getName(), nextClass());
        click(main.findViewById(R.id.feedback));
        // Feedback starts a send-to intent.
        assertEquals(Intent.ACTION_SENDTO, nextStarted().getAction());
        click(main.findViewById(R.id.recommend));
        Intent share = nextStarted();
        // Recommend may start the share intent itself or wrap it in a chooser, so either action
        // passes.
        assertTrue(share.getAction(), Intent.ACTION_SEND.equals(share.getAction()) || Intent.ACTION_CHOOSER.equals(share.getAction()));
    }

    @Test
    public void bothButtonPagesOpenEachToolOnceItsPermissionIsGranted() {
        // With both permissions granted, every button opens its tool without asking first.
        grantStorage();
        grant("android.permission.RECORD_AUDIO");
        MainActivity main = mainController().get();

        // The trimmer is reached through the single picker, which is told the trimmer's class to
        // open next.
        click(main.findViewById(R.id.audio_trimmer));
        Intent trimmer = nextStarted();
        assertEquals(SinglePickerActivity.class.getName(), trimmer.getComponent().getClassName());
        assertEquals(TrimmerActivity.class.getName(), trimmer.getStringExtra("key_target_class"));
        click(main.findViewById(R.id.voice_changer));
        Intent recorder = nextStarted();
        assertEquals(RecorderActivity.class.getName(), recorder.getComponent().getClassName());
        // The recorder gets the voice changer's string resource ID as key_from.
        assertEquals(R.string.voice_changer, recorder.getIntExtra("key_from", 0));
        click(main.findViewById(R.id.ringtone_manager));
        assertEquals(RingtoneManagerActivity.class.getName(), nextClass());
        click(main.findViewById(R.id.my_sound));
        assertEquals(MySoundActivity.class.getName(), nextClass());

        // The merger is reached through the multi picker, allowing 2 to 10 sounds.
        click(main.findViewById(R.id.audio_merger));
        Intent merger = nextStarted();
        assertEquals(MultiPickerActivity.class.getName(), merger.getComponent().getClassName());
        assertEquals(MergerActivity.class.getName(), merger.getStringExtra("key_target_class"));
        assertEquals(2, merger.getIntExtra("key_min_count", 0));
        assertEquals(10, merger.getIntExtra("key_max_count", 0));
        // The format converter is reached through a picker that names it as key_target_class.
        click(main.findViewById(R.id.format_converter));
        assertEquals(FormatConverterActivity.class.getName(), nextStarted().getStringExtra("key_target_class"));
    }

    /** The mixer's icon carries the rewards placement "mix": a tap offers the unlock, the watched ad opens the mixer. */
    @Test
    public void theMixerButtonIsBehindTheRewardedUnlockAndTheWatchedAdOpensIt() {
        grantStorage();
        grant("android.permission.ACCESS_NETWORK_STATE");
        MainActivity main = mainController().get();
        try {
            // While the mixer is locked, a tap opens the unlock dialog and no screen.
            tap(main.findViewById(R.id.audio_mixer));
            assertNull("locked: nothing opens", nextStarted());
            UnlockLimitDialog dialog = (UnlockLimitDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            Menu menu = ((Toolbar) dialog.findViewById(R.id.toolbar)).getMenu();
            // The first toolbar menu item closes the dialog and unlocks nothing.
            menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShowing());
            assertNull("closed: nothing opens", nextStarted());

            tap(main.findViewById(R.id.audio_mixer));
            // Unlock plays the rewarded ad, and the mixer's picker starts once it is watched.
            ShadowDialog.getLatestDialog().findViewById(R.id.unlock).performClick();
            Intent[] mixer = new Intent[1];
            waitFor("the mixer's picker", () -> (mixer[0] = nextStarted()) != null);
            // Lets the click debouncer's 300 ms run out, as click() does, so later tests' clicks count.
            ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
            assertEquals(MultiPickerActivity.class.getName(), mixer[0].getComponent().getClassName());
            assertEquals(MixerActivity.class.getName(), mixer[0].getStringExtra("key_target_class"));
            // The mixer's picker allows at most 2 sounds.
            assertEquals(2, mixer[0].getIntExtra("key_max_count", 0));
        } finally {
            // Resetting the unlock time keeps the unlock from carrying over into later tests.
            SharedPrefsCache.put("rewards_file", "mixUnlockTime", 0L);
        }
    }

    @Test
    public void trimmerButtonWithoutStorageAsksFirst() {
        // Storage is denied so that the trimmer button has to ask first.
        shadowOf(app()).denyPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity main = mainController().get();
        click(main.findViewById(R.id.audio_trimmer));
        assertNull(nextStarted());
        ShadowLooper.idleMainLooper();
        // A rationale dialog may or may not come before the request, so the test handles both
        // cases.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            // A rationale comes first: accept it.
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                    .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals("android.permission.READ_EXTERNAL_STORAGE", request.requestedPermissions[0]);
        grantStorage();
        // A grant result of 0 is PERMISSION_GRANTED; once it is delivered the picker opens.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        ShadowLooper.idleMainLooper();
        assertEquals(SinglePickerActivity.class.getName(), nextClass());
    }

    @Test
    public void backClosesTheDrawerThenReturnsToTheFirstPageThenLeaves() {
        MainActivity main = mainController().get();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        MainButtonViewPager pager = main.findViewById(R.id.view_pager);
        // Starts on page 1 with the drawer open without animation, so each Back undoes one step.
        pager.setCurrentItem(1);
        drawer.openDrawer(GravityCompat.START, false);

        // The first Back closes only the drawer and leaves the page as it was.
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(1, pager.getCurrentItem());
        // The second Back goes back to page 0 without leaving.
        main.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(main.isFinishing());
        // The third Back, on page 0 with the drawer closed, finishes main.
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNewIntentWithAnActionOffersTheRatePromptOnce() {
        ActivityController<MainActivity> controller = mainController();
        // A new intent that carries an action offers the rate prompt after a delay, so 600 ms of
        // looper time is run.
        controller.newIntent(new Intent(Intent.ACTION_VIEW).setClass(app(), MainActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue("rate prompt", UiFlags.adShown);
        android.app.Dialog rate = ShadowDialog.getLatestDialog();
        assertNotNull(rate);
        assertTrue(rate.isShowing());

        // After the prompt is dismissed, a second such intent shows no new dialog: the latest
        // dialog is still the first one.
        rate.dismiss();
        controller.newIntent(new Intent(Intent.ACTION_VIEW).setClass(app(), MainActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void mainIsSingleTopSoBackToMainReachesOnNewIntent() throws Exception {
        // The manifest launch mode must be single top for onNewIntent to be reached when going
        // back to main.
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP, app().getPackageManager()
                .getActivityInfo(new android.content.ComponentName(app(), MainActivity.class), 0).launchMode);
    }

    @Test
    public void stoppingMainSyncsTheDynamicShortcuts() {
        grantStorage();
        grant("android.permission.RECORD_AUDIO");
        ActivityController<MainActivity> controller = mainController();
        // Leaving main (not opening a tool over it) syncs the shortcuts.
        controller.get().finish();
        controller.pause().stop();
        ShortcutManager shortcuts = app().getSystemService(ShortcutManager.class);
        // The shortcuts are set asynchronously, so the test polls until there are two.
        waitFor("the shortcuts", () -> shortcuts.getDynamicShortcuts().size() == 2);
        List<String> ids = new ArrayList<>();
        for (ShortcutInfo info : shortcuts.getDynamicShortcuts()) ids.add(info.getId());
        assertTrue(ids.toString(), ids.contains("id_trimmer") && ids.contains("id_changer"));
        // The trimmer shortcut is found by ID because the test does not fix the order of the list.
        ShortcutInfo trimmer = shortcuts.getDynamicShortcuts().get(ids.indexOf("id_trimmer"));
        assertEquals(app().getString(R.string.audio_trimmer), trimmer.getShortLabel().toString());
    }

    /** With the app's defaults no newer version is named, and the top ad loads into ad_container. */
    @Test
    public void theTopAdLoadsWithTheAppsDefaults() {
        MainActivity main = mainController().get();
        AdContainer container = main.findViewById(R.id.ad_container);
        // The ad is in place once the container has a child and the switcher around it shows its
        // second child.
        waitFor("the top ad", () -> container.getChildCount() > 0 && ((BannerSwitcher) container.getParent()).getDisplayedChild() == 1);
        assertEquals("placeholder-main-top", ((AdInfo) container.getTag(R.id.tag_ad_info)).unitId);
    }

    @Test
    public void aNewerVersionShowsTheUpdateBannerWhoseTapLoadsTheTopAd() {
        // The default value is kept so that finally can restore it for later tests.
        String defaults = FirebaseRemoteConfig.getInstance().getString("fun_app_update");
        // versionCode 99 counts as a newer version, which brings up the update banner.
        remote("fun_app_update", "{\"versionCode\": 99}");
        try {
            MainActivity main = mainController().get();
            waitFor("the update banner", () -> shadowOf(app()).getLatestPopupWindow() != null);
            TextView banner = (TextView) shadowOf(app()).getLatestPopupWindow().getContentView();
            assertEquals(main.getString(R.string.version_update), banner.getText().toString());
            AdContainer container = main.findViewById(R.id.ad_container);
            // While the banner is up, the top ad has not loaded.
            assertEquals(0, container.getChildCount());

            banner.performClick();
            // Tapping the banner starts a view intent and then lets the top ad load.
            assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
            waitFor("the top ad", () -> container.getChildCount() > 0);
        } finally {
            remote("fun_app_update", defaults);
        }
    }

    // ------------------------------------------------------------------ about and browser

    @Test
    public void aboutShowsTheAppNameAndVersion() {
        AboutActivity about = start(AboutActivity.class, new Intent(app(), AboutActivity.class));
        // The version text is the app name followed by " v1.0".
        assertEquals(about.getString(R.string.app_name) + " v1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
    }

    @Test
    public void browserLoadsTheGivenPage() {
        BrowseActivity browse = start(BrowseActivity.class, new Intent(app(), BrowseActivity.class)
                .putExtra("key_url", "https://example.com/privacy").putExtra("key_title", "Privacy"));
        // The page comes from key_url and the toolbar title from key_title.
        assertEquals("https://example.com/privacy",
                shadowOf((android.webkit.WebView) browse.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("Privacy", String.valueOf(((Toolbar) browse.findViewById(R.id.toolbar)).getTitle()));
    }
}
