/*
 * Seek bar listener for the changer screen. Moves made by the user seek playback to the new
 * progress. The shared BooleanRef is cleared when a drag starts during playback and set again when
 * the drag ends.
 */
package app.changer;

import android.widget.SeekBar;

import funny.effect.sounds.changer.ChangerActivity;

import kotlin.jvm.internal.Ref.BooleanRef;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
   public final ChangerActivity activity;
   public final BooleanRef trackingState;

   public SeekBarListener(ChangerActivity activity, BooleanRef trackingState) {
      this.activity = activity;
      this.trackingState = trackingState;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // Progress set from code has fromUser false and is ignored, so updating the bar during
      // playback never triggers a seek.
      if (fromUser && seekBar != null) {
         ChangerActivity.seekToProgress(this.activity, seekBar, progress);
      }

   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
      if (this.activity.isPlaying()) {
         this.trackingState.element = false;
      }

   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
      // Set back to true on every release, even when the drag began while nothing was playing.
      this.trackingState.element = true;
   }
}
