/*
 * Robolectric tests of PermissionHelper.requestAudioPermission for RECORD_AUDIO. They cover a
 * granted request, a grant delivered after the activity is recreated, an interrupted request with
 * empty result arrays, and a refusal that sends the user to the app's settings screen. Each
 * request records "granted" or "result <code>" into the calls field, which starts empty because
 * JUnit makes a new instance for each test. answer() replays the last recorded request with a
 * single grant value.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    /**
     * Holds the callbacks' reports in order, so a test can check both what ran and how often.
     */
    private final List<String> calls = new ArrayList<>();

    private AppCompatActivity requestRecordPermission() {
        return requestRecordPermission(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
    }

    private AppCompatActivity requestRecordPermission(AppCompatActivity activity) {
        PermissionHelper.requestAudioPermission(activity, null,
                code -> { calls.add("result " + code); return Unit.INSTANCE; },
                () -> { calls.add("granted"); return Unit.INSTANCE; });
        return activity;
    }

    private static void answer(Activity activity, int grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Guards that the helper asked for RECORD_AUDIO first, so the single grant value lines up
        // with it.
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{grant});
    }

    @Test
    public void grantedRequestRunsOnGranted() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Denying first makes the helper actually request the permission.
        app.denyPermissions(Manifest.permission.RECORD_AUDIO);
        AppCompatActivity activity = requestRecordPermission();
        // Nothing is reported until the request is answered.
        assertTrue(calls.isEmpty());

        // The grant is set in the shadow before the answer, so hasPermissions agrees with the
        // result.
        app.grantPermissions(Manifest.permission.RECORD_AUDIO);
        answer(activity, PackageManager.PERMISSION_GRANTED);

        assertEquals(List.of("granted"), calls);
        assertTrue(PermissionHelper.hasPermissions(PermissionHelper.recordPermissions));
    }

    /** A result that comes after a rotation still reaches its request's callback. */
    @Test
    public void grantAfterRotationRunsOnGranted() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.denyPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The request is captured before the recreate, because the new activity instance has no
        // record of it.
        ShadowActivity.PermissionsRequest request = shadowOf(requestRecordPermission(controller.get())).getLastRequestedPermission();
        // Recreation replaces the activity with a new instance.
        controller.recreate();

        app.grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The result reaches the new instance, yet the original request's callback still records
        // "granted".
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of("granted"), calls);
    }

    /** An interrupted request (empty results) is not taken as granted. */
    @Test
    public void interruptedRequestIsNotGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        AppCompatActivity activity = requestRecordPermission();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Empty arrays are what the system sends when a request is interrupted.
        activity.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        assertEquals(List.of("result -3"), calls);
    }

    @Test
    public void refusedRequestOpensSettingsAndReportsDenialOnReturn() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        AppCompatActivity activity = requestRecordPermission();
        // Denying without a rationale leads to the settings screen rather than a result callback.
        answer(activity, PackageManager.PERMISSION_DENIED);

        // Refused without a rationale: the app settings screen is opened for a result.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        // The settings screen is started for a result, so its return can be reported.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertTrue(calls.isEmpty());

        // Back from settings still without the permission.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        // Returning without the permission reports code -1 through the result callback.
        assertEquals(List.of("result -1"), calls);
        assertFalse(PermissionHelper.isGranted(Manifest.permission.RECORD_AUDIO));
    }
}
