/*
 * Owns the rewarded-ad gate for the contacts ringtone button and decorates set-as buttons with a
 * badge icon. The ad placement comes from the remote config key "result_contacts", and success
 * feedback is passed to the ad controller. `decorate` decides per view whether a touch condition
 * is attached or removed.
 */
package app.result;

import android.widget.TextView;

import app.ads.unlock.RemoteConfig;
import app.ads.unlock.RewardsAdController;
import app.android.util.CommonUtils;
import app.launch.ViewIds;
import app.permission.ConditionalTouchListener;
import app.ui.loading.ProIconFactory;

import funny.effect.sounds.result.SoundResultActivity;

import org.json.JSONObject;

public final class RingtoneController {
   public final SoundResultActivity activity;
   public final RewardsAdController<TextView> touchTargets;

   public RingtoneController(SoundResultActivity activity) {
      this.activity = activity;
      JSONObject rewardIds = RemoteConfig.adRewardsIds;
      String placement;
      // With no rewards config, or no string for the key, the placement falls back to an empty
      // string.
      if (rewardIds == null || (placement = rewardIds.optString("result_contacts")) == null) {
         placement = "";
      }

      ResetAction onUnlocked = ResetAction.INSTANCE;
      this.touchTargets = new RewardsAdController<>(activity, placement, "contacts", onUnlocked);
   }

   /**
    * The badge uses `color` for both of its color arguments and a size of `dpToPx(44)`. It is set
    * as the view's second compound drawable.
    */
   public final void decorate(TextView view, int color, boolean locked) {
      CommonUtils.setCompoundDrawables(view, null, ProIconFactory.createBadge(color, color, locked, CommonUtils.dpToPx(44)), null, null);
      // The touch condition applies only while the view is locked and `isUnlockValid` returns
      // false; in every other case any condition is removed.
      if (locked && !this.touchTargets.isUnlockValid()) {
         RewardsAdController<TextView> rewards = this.touchTargets;
         // Attach the touch condition only once per view.
         if (view.getTag(ViewIds.tag_touch_conditional) == null) {
            new ConditionalTouchListener<>(view, rewards);
            view.setTag(ViewIds.tag_touch_conditional, Boolean.TRUE);
         }
      } else {
         ConditionalTouchListener.removeTouchCondition(view);
      }

   }
}
