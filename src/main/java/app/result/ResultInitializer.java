/*
 * Runnable that finishes setting up the result screen for a saved file. It plays a celebration
 * when the activity has a save task, adds the help and share toolbar items, and fills the player's
 * title and duration. It then wires playback and seek listeners and the four set-as buttons.
 * Finally it lets the activity's ad controller run when idle. The `uri` and `title` given at
 * construction are used by every listener it creates, including the menu actions, which reach back
 * into this object.
 */
package app.result;

import android.net.Uri;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ads.BaseDelayedShower;
import app.android.util.CommonUtils;
import app.audio.ui.WaveToggleListener;
import app.audio.util.PreventRepeatClick;
import app.audio.util.RingtoneExtensionsKt;
import app.audio.util.SmartTouchCallback;
import app.base.BaseAppKt;
import app.launch.ViewIds;
import app.permission.AppUtils;
import app.ui.animation.AnimatedElementsDrawable;
import app.ui.animation.StarParticle;

import funny.effect.sounds.result.SoundResultActivity;
import funny.effect.sounds.widget.AudioFilePlayer;

import inmix.voice.master.R;

public final class ResultInitializer implements Runnable {
   public final SoundResultActivity activity;
   public final Uri uri;
   public final String title;
   public final RingtoneController ringtones;

   public ResultInitializer(SoundResultActivity activity, Uri uri, String title, RingtoneController ringtones) {
      this.activity = activity;
      this.uri = uri;
      this.title = title;
      this.ringtones = ringtones;
   }

   @Override
   public void run() {
      SoundResultActivity activity = this.activity;
      // The star burst, sound and haptic tick happen only when `saveTask` is non-null.
      if (activity.saveTask != null) {
         // A freshly saved result gets a star burst, a sound and a haptic tick.
         StarParticle[] particles = new StarParticle[40];

         // Forty particles are created, each with the same 1.2F argument.
         for(int i = 0; i < 40; ++i) {
            particles[i] = new StarParticle(1.2F);
         }

         AnimatedElementsDrawable drawable = new AnimatedElementsDrawable<>(particles);
         ((AudioFilePlayer)activity.findCachedView(ViewIds.audio_player)).setBackground(drawable);
         // The particle drawable becomes the player's background and animates for 2000
         // milliseconds.
         drawable.startAnimation(2000L);
         AppUtils.playRingtone(Uri.parse("android.resource://" + BaseAppKt.getAppContext().getPackageName() + "/2131623936"));
         ((AudioFilePlayer)activity.findCachedView(ViewIds.audio_player)).performHapticFeedback(0);
      }

      Toolbar toolbar = (Toolbar)this.activity.findViewById(R.id.toolbar);
      // The help item is index 0 and the share item is index 1 of `MenuClickAction`; both get
      // icons from `createAccentDrawable`.
      CommonUtils.addMenuItem(toolbar, R.string.help, RingtoneExtensionsKt.createAccentDrawable(R.drawable.ic_help_white_24dp), R.id.menu_help, new MenuClickAction(0, this));
      CommonUtils.addMenuItem(toolbar, R.string.share, RingtoneExtensionsKt.createAccentDrawable(R.drawable.ic_share_white_24dp), R.id.menu_share, new MenuClickAction(1, this));
      AudioFilePlayer player = (AudioFilePlayer)this.activity.findCachedView(ViewIds.audio_player);
      Uri uri = this.uri;
      String title = this.title;
      ((TextView)player.findCachedView(ViewIds.file_title)).setText(title);
      // The duration is filled only when the total-time view carries a tag. The duration string
      // must parse as a long; for example, "65000" is formatted with `formatDate(65000)`. A null
      // or non-numeric value leaves the text unchanged.
      if (((TextView)player.findCachedView(ViewIds.total_time)).getTag() != null) {
         String duration = RingtoneExtensionsKt.getAudioDuration(uri);
         if (duration != null) {
            Number number = kotlin.text.StringsKt.toLongOrNull(duration);
            if (number != null) {
               long millis = number.longValue();
               ((TextView)player.findCachedView(ViewIds.total_time)).setText(RingtoneExtensionsKt.formatDate(millis));
            }
         }
      }

      CheckBox switcher = (CheckBox)player.findCachedView(ViewIds.switcher);
      // The switcher's toggle listener is bound to this player and uri.
      WaveToggleListener toggleListener = new WaveToggleListener(player, uri);
      switcher.setOnCheckedChangeListener(toggleListener);
      ((SeekBar)player.findCachedView(ViewIds.seek_bar)).setOnSeekBarChangeListener(player);
      RingtoneController ringtones = this.ringtones;
      // One click listener serves all four set-as buttons; it tells them apart by view id.
      RingtoneClickListener clickListener = new RingtoneClickListener(ringtones, uri);
      // The call button is wired through `PreventRepeatClick`, while the alarm, notification and
      // contacts buttons each get their own `SmartTouchCallback` with 300L.
      PreventRepeatClick.setDebouncedClickListener((TextView)ringtones.activity.findCachedView(ViewIds.call_ringtone), clickListener, 0L, 2);
      ((TextView)ringtones.activity.findCachedView(ViewIds.alarm_ringtone)).setOnClickListener(new SmartTouchCallback(clickListener, 300L));
      ((TextView)ringtones.activity.findCachedView(ViewIds.notification_ringtone)).setOnClickListener(new SmartTouchCallback(clickListener, 300L));
      ((TextView)ringtones.activity.findCachedView(ViewIds.contacts_ringtone)).setOnClickListener(new SmartTouchCallback(clickListener, 300L));
      // Skipped when the activity has no ad controller.
      BaseDelayedShower adController = this.activity.adController;
      if (adController != null) {
         adController.runWhenIdle();
      }

   }
}
