/*
 * Runs the trimming screen for one audio file. openFile inflates the layout, adds the help and
 * save toolbar items, shows the name and length, and starts an ad. loadFile then runs WaveformTask
 * on the IO dispatcher. onFileLoaded connects a PlaybackHandler, the waveform job and the play
 * switcher to the TrimmerView. saveTrimmedClip clamps the selected segment and opens a save dialog
 * for it. Every view lookup after openFile goes through findCachedView and its lazily created map.
 */
package funny.effect.sounds.trimmer;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.android.util.CommonUtils;

import app.permission.AppUtils;
import app.launch.ViewIds;
import app.ads.AudioTrimmerAd;
import app.ads.BaseDelayedShower;
import app.audio.util.RingtoneExtensionsKt;
import app.result.SaveFileDialog;
import app.storage.FileHandlerActivity;
import app.trimmer.GuideMenuAction;
import app.trimmer.HandleBackPressedCoroutineKt;
import app.trimmer.NoOpAction;
import app.trimmer.PlaybackHandler;
import app.trimmer.SaveResultAction;
import app.trimmer.SwitcherListener;
import app.trimmer.TrimState;
import app.trimmer.TrimmerGuide;
import app.trimmer.TrimmerMenuAction;
import app.trimmer.WaveformLoadJob;

import kotlinx.coroutines.Dispatchers;

import funny.effect.sounds.widget.ProAdContainer;

import inmix.voice.master.R;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.coroutines.Continuation;
import kotlin.Pair;
import kotlin.jvm.internal.Lambda;

public final class TrimmerActivity extends FileHandlerActivity
{
    public final Lazy guideLazy = CommonUtils.lazy(new TrimmerGuideFactory());
    /**
     * Set in openFile, so it is still null if onFileLoaded runs first; both callers check it
     * before use.
     */
    public BaseDelayedShower adPresenter;
    /**
     * Maps a view id to its view and is created on the first lookup.
     */
    public HashMap viewCache;

    /**
     * Unchecks the play switcher first, then clamps the segment to the range 0 to duration. For
     * example, a segment from 1000 to 5000 ms with a duration of 4000 saves 1000 to 4000. A
     * segment from -50 to 150 clamps to 0 to 150, which is too short.
     */
    public static final void saveTrimmedClip(TrimmerActivity activity) {
        ((CheckBox) activity.findCachedView(ViewIds.switcher)).setChecked(false);
        TrimmerView view = (TrimmerView) activity.findCachedView(ViewIds.trimmer);
        TrimState trimState = view.activeSegment;
        Pair range;
        if (trimState != null) {
            long start = Math.max(trimState.getStartTime(), 0L);
            long end = Math.min(trimState.getEndTime(), view.duration);
            // selections shorter than 200 ms are not saved
            if (end - start >= 200) {
                Long boxedStart = start;
                Long boxedEnd = end;
                range = new Pair<>(boxedStart, boxedEnd);
            } else {
                range = null;
            }
        } else {
            range = null;
        }
        if (range != null) {
            long clipStart = ((Number) range.getFirst()).longValue();
            long clipEnd = ((Number) range.getSecond()).longValue();
            // The suggested name is "Clip_" plus the shown title, and SaveResultAction receives
            // the clamped bounds rather than the raw segment ones.
            new SaveFileDialog(true, activity,
                    (new StringBuilder()).append("Clip_").append(((TextView) activity.findCachedView(ViewIds.file_title)).getText()).toString(),
                    new SaveResultAction(activity, clipStart, clipEnd)).show();
        } else {
            // Reached both when no segment is active and when the clamped segment is under 200 ms.
            CommonUtils.showMessage(activity, activity.getString(R.string.trim_too_short), null, NoOpAction.INSTANCE);
        }
    }

    @Override
    public View findCachedView(int i) {
        Object obj;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        obj = this.viewCache.get(i);
        // A missing view is stored as null, but the null check means the next call looks it up
        // again.
        if (obj == null) {
            obj = findViewById(i);
            this.viewCache.put(i, obj);
        }
        return (View)obj;
    }

