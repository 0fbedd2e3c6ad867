/*
 * Tap-target listener for the recommend highlight shown over a MainButtonIconView. A tap on the
 * target clicks the icon's parent view, closes the highlight and records an analytics event.
 */
package app.main;

import android.view.View;
import android.view.ViewParent;

import app.audio.util.AnalyticsLogger;

import funny.effect.sounds.main.MainButtonIconView;

/**
 * Forwards the tap to the icon's parent view and logs it.
 */
public final class RecommendClickListener extends com.getkeepsafe.taptargetview.TapTargetView.Listener {
  public final MainButtonIconView iconView;

  public RecommendClickListener(MainButtonIconView iconView) {
    this.iconView = iconView;
  }

  @Override
  public void onTargetClick(com.getkeepsafe.taptargetview.TapTargetView view) {
    ViewParent parent = iconView.getParent();
    // Only a parent that is a View can be clicked. Any other ViewParent counts as no parent, and
    // that click is skipped.
    if (!(parent instanceof View)) {
      parent = null;
    }
    View clickView = (View) parent;
    if (clickView != null) {
      clickView.performClick();
    }
    if (view != null) {
      // Passing true tells TapTargetView that the target itself was tapped.
      view.dismiss(true);
    }
    AnalyticsLogger.instance.logEvent("Tap_Recommend_VoiceChanger");
  }
}
