/*
 * Screen that applies voice effects to one opened audio file. loadFile converts the input to a WAV
 * on the IO dispatcher. openFile builds the UI from the title and duration: toolbar help and save
 * items, a play checkbox, and a two-row horizontal grid of effects with the last used effect
 * preselected. onFileLoaded then wires seek bar handling and broadcast progress updates. Whether
 * audio is playing is kept as a tag on the switcher checkbox, and the list controller and guide
 * are only created on first access. Pausing unchecks the switcher, and destroying the screen stops
 * ChangerEngine playback.
 */
package funny.effect.sounds.changer;

import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.launch.ViewIds;
import app.ads.BaseDelayedShower;
import app.ads.VoiceChangerAd;
import app.android.util.CommonUtils;
import app.audio.util.RingtoneExtensionsKt;
import app.base.BaseAppKt;
import app.changer.ChangerController;
import app.changer.ChangerEngine;
import app.changer.ChangerEntity;
import app.changer.ChangerGuide;
import app.changer.ChangerSettings;
import app.changer.EffectItemClickListener;
import app.changer.MenuItemHandler;
import app.changer.MenuResetHandler;
import app.changer.PermissionResultHandler;
import app.changer.PlayToggleListener;
import app.changer.PlaybackCompletionHandler;
import app.changer.ResetProgressRunnable;
import app.changer.ScrollToPositionAction;
import app.changer.SeekBarListener;
import app.permission.HandlerHelper;
import app.permission.Logger;
import app.permission.PermissionHelper;
import app.storage.FileHandlerActivity;

import kotlinx.coroutines.Dispatchers;

import funny.effect.sounds.nativebridge.FmodLocalApi;
import funny.effect.sounds.widget.ProAdContainer;

import inmix.voice.master.R;

