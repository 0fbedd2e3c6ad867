/*
 * One row of the mixer list for a single picked sound. It inflates the item layout, shows the
 * sound's name over a layered bar, and turns a 0–100 seek bar into a playback volume. The bar is
 * made of a light rounded base, a primary strip clipped to this sound's share of the longest
 * duration, and an accent strip for playback progress. refreshViews must run after construction to
 * build both strips and wire the seek bar; before that, setProgressLevel changes nothing. Playback
 * completion unchecks the controller's switch only when this row is the controller's active item,
 * and detaching releases the player.
 */
package app.mixer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.launch.ViewIds;
import app.android.util.CommonUtils;
import app.audio.util.SimplePlayer;
import app.picker.SoundPickerEntity;

import funny.effect.sounds.mixer.MixerController;

import inmix.voice.master.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"ViewConstructor"})
public final class MixerTrackView extends RelativeLayout implements SeekBar.OnSeekBarChangeListener,
        MediaPlayer.OnCompletionListener {
    // Primary-colour strip whose clip level is fixed at the limit percent by refreshViews; null
    // until then.
    public Drawable limitDrawable;
    // Accent-colour strip moved by setProgressLevel; null until refreshViews, which is why
    // setProgressLevel checks it.
    public Drawable progressDrawable;
    // Starts at full volume (1.0) and afterwards holds the seek bar position scaled to 0.0–1.0.
    public float volume;
    // Created lazily on first lookup and keyed by view id.
    public HashMap viewCache;
    public final SimplePlayer playback;
    public final SoundPickerEntity audioItem;
    public final MixerController controller;

    public MixerTrackView(Context context, MixerController controller, SoundPickerEntity audioItem) {
        super(context, null);
        this.controller = controller;
        this.audioItem = audioItem;
        this.volume = 1.0F;
        this.playback = new SimplePlayer(this);
        inflate(context, R.layout.item_mixer, this);
    }

    // Ratio of this sound's duration to the longest duration known to the controller, e.g. 30 000
    // of 120 000 gives 0.25, so the longest track gives 1.0.
    private final float getLimitPercent() {
        return 1.0F * audioItem.duration / controller.getMaxDuration();
    }

    // Looks up a view once and then serves it from viewCache; a null result is stored too, so a
    // later call for that id searches again.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public final void refreshViews() {
        long duration = audioItem.duration;
        ((TextView) findCachedView(ViewIds.audio_info)).setText(audioItem.displayName);
        // The limit strip is drawn once at this track's share, while the progress strip starts
        // empty at level 0.
        this.limitDrawable = createLevelDrawable(R.color.colorPrimary, this.getLimitPercent());
        this.progressDrawable = createLevelDrawable(R.color.colorAccent, 0.0F);
        ((TextView) findCachedView(ViewIds.audio_info)).setBackground(new LayerDrawable(
                new Drawable[]{CommonUtils.createRoundedBackground(2.0F, R.color.colorPrimaryLight), limitDrawable, progressDrawable}));
        // Tags the row as longest when its duration equals the controller's maximum, so more than
        // one row can carry the longest tag if durations tie.
        this.setTag(this.controller.getMaxDuration() == duration ? R.id.longest : R.id.shortest);
        ((SeekBar) findCachedView(ViewIds.seek_bar)).setOnSeekBarChangeListener(this);
        ((SeekBar) findCachedView(ViewIds.seek_bar)).setProgress(100);
    }


    // Wraps a rounded solid shape in a horizontal ClipDrawable anchored at START; ClipDrawable
    // levels run 0–10000, so a level of 0.25 becomes 2500 and shows the leading quarter.
    public final Drawable createLevelDrawable(int colorRes, float level) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(CommonUtils.dpToPxFloat(2.0F));
        bg.setColor(CommonUtils.getColor(colorRes));
        ClipDrawable clip = new ClipDrawable(bg, Gravity.START, ClipDrawable.HORIZONTAL);
        clip.setLevel((int) (10000.0F * level));
        return clip;
    }


    // Progress is a fraction of the longest duration, so values past this track's limit are
    // dropped and the strip keeps its last level; e.g. with limit 0.25, a progress of 0.3 is
    // ignored.
    public final void setProgressLevel(float progress) {
        if (progress > this.getLimitPercent()) {
            return;
        }

        if (this.progressDrawable != null) {
            this.progressDrawable.setLevel((int) (10000.0F * progress));
        }
    }

    public final float getVolumeValue() {
        return volume;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Only the row the controller treats as active may reset the shared switch, so a shorter
        // track finishing early leaves it alone.
        if (Intrinsics.areEqual(this, controller.activeItem)) {
            CheckBox switchBox = controller.switchBox;
            if (switchBox != null) {
                switchBox.setChecked(false);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The player is released before the view's own detach handling runs.
        playback.release();
        super.onDetachedFromWindow();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Maps seek position to volume, e.g. 45 becomes 0.45, and applies it to both channels only
        // when a player exists; the label shows the raw progress as "45%".
        this.volume = progress / 100.0F;
        MediaPlayer mediaPlayer = this.playback.player;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(this.volume, this.volume);
        }

        String percentText = progress + "%";
        ((TextView) findCachedView(ViewIds.volume_value)).setText(percentText);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
