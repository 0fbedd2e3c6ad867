/*
 * Click handler for the update banner. In order, it opens the store listing for the owner
 * activity, dismisses the banner popup and logs a Main_Version_Update event.
 */
package app.main;

import android.view.View;

import app.permission.AppUtils;

import app.audio.util.AnalyticsLogger;

import funny.effect.sounds.main.VersionUpdate;

public final class VersionLinkClickListener implements View.OnClickListener {
  public final VersionUpdate versionUpdate;

  public VersionLinkClickListener(VersionUpdate versionUpdate) {
    this.versionUpdate = versionUpdate;
  }

  @Override
  public final void onClick(View view) {
    AppUtils.openStoreListing(this.versionUpdate.owner, null, null, null, 7);
    this.versionUpdate.dismissPopup();
    AnalyticsLogger.instance.logEvent("Main_Version_Update");
  }
}
