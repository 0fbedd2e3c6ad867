/*
 * Reacts to the play switch. Checking it starts the selected effect unless the activity already
 * reports playing. Unchecking it pauses active playback, finishes engine tasks and resets the
 * progress display to 0. The isPlaying checks on both sides keep a switch change made after
 * playback has already started or stopped, such as the item click listener checking the switch,
 * from starting or stopping playback a second time.
 */
package app.changer;

import android.view.View;
import android.widget.CompoundButton;

import app.android.util.CommonUtils;
import app.launch.ViewIds;
import app.permission.Logger;

import funny.effect.sounds.changer.ChangerActivity;
import funny.effect.sounds.nativebridge.FmodLocalApi;
import funny.effect.sounds.widget.PlayWaveView;

public final class PlayToggleListener implements CompoundButton.OnCheckedChangeListener {
   public final ChangerActivity activity;

   public PlayToggleListener(ChangerActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      // The screen stays on and the wave view shows only while checked.
      CommonUtils.setKeepScreenOn(this.activity, isChecked);
      ((PlayWaveView)this.activity.findCachedView(ViewIds.play_wave)).setVisibility(isChecked ? View.VISIBLE : View.GONE);
      Logger.log("ChangerController", "isChecked=" + isChecked + " isPlaying=" + this.activity.isPlaying());
      if (isChecked) {
         if (!this.activity.isPlaying()) {
            this.activity.setPlaying(true);
            ChangerController listController = this.activity.getListController();
            // Plays the effect code held as the second element of selectedEffect, the last one
            // chosen in the list.
            listController.playEffect(((Number)listController.selectedEffect.getSecond()).intValue());
         }
      } else {
         ChangerEngine controller;
         if (this.activity.isPlaying()) {
            this.activity.setPlaying(false);
            controller = ChangerEngine.INSTANCE;
            if (controller.isPlaybackActive()) {
               FmodLocalApi.INSTANCE.pause(true);
            }

            controller.finishTasks(false);
         }

         // The progress display goes back to 0 on every uncheck, even when nothing was playing.
         ChangerActivity.updateProgressUi(this.activity, 0);
      }

   }
}