import java.util.HashMap;
import java.util.Iterator;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class ChangerActivity extends FileHandlerActivity {
   /**
    * Created in openFile and used again in onFileLoaded; null until openFile has run.
    */
   public BaseDelayedShower adController;
   public HashMap viewCache;
   /**
    * Built on the first getListController call; it serves as the RecyclerView adapter and holds
    * the effect items and the current selection.
    */
   public final Lazy listController;
   /**
    * Built on first access of the Lazy, bound to this activity.
    */
   public final Lazy guide;

   public ChangerActivity() {
      this.listController = CommonUtils.lazy(new Function0<Object>() {
         @Override
         public Object invoke() {
            return new ChangerController(ChangerActivity.this);
         }
      });
      this.guide = CommonUtils.lazy(new Function0<Object>() {
         @Override
         public Object invoke() {
            return new ChangerGuide(ChangerActivity.this);
         }
      });
   }

   /**
    * Unchecks the switcher first so nothing keeps playing, then asks for storage permission with a
    * hint text; the outcome goes to PermissionResultHandler.
    */
   public static final void showStoragePermissionDialog(ChangerActivity activity) {
      activity.uncheckSwitch();
      PermissionHelper.requestStoragePermissions(activity, activity.getString(R.string.storage_permission_hint), null,
              new PermissionResultHandler(activity), 2);
   }

   /**
    * When nothing is playing, the bar is reset on a later frame and no seek happens. Otherwise
    * progress is scaled to the track: 5000 of max 10000 with duration 60000 gives 30000. The float
    * multiply keeps progress*duration from overflowing int. Nothing is sought until
    * ChangerEngine.ready is set.
    */
   public static final void seekToProgress(ChangerActivity activity, SeekBar seekBar, int progress) {
      if (!activity.isPlaying()) {
         seekBar.post(new ResetProgressRunnable(seekBar));
      } else {
         int position = (int) ((float) progress * ChangerEngine.duration / seekBar.getMax());
         Logger.debug("ChangerController", "onStopTrackingTouch position=" + position);
         if (ChangerEngine.ready) {
            FmodLocalApi.INSTANCE.setPosition(position);
         }
      }
   }

   /**
    * Moves the bar to progress and shows the matching time. With max 10000, duration 60000 and
    * progress 2500, the label gets 2500*60000/10000 = 15000. Because duration is a long, the
    * product is computed in long and cannot overflow int. The total label is refreshed only while
    * playback is active.
    */
   public static final void updateProgressUi(ChangerActivity activity, int progress) {
      long duration = ChangerEngine.duration;
      ((SeekBar) activity.findViewCached(ViewIds.seek_bar)).setProgress(progress);
      ((TextView) activity.findViewCached(ViewIds.progress_time))
              .setText(RingtoneExtensionsKt.formatDate(progress * duration / ((SeekBar) activity.findViewCached(ViewIds.seek_bar)).getMax()));
      if (ChangerEngine.INSTANCE.isPlaybackActive()) {
         ((TextView) activity.findViewCached(ViewIds.total_time)).setText(RingtoneExtensionsKt.formatDate(duration));
      }
   }

   /**
    * Builds the whole screen for a newly opened file. fromRecording swaps the navigation icon for
    * a close icon, skips preselecting the last effect and is passed on to the item click listener.
    */
   @Override
   public void openFile(Uri uri, String title, long duration, boolean fromRecording) {
      this.setContentView(R.layout.activity_changer);
      ((TextView) this.findViewCached(ViewIds.file_title)).setText(title);
      ((TextView) this.findViewCached(ViewIds.progress_time)).setText(RingtoneExtensionsKt.formatDate(0L));
      ((TextView) this.findViewCached(ViewIds.total_time)).setText(RingtoneExtensionsKt.formatDate(duration));
      Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
      CommonUtils.addMenuItem(toolbar, R.string.help, RingtoneExtensionsKt.createAccentDrawable(R.drawable.ic_help_white_24dp),
              R.id.menu_help, new MenuResetHandler(this));
      CommonUtils.addMenuItem(toolbar, R.string.save, RingtoneExtensionsKt.createAccentDrawable(R.drawable.ic_save_white_24dp),
              R.id.menu_save, new MenuItemHandler(this));
      if (fromRecording) {
         toolbar.setNavigationIcon(CommonUtils.tintDrawable(CommonUtils.getDrawable(R.drawable.ic_close), -1));
      }

      ((CheckBox) this.findViewCached(ViewIds.switcher)).setOnCheckedChangeListener(new PlayToggleListener(this));
      RecyclerView recyclerView = (RecyclerView) this.findViewCached(ViewIds.recycler_view);
      // Span count 2 with orientation 0, RecyclerView.HORIZONTAL, lays out the effects in two rows
      // that scroll sideways.
      recyclerView.setLayoutManager(new GridLayoutManager(this, 2, 0, false) {
         @Override
         public void collectAdjacentPrefetchPositions(int dx, int dy, RecyclerView.State state,
                                                      RecyclerView.LayoutManager.LayoutPrefetchRegistry layoutPrefetchRegistry) {
            // Any exception from adjacent prefetch is caught here, so a prefetch failure does not
            // crash list scrolling.
            try {
               super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry);
            } catch (Exception e) {
               BaseAppKt.isDebuggable();
            }
         }
      });
      recyclerView.setAdapter(this.getListController());
      ChangerController controller = this.getListController();
      // Preselect the last used effect
      if (!fromRecording) {
         // Walks every item. For each item whose effectCode equals the stored last effect code, it
         // selects (index, code) if the controller reports that item available, otherwise (0, 0).
         // If several items match, the last one wins. Example: a stored code found at index 3 and
         // available gives selection (3, code).
         Iterator<ChangerEntity> iterator = controller.items.iterator();
         Integer zero = 0;
         int index = 0;
         while (iterator.hasNext()) {
            ChangerEntity item = iterator.next();
            int nextIndex = index + 1;
            // index only goes negative if the counter wraps past Integer.MAX_VALUE, which
            // throwIndexOverflow reports.
            if (index < 0) {
               CollectionsKt.throwIndexOverflow();
               throw null;
            }
            // The saved code is read from ChangerSettings again on every iteration.
            if (item.effectCode == ((Number) ChangerSettings.lastEffectCodeStore.getValue(ChangerSettings.properties[0])).intValue()) {
               Pair<Integer, Integer> selection;
               if (controller.isAvailable(item)) {
                  selection = new Pair<>(index, item.effectCode);
               } else {
                  // An unavailable saved effect resets the selection to index 0 with code 0.
                  selection = new Pair<>(zero, zero);
               }
               controller.selectedEffect = selection;
            }
            index = nextIndex;
         }
      }

      // Runs after the selection loop, so selectedEffect is already set when the items are handed
      // to the controller.
      controller.setList(controller.items);
      RecyclerView attachedView = controller.getRecyclerViewOrNull();
      if (attachedView != null) {
         // The scroll is posted to the attached view's queue, so it runs after this setup returns
         // rather than immediately.
         HandlerHelper.postCallback(attachedView, null, new ScrollToPositionAction(controller), 1);
      }

      RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
      SimpleItemAnimator simpleAnimator = itemAnimator instanceof SimpleItemAnimator ? (SimpleItemAnimator) itemAnimator : null;
      if (simpleAnimator != null) {
         // Without change animations, notifyItemChanged redraws an item in place instead of
         // cross-fading it.
         simpleAnimator.setSupportsChangeAnimations(false);
      }

      this.getListController().setOnItemClickListener(new EffectItemClickListener(this, fromRecording));
      // The ad is shown in the ad container now; onFileLoaded later asks it to run when idle.
      BaseDelayedShower ad = new VoiceChangerAd(this);
      this.adController = ad;
      if (ad != null) {
         ad.showAd((ProAdContainer) this.findViewCached(ViewIds.ad_container));
      }
   }

   /**
    * Runs once the converted file is ready. firstTouch is a shared boolean holder, starting true,
    * that both the seek bar listener and the completion handler receive. monitorProgress registers
    * for progress and save broadcasts, and that registration ends when this activity is destroyed.
    */
   @Override
   public void onFileLoaded(Object uri) {
      Ref.BooleanRef firstTouch = new Ref.BooleanRef();
      firstTouch.element = true;
      ((SeekBar) this.findViewCached(ViewIds.seek_bar)).setOnSeekBarChangeListener(new SeekBarListener(this, firstTouch));
      ProgressHandler.INSTANCE.monitorProgress(this, new PlaybackCompletionHandler(this, firstTouch));
      BaseDelayedShower ad = this.adController;
      if (ad != null) {
         ad.runWhenIdle();
      }
   }

   /**
    * Runs WavConversion on the IO dispatcher and suspends until it yields the Uri of the converted
    * WAV, or null when conversion did not produce one.
    */
   @Override
   public Object loadFile(Uri uri, Continuation continuation) {
      return CommonUtils.withCoroutineContext(Dispatchers.getIO(), new WavConversion(uri, null), continuation);
   }

   /**
    * Looks up views by id and remembers them; every view access in this class goes through here,
    * and an id with no view is looked up again each time.
    */
   public View findViewCached(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View view = (View) this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   public final ChangerController getListController() {
      return (ChangerController) this.listController.getValue();
   }

   /**
    * Any non-null tag means playing; setPlaying stores Boolean.TRUE or clears the tag to null.
    */
   public final boolean isPlaying() {
      return ((CheckBox) this.findViewCached(ViewIds.switcher)).getTag(R.id.tag_is_playing) != null;
   }

   public final void setPlaying(boolean playing) {
      ((CheckBox) this.findViewCached(ViewIds.switcher)).setTag(R.id.tag_is_playing, playing ? Boolean.TRUE : null);
   }

   /**
    * Called from onPause and before the permission request. The lookup can yield null when the
    * current layout has no switcher, hence the check.
    */
   public final void uncheckSwitch() {
      CheckBox switcher = (CheckBox) this.findViewCached(ViewIds.switcher);
      if (switcher != null) {
         switcher.setChecked(false);
      }
   }

   /**
    * Fades the ad out and clears the shared element return and reenter transitions and the
    * switcher's transition name before finishing, so going back plays no shared-element animation
    * for the switcher.
    */
   @Override
   public void onBackPressed() {
      LinearLayout adContainer = (ProAdContainer) this.findViewCached(ViewIds.ad_container);
      if (adContainer != null) {
         adContainer.animate().alpha(0.0F).start();
      }

      Window window = this.getWindow();
      if (window != null) {
         window.setSharedElementReturnTransition(null);
      }

      Window reenterWindow = this.getWindow();
      if (reenterWindow != null) {
         reenterWindow.setSharedElementReenterTransition(null);
      }

      CheckBox switcher = (CheckBox) this.findViewCached(ViewIds.switcher);
      if (switcher != null) {
         switcher.setTransitionName(null);
      }

      super.onBackPressed();
   }

   @Override
   public void onDestroy() {
      // Stops engine playback before teardown so audio does not outlive the screen.
      ChangerEngine.INSTANCE.stopPlayback(false);
      super.onDestroy();
   }

   @Override
   public void onPause() {
      // setChecked(false) fires PlayToggleListener whenever the box was checked, the same as a
      // user tap.
      this.uncheckSwitch();
      super.onPause();
   }
}
