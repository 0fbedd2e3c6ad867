/*
 * Handles a tap on an effect in the changer list. Unless the tapped effect is already selected and
 * playing, it pauses active playback, records the new selection in the controller, and stores the
 * effect code when persistEffect is false. It then applies and plays that effect. A true play
 * result turns on the switch and the item's checkbox with haptic feedback. A false result saves
 * the open file's URI and title through ForceStopPrefs and shows a memory error dialog with a
 * restart action. A null result changes nothing in the UI.
 */
package app.changer;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.android.util.CommonUtils;
import app.audio.util.RestartAppAction;
import app.launch.ViewIds;
import app.permission.Logger;

import funny.effect.sounds.changer.ChangerActivity;
import funny.effect.sounds.nativebridge.FmodLocalApi;

import inmix.voice.master.R;

public final class EffectItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
   public final ChangerActivity activity;
   /**
    * When true, the chosen effect code is not written to ChangerSettings.
    */
   public final boolean persistEffect;

   public EffectItemClickListener(ChangerActivity activity, boolean persistEffect) {
      this.activity = activity;
      this.persistEffect = persistEffect;
   }

   @Override
   public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
      ChangerEntity entity = (ChangerEntity)this.activity.getListController().getItemOrNull(position);
      // getItemOrNull gives null for a position with no item, and the tap is then ignored.
      if (entity != null) {
         int effectCode = entity.effectCode;
         ChangerController controller = this.activity.getListController();
         boolean persist = this.persistEffect;
         kotlin.Pair selected = controller.selectedEffect;
         // Read before selectedEffect is replaced, so applyEffect receives the row position of the
         // earlier selection.
         int previousPosition = ((Number)selected.getFirst()).intValue();
         Boolean playResult;
         // Tapping the effect that is already selected while the engine and the activity both
         // report playback gives a null result and leaves playback untouched.
         if (((Number)selected.getSecond()).intValue() == effectCode && ChangerEngine.INSTANCE.isPlaybackActive() && controller.activity.isPlaying()) {
            playResult = null;
         } else {
            if (ChangerEngine.INSTANCE.isPlaybackActive()) {
               FmodLocalApi.INSTANCE.pause(true);
            }

            Logger.log("ChangerController", "playItem effectCode=" + effectCode);
            Integer positionValue = position;
            Integer effectValue = effectCode;
            // The pair holds the list position first and the effect code second; the play switch,
            // save callback and scroll action read it in that order.
            controller.selectedEffect = new kotlin.Pair<>(positionValue, effectValue);
            if (!persist) {
               ChangerSettings.lastEffectCodeStore.setValue((ChangerSettings)null, ChangerSettings.properties[0], effectCode);
            }

            controller.applyEffect(previousPosition);
            playResult = controller.playEffect(effectCode);
         }

         Logger.log("ChangerController", "playItem playResult=" + playResult);
         if (kotlin.jvm.internal.Intrinsics.areEqual(playResult, Boolean.TRUE)) {
            view.performHapticFeedback(0);
            this.activity.setPlaying(true);
            ((CheckBox)this.activity.findCachedView(ViewIds.switcher)).setChecked(true);
            ((CompoundButton)view.findViewById(R.id.effect)).setChecked(true);
         } else if (kotlin.jvm.internal.Intrinsics.areEqual(playResult, Boolean.FALSE)) {
            this.activity.setPlaying(false);
            ForceStopPrefs.setForceStopUri(this.activity.fileUri.toString());
            ForceStopPrefs.setForceStopName(((TextView)this.activity.findCachedView(ViewIds.file_title)).getText().toString());
            ChangerActivity changerActivity = this.activity;
            CommonUtils.showConfirmDialog(changerActivity, changerActivity.getString(R.string.memory_error), null, new RestartAppAction(changerActivity, true));
         }
      }

   }
}