    /**
     * Builds the screen before any cached lookup, because findCachedView must see the views
     * inflated here. When fromOuter is true, the navigation icon becomes a white close icon.
     */
    @Override
    public void openFile(Uri uri, String name, long duration, boolean fromOuter)
    {
        setContentView(R.layout.activity_trimmer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        CommonUtils.addMenuItem(toolbar, R.string.help, RingtoneExtensionsKt.createAccentDrawable(R.drawable.ic_help_white_24dp), R.id.menu_help, new GuideMenuAction(this));
        CommonUtils.addMenuItem(toolbar, R.string.save, RingtoneExtensionsKt.createAccentDrawable(R.drawable.ic_save_white_24dp), R.id.menu_save, new TrimmerMenuAction(this));
        if (fromOuter)
        {
            toolbar.setNavigationIcon(CommonUtils.tintDrawable(CommonUtils.getDrawable(R.drawable.ic_close), Color.WHITE));
        }
        ((TextView)findCachedView(ViewIds.file_title)).setText(name);
        ((TrimmerView)findCachedView(ViewIds.trimmer)).setDuration((int)duration);
        // Each openFile call replaces any earlier presenter.
        adPresenter = new AudioTrimmerAd(this);
        BaseDelayedShower presenter = adPresenter;
        if (presenter != null)
        {
            presenter.showAd((ProAdContainer)findCachedView(ViewIds.ad_container));
        }
    }

    @Override
    public void onFileLoaded(Object result)
    {
        Uri uri = (Uri)result;
        PlaybackHandler handler = new PlaybackHandler(uri);
        // A handler without a player ends in a failure report whose tag carries the class name.
        // The ad presenter below still runs in either branch.
        if (handler.player == null)
        {
            showLoadFailure((new StringBuilder()).append("FailureTrimmerPlayer_").append(AppUtils.getSimpleClassName(this)).toString());
        } else
        {
            TrimmerView trimmerview = (TrimmerView)findCachedView(ViewIds.trimmer);
            trimmerview.setVisibility(View.VISIBLE);
            // Launched in the activity lifecycle, so the waveform loads while the rest of the
            // setup goes on.
            CommonUtils.launchInLifecycle(this, null, new WaveformLoadJob(trimmerview, null));
            trimmerview.player = handler;
            // The player's real duration replaces the value given to setDuration in openFile.
            trimmerview.duration = handler.player.getDuration();
            // Registers the view for the activity's lifecycle events.
            lifecycleDispatcher.addListener(trimmerview);
            CheckBox checkbox = (CheckBox)findCachedView(ViewIds.switcher);
            trimmerview.playCheckBox = checkbox;
            if (checkbox != null)
            {
                checkbox.setOnCheckedChangeListener(new SwitcherListener(trimmerview, this));
            }
            // Brings the view's state up to date before invalidate asks for a redraw.
            TrimmerViewUpdater.update(trimmerview);
            trimmerview.invalidate();
        }
        BaseDelayedShower presenter = adPresenter;
        if (presenter != null)
        {
            presenter.runWhenIdle();
        }
    }

    @Override
    public Object loadFile(Uri uri, Continuation continuation)
    {
        // Suspends until WaveformTask finishes on the IO dispatcher and yields the copied file's
        // Uri, or null if FFmpeg failed.
        return CommonUtils.withCoroutineContext(Dispatchers.getIO(), new WaveformTask(uri, null), continuation);
    }

    @Override
    public void onBackPressed() {
        // Back handling runs as a coroutine that is given this activity, instead of calling the
        // default behaviour directly.
        CommonUtils.launch(this, (scope, completion) -> HandleBackPressedCoroutineKt.handleBackPressed(this, completion));
    }

    /**
     * Builds the TrimmerGuide for guideLazy on its first access only.
     */
    final class TrimmerGuideFactory extends Lambda implements kotlin.jvm.functions.Function0 {

        TrimmerGuideFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new TrimmerGuide(TrimmerActivity.this);
        }
    }

}
