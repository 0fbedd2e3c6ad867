/*
 * Handles the save dialog's result, called with a file title, an MP3 flag and a bitrate. With a
 * non-null title, it opens SoundResultActivity with the title, format, bitrate, a source tag, the
 * selected effect code and the engine's duration as extras. The screen opens with a shared-element
 * transition from the play switch, and the callback then logs a save event. A null title does
 * nothing, and a null bitrate throws.
 */
package app.changer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import app.audio.util.AnalyticsLogger;
import app.launch.ViewIds;

import funny.effect.sounds.changer.ChangerActivity;
import funny.effect.sounds.result.SoundResultActivity;

import inmix.voice.master.R;

public final class SaveResultCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
   public final SaveDialogAction owner;

   public SaveResultCallback(SaveDialogAction owner) {
      super(3);
      this.owner = owner;
   }

   @Override
   public Object invoke(Object titleArg, Object mp3Arg, Object bitrateArg) {
      String fileTitle = (String)titleArg;
      boolean isMp3 = (Boolean)mp3Arg;
      String bitrate = (String)bitrateArg;
      if (bitrate != null) {
         if (fileTitle != null) {
            SoundResultActivity.Companion companion = SoundResultActivity.companion;
            ChangerActivity activity = this.owner.activity;
            // The second element of selectedEffect is the effect code set by the item click
            // listener.
            int effectCode = ((Number)activity.getListController().selectedEffect.getSecond()).intValue();
            ChangerEngine controller = ChangerEngine.INSTANCE;
            long duration = ChangerEngine.duration;
            CheckBox switcher = (CheckBox)this.owner.activity.findCachedView(ViewIds.switcher);
            if (activity == null) {
               throw null;
            }

            Intent intent = new Intent(activity, SoundResultActivity.class);
            intent.putExtra("key_file_title", fileTitle);
            intent.putExtra("key_is_mp3", isMp3);
            intent.putExtra("key_bitrate", bitrate);
            // key_source is always voice_changer for requests sent from this screen.
            intent.putExtra("key_source", "voice_changer");
            intent.putExtra("key_effect_code", effectCode);
            intent.putExtra("key_duration", duration);
            // The switch and its transition name form the shared element, so the result screen
            // needs a view with the same transition name for the animation to link them.
            androidx.core.content.ContextCompat.startActivity(activity, intent, androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity, (View)switcher, switcher.getTransitionName()).toBundle());
            AnalyticsLogger logger = AnalyticsLogger.instance;
            Activity ownerActivity = this.owner.activity;
            // The event name is the event_save_file string formatted with the activity's simple
            // class name.
            logger.logEvent(ownerActivity.getString(R.string.event_save_file, new Object[]{ownerActivity.getClass().getSimpleName()}));
         }

         return kotlin.Unit.INSTANCE;
      } else {
         throw null;
      }
   }
}
