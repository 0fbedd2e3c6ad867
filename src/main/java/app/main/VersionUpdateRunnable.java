/*
 * UI-thread step of the update check that chooses one of three outcomes from the version numbers.
 * A forced update shows a message whose button opens the store listing, finishes the owner
 * activity and logs Main_Force_Update. A newer version that is not forced gets a one-line
 * scrolling banner popup under the anchor view, which opens the store when tapped. Otherwise the
 * owner's dismissCallback runs, if one is set.
 */
package app.main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.permission.AppUtils;

import app.audio.util.AnalyticsLogger;

import funny.effect.sounds.main.VersionUpdate;

import app.android.util.CommonUtils;

import inmix.voice.master.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;

public final class VersionUpdateRunnable implements Runnable {
  public final int versionDelta;
  public final int forceDelta;
  public final String forceVersions;
  public final int currentVersion;
  public final VersionCheckCoroutine versionCheck;

  public VersionUpdateRunnable(int versionDelta, int forceDelta, String forceVersions, int currentVersion, VersionCheckCoroutine versionCheck, CoroutineScope scope) {
    this.versionDelta = versionDelta;
    this.forceDelta = forceDelta;
    this.forceVersions = forceVersions;
    this.currentVersion = currentVersion;
    this.versionCheck = versionCheck;
  }

  @Override // java.lang.Runnable
  public final void run() {
    int versionDelta = this.versionDelta;

    // Example: with forceDelta 5, a delta of 6 forces an update and a delta of 5 does not.
    // forceDelta 0 or below turns the gap rule off. forceVersions is matched as a case-sensitive
    // substring, so current version 12 also matches a list containing 112.
    int forceDelta = this.forceDelta;
    // Forced update when the gap exceeds forceDelta or the current version is among forceVersions
    if ((1 <= forceDelta && versionDelta > forceDelta) || kotlin.text.StringsKt.contains(this.forceVersions,
        String.valueOf(this.currentVersion), false)) {
      // Runs from the message's update button. It opens the store listing first and then finishes
      // the owner activity.
      final class ForceUpdateAction extends Lambda<Unit> implements Function0<Unit> {
        ForceUpdateAction() {
          super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public Unit invoke() {
          AppUtils.openStoreListing(VersionUpdateRunnable.this.versionCheck.versionUpdate.owner, null, null, null, 7);
          VersionUpdateRunnable.this.versionCheck.versionUpdate.owner.finish();
          AnalyticsLogger.instance.logEvent("Main_Force_Update");
          return Unit.INSTANCE;
        }
      }
      CommonUtils.showMessage(this.versionCheck.versionUpdate.owner,
          CommonUtils.getString(R.string.version_too_old), CommonUtils.getString(R.string.update_now), new ForceUpdateAction());
    } else if (versionDelta > 0) {
      VersionUpdate update = this.versionCheck.versionUpdate;

      if (update != null) {
        TextView alert = new TextView(update.owner);
        alert.setText(update.owner.getString(R.string.version_update));
        alert.setTextSize(14.0f);
        // 16 dp of side padding, converted to pixels for the screen density.
        int padding = CommonUtils.dpToPx(16);
        alert.setPadding(padding, 0, padding, 0);
        // Single line with marquee ellipsizing; the view must be selected for the marquee to
        // scroll.
        alert.setSingleLine();
        alert.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        alert.setSelected(true);
        alert.setTypeface(AppUtils.fontLight);
        alert.setTextColor(CommonUtils.getColor(R.color.colorPrimaryDark));
        alert.setGravity(Gravity.CENTER_VERTICAL);
        alert.setBackground(new ColorDrawable(Color.LTGRAY));
        // The banner spans the screen width and sits just below anchorView, nudged up by CommonUtils.dpToPx(10).
        PopupWindow window = new PopupWindow(alert, AppUtils.getScreenWidth(), CommonUtils.dpToPx(28));
        alert.setOnClickListener(new VersionLinkClickListener(update));
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(false);
        window.showAsDropDown(update.anchorView, 0, CommonUtils.dpToPx(-10));
        // Kept on the VersionUpdate, the same object the banner's click listener calls
        // dismissPopup on.
        update.popup = window;
      } else {
        throw null;
      }
    } else {
      // Delta of 0 or less, for example remote 117 and local 117: no banner, only the optional
      // dismiss callback.
      Function0<Unit> callback = this.versionCheck.versionUpdate.dismissCallback;
      if (callback != null) {
        callback.invoke();
      }
    }
  }
}
