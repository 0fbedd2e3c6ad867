/*
 * Progress callback from playback, called with a progress value, a finished flag and a URI. It
 * updates the progress UI only while the shared flag is true. Once finished, it clears the playing
 * state and unchecks the switch.
 */
package app.changer;

import android.net.Uri;

import funny.effect.sounds.changer.ChangerActivity;

import kotlin.jvm.internal.Ref.BooleanRef;

public final class PlaybackCompletionHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
   public final ChangerActivity activity;
   /**
    * When this same BooleanRef is also given to SeekBarListener, a drag during playback sets it
    * false, and the progress bar stops following playback until the drag ends.
    */
   public final BooleanRef playingState;

   public PlaybackCompletionHandler(ChangerActivity activity, BooleanRef playingState) {
      super(3);
      this.activity = activity;
      this.playingState = playingState;
   }

   @Override
   public Object invoke(Object progressArg, Object finishedArg, Object uriArg) {
      int progress = ((Number)progressArg).intValue();
      boolean finished = (Boolean)finishedArg;
      Uri uri = (Uri)uriArg;
      if (this.playingState.element) {
         ChangerActivity.updateProgressUi(this.activity, progress);
      }

      if (finished) {
         this.activity.setPlaying(false);
         this.activity.uncheckSwitch();
      }

      return kotlin.Unit.INSTANCE;
   }
}
