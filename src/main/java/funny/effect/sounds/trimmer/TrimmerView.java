/*
 * Draws the wave bitmap inside padded bounds, with one or more trim segments over it and a time
 * ruler above it, and plays the selected segment. Each onDraw lays out the wave rect, creates a
 * centred first segment when none exist, dims everything outside the segments inside a saved layer
 * and tints the wave within them, then draws the ruler from a lazily built tick array. Touches go
 * from TrimmerTouchListener into the GestureDetector and GestureListener: a down on a handle
 * selects it and pauses playback if the play box is checked, scrolls move that handle, and taps
 * pick or play a segment through handleSingleTap. Playback goes through player, gated by
 * playCheckBox, and shows or hides the play_wave view in the host activity, while onStateChanged
 * unchecks the box on pause and releases the player on destroy.
 */
package funny.effect.sounds.trimmer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.trimmer.PlaybackHandler;
import app.trimmer.TrimState;
import app.trimmer.TrimmerEndpointHandle;
import app.trimmer.TrimmerTouchListener;
import app.audio.util.RingtoneExtensionsKt;
import app.base.BaseAppKt;
import app.lifecycle.LifecycleListener;
import app.permission.AnimationHelper;
import app.permission.AppUtils;
import app.permission.Logger;
import app.android.util.CommonUtils;

import funny.effect.sounds.widget.PlayWaveView;

import inmix.voice.master.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TrimmerView extends View implements LifecycleListener {

    public static final float tickStrokeWidth = CommonUtils.dpToPxFloat(1.0F);
    public static final float tickLength = CommonUtils.dpToPxFloat(4.0F);
    public static final float labelTextSize = CommonUtils.spToPx(9.0F);
    /**
     * Static, so all instances share these five label anchors; TickMarkFactory writes them and
     * onDraw reads them.
     */
    public static final PointF[] labelPoints = new PointF[5];
    public static final float segmentWidth;
    public static final int dimColor;
    public static final int highlightColor;
    public static final int trackColor;
    public static final int handleColor;
    public static final PorterDuffXfermode srcInXfermode;
    public static final float padding;
    public static final float clipMargin;

    static {
        // A new segment spans one sixth of the screen width, e.g. 180 px on a 1080 px screen,
        // whatever the view's own width is.
        segmentWidth = AppUtils.getScreenWidth() / 6.0F;
        dimColor = CommonUtils.getColor(R.color.colorPrimaryDark);
        highlightColor = CommonUtils.lightenColor(dimColor, 0.1F);
        trackColor = CommonUtils.getColor(R.color.colorPrimaryLight);
        handleColor = CommonUtils.tintColor(CommonUtils.getColor(R.color.colorAccent), 0.1F);
        // SRC_IN keeps only the parts of a segment fill that land on pixels already in the layer,
        // which tints the wave inside a segment.
        srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        padding = CommonUtils.dpToPxFloat(20.0F);
        // The dim clip widens each segment by half of this on both sides.
        clipMargin = CommonUtils.dpToPxFloat(0.5F);
    }

    /**
     * Kept in tap and draw order; handleSingleTap takes the first one hit.
     */
    public final List<TrimState> segments;
    /**
     * The segment whose handles take touches and whose range startPlayback plays; null until the
     * first draw creates one.
     */
    public TrimState activeSegment;
    public final Paint paint;
    /**
     * The wave bitmap is stretched into this rect, which is set once, on the first draw, from the
     * view size and padding.
     */
    public final RectF bounds;

    /**
     * Reused each frame: rewound, then filled with the areas the dim fill must not cover.
     */
    public final Path clipPath;
    /**
     * Built on first use with the width at that moment and then cached, so later size changes keep
     * the old ticks.
     */
    public final Lazy<float[]> tickMarks;
    public PlaybackHandler player;
    /**
     * Until set, onDraw skips the wave, dim and segments and draws only the ruler.
     */
    public Bitmap waveBitmap;
    public int duration;
    /**
     * Set on each down; while true the segment label uses handleColor and the playback marker is
     * hidden.
     */
    public boolean touchedScreen;
    public CheckBox playCheckBox;

    private float[] getTickMarkArray() {
        return (float[]) tickMarks.getValue();
    }

    public TrimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        segments = new ArrayList<>();

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        this.paint = paint;

        this.bounds = new RectF();
        TrimmerView.GestureListener listener = new TrimmerView.GestureListener();
        GestureDetector detector = new GestureDetector(getContext(), listener);

        // The touch listener feeds events to the detector, which calls back into GestureListener;
        // long press is disabled so a held finger is not turned into a long-press event.
        this.setOnTouchListener(new TrimmerTouchListener(this, listener, detector));
        detector.setIsLongpressEnabled(false);

        this.clipPath = new Path();

        tickMarks = CommonUtils.lazy(new TickMarkFactory());
    }

    /**
     * Returns true only when a segment body is hit. A tap on the highlighted segment pauses
     * playback if the box is checked, then either starts playback directly when the box is checked
     * or checks the box. A tap on any other segment makes it the active one and the only
     * highlighted one.
     */
    public static final boolean handleSingleTap(TrimmerView view, MotionEvent event) {
        // Find the segment body that was tapped, ignoring taps on its handles
        Iterator<TrimState> iterator = view.segments.iterator();
        TrimState tapped = null;
        while (iterator.hasNext()) {
            TrimState candidate = iterator.next();
            if (candidate.bounds.contains(event.getX(), event.getY())
                    && !candidate.startHandle.hitTest(event, candidate.bounds)
                    && !candidate.endHandle.hitTest(event, candidate.bounds)) {
                tapped = candidate;
                break;
            }
        }

        boolean handled = false;
        if (tapped != null) {
            if (tapped.highlighted) {
                // Stored so startPlayback resumes here, provided it falls between the segment's
                // start and end times.
                tapped.lastPosition = tapped.positionToTime(event.getX());
                view.logPlayingStatus();
                if (!view.isPlayChecked()) {
                    CheckBox cb = view.playCheckBox;
                    if (cb != null) {
                        cb.setChecked(true);
                    }
                } else {
                    view.startPlayback();
                }
            } else {
                tapped.setHighlighted(true);
                view.setActiveSegment(tapped);
                // Only the tapped segment stays highlighted.
                for (TrimState other : view.segments) {
                    other.setHighlighted(Intrinsics.areEqual(other, tapped));
                }
            }
            view.invalidate();
            handled = true;
        }
        return handled;
    }

    /**
     * All lifecycle work is done in onStateChanged; these per-event callbacks are left empty.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {}

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
    }

    /**
     * ON_PAUSE unchecks the play box. ON_DESTROY drops pending handler messages, stops the player
     * if it is playing, then resets and releases it. Other events are ignored.
     */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch(event) {
            case ON_PAUSE:
                CheckBox cb = this.playCheckBox;
                if (cb != null) {
                    cb.setChecked(false);
                    break;
                }
                break;
            case ON_DESTROY:
                PlaybackHandler player = this.player;
                if (player != null) {
                    Handler handler = player.handler;
                    if (handler != null) {
                        // Queued messages are dropped before the player is released below.
                        handler.removeCallbacksAndMessages(null);
                    }

                    player.handler = null;
                    if (player.player.isPlaying()) {
                        player.player.stop();
                    }

                    player.player.reset();
                    player.player.release();
                    break;
                }
        }

    }

    public final int getDuration() {
        return this.duration;
    }

    /**
     * Returns a screen-space rect the size of the active segment's start or end handle, centred
     * horizontally on the handle and vertically on the view. Example: a view at screen (0, 300)
     * with height 400, and a handle with left 100 and width 40, give a centre of (120, 500).
     */
    public final Rect getHandleRect(boolean start) {
        Rect rect = new Rect();
        TrimState segment = this.activeSegment;
        if (segment != null) {
            int[] location = new int[2];
            this.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            Point point = new Point(x, y);
            RectF bounds = (start ? segment.startHandle : segment.endHandle).bounds;
            int cx = point.x + (int)(bounds.left + bounds.width() / (float)2);
            int cy = point.y + this.getHeight() / 2;
            // Sizes are truncated before halving, so 41.7 becomes 41 and then 20. The
            // centre is in screen coordinates. With no active segment the rect stays empty.
            int halfW = (int) bounds.width() >> 1;
            int halfH = (int) bounds.height() >> 1;
            rect.set(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
        }

        return rect;
    }

    /**
     * False when no play box is attached.
     */
    public final boolean isPlayChecked() {
        CheckBox cb = this.playCheckBox;
        boolean checked;
        if (cb != null) {
            boolean isChecked = cb.isChecked();
            checked = isChecked;
        } else {
            checked = false;
        }

        return checked;
    }

    /**
     * Pauses the player only if it is playing, but hides the play_wave view whenever the host
     * activity has one.
     */
    public final void pausePlayback() {
        PlaybackHandler trimmer = this.player;
        if (trimmer != null && trimmer.player.isPlaying()) {
            trimmer.player.pause();
        }

        Activity activity = CommonUtils.findActivityFromView(this);
        if (activity != null) {
            PlayWaveView view = (PlayWaveView) activity.findViewById(R.id.play_wave);
            if (view != null) {
                androidx.core.view.ViewKt.setVisible(view, false);
            }
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas == null) {
            throw null;
        } else {
            float two = 2;
            // Reset because the ruler at the end of the previous frame left alpha at 160.
            this.paint.setAlpha(255);
            // Bounds keep padding on the left and right and twice the padding above and below,
            // where the ruler and labels sit.
            if (this.bounds.isEmpty()) {
                bounds.set(padding, padding * two, getWidth() - padding, getHeight() - padding * two);
            }

            Bitmap src = this.waveBitmap;
            if (src != null) {
                this.paint.setColor(trackColor);
                // The track band spans the full width, beyond the padded bounds, and lies under
                // the layer.
                canvas.drawRect(0.0F, this.bounds.top, getWidth(), this.bounds.bottom, this.paint);
                TrimState segment = this.activeSegment;
                if (segment != null) {
                    paint.setColor(highlightColor);
                    canvas.drawRect(segment.bounds, paint);
                }

                // Everything up to restoreToCount goes into an offscreen layer, so the SRC_IN fill
                // below sees only the wave and dim pixels, not the track and highlight beneath.
                int savedState = canvas.saveLayer(0.0F, 0.0F, getWidth(), getHeight(), this.paint);
                canvas.drawBitmap(src, (Rect)null, this.bounds, this.paint);
                if (this.segments.isEmpty()) {
                    // Start with a single segment centred in the view
                    Collection<TrimState> list = this.segments;
                    float centerX = getWidth() / (float)2;
                    float halfSegment = segmentWidth / (float)2;
                    // Example: width 1080 and segment width 180 give 450 to 630. The segment is
                    // made active before it is added, so setActiveSegment may already start
                    // playback.
                    TrimState initial = new TrimState(this, TrimmerView.this.duration, centerX - halfSegment, centerX + halfSegment);
                    setActiveSegment(initial);
                    if (activeSegment != null) {
                        activeSegment.setHighlighted(true);
                    }

                    list.add(initial);
                }

                // Everything outside the top/bottom bars and the segments gets dimmed
                this.clipPath.rewind();
                this.clipPath.addRect(0.0F, 0.0F, getWidth(), padding * two, Path.Direction.CCW);
                this.clipPath.addRect(0.0F, getHeight() - padding * two, getWidth(), getHeight(), Path.Direction.CCW);
                Iterator<TrimState> iterator = this.segments.iterator();

                while(iterator.hasNext()) {
                    TrimState item = iterator.next();
                    float halfMargin = clipMargin / two;
                    // This clip rect is half the margin wider on each side than the drawn segment,
                    // so the dim stops just outside each segment edge.
                    item.bounds.set(item.startHandle.position - halfMargin, padding * two, halfMargin + item.endHandle.position, item.getViewHeight() - padding * two);
                    clipPath.addRect(item.bounds, Path.Direction.CCW);
                }

                canvas.save();
                // clipOutPath exists from API 26; older versions use the DIFFERENCE op for the
                // same exclusion.
                if (Build.VERSION.SDK_INT >= 26) {
                    canvas.clipOutPath(this.clipPath);
                } else {
                    canvas.clipPath(this.clipPath, Region.Op.DIFFERENCE);
                }

                // Dims the layer outside the bars and segments with dimColor at alpha 160.
                canvas.drawColor(CommonUtils.withAlpha(dimColor, 160));
                canvas.restore();

                for (TrimState item : this.segments) {
                    Paint segmentPaint = this.paint;
                    // Bounds return to the exact handle positions for drawing, replacing the wider
                    // clip rect.
                    item.bounds.set(item.startHandle.position, padding * two, item.endHandle.position, item.getViewHeight() - padding * two);
                    segmentPaint.setStyle(Paint.Style.FILL);
                    // Inside the layer, this recolours only the wave pixels within the segment
                    // with handleColor at the segment's alpha. The xfermode is cleared right after
                    // so later draws composite normally.
                    segmentPaint.setXfermode(srcInXfermode);
                    segmentPaint.setColor(handleColor);
                    segmentPaint.setAlpha(item.alpha);
                    canvas.drawRect(item.bounds, segmentPaint);
                    segmentPaint.setShader(null);
                    segmentPaint.setXfermode(null);
                    if (item.highlighted) {
                        float span = item.endHandle.position - item.startHandle.position;
                        String text = RingtoneExtensionsKt.formatTime(item.positionToTime(padding + span));
                        segmentPaint.setStyle(Paint.Style.FILL);
                        segmentPaint.setTextSize(CommonUtils.spToPx(12.0F));
                        int textColor;
                        if (item.trimmerView.touchedScreen) {
                            textColor = handleColor;
                        } else {
                            textColor = Color.WHITE;
                        }

                        segmentPaint.setColor(textColor);
                        // Centres the label in the segment: with a span of 180 and a text width of
                        // 60, the text starts 60 px right of the start handle.
                        float textX = item.startHandle.position + (span - segmentPaint.measureText(text)) / two;
                        float textY = item.getViewHeight() - padding;
                        canvas.drawText(text, textX, textY, segmentPaint);
                    }

                    item.drawHandle(item.startHandle, canvas, segmentPaint);
                    // Both handles are drawn. When both report an animation in progress while the
                    // segment's touch is locked, the segment animator is cancelled.
                    boolean startInProgress = item.startHandle.isInProgress();
                    item.drawHandle(item.endHandle, canvas, segmentPaint);
                    if (item.endHandle.isInProgress() && startInProgress && item.touchLocked) {
                        AnimationHelper.cancelAnimator(item.animator);
                    }

                    // Playback position marker
                    if (item.highlighted && item.lastPosition > 0L && item.trimmerView.isPlayChecked() && !item.trimmerView.touchedScreen) {
                        // A vertical line at getLeftBound with a dot at each end. It is drawn only
                        // for a highlighted segment with a stored position, while the play box is
                        // checked and touchedScreen is false.
                        float stamp = item.getLeftBound();
                        segmentPaint.setColor(Color.WHITE);
                        segmentPaint.setStrokeWidth(CommonUtils.dpToPxFloat(1.0F));
                        float radius = CommonUtils.dpToPxFloat(2.0F);
                        segmentPaint.setStyle(Paint.Style.FILL);
                        canvas.drawCircle(stamp, item.bounds.top, radius, segmentPaint);
                        canvas.drawCircle(stamp, item.bounds.bottom, radius, segmentPaint);
                        segmentPaint.setStyle(Paint.Style.STROKE);
                        canvas.drawLine(stamp, item.bounds.top, stamp, item.bounds.bottom, segmentPaint);
                    }
                }

                // Composites the layer back over the track and highlight.
                canvas.restoreToCount(savedState);
            }

            this.paint.setColor(Color.WHITE);
            this.paint.setAlpha(160);
            this.paint.setStrokeWidth(tickStrokeWidth);
            // Reading the tick array here runs TickMarkFactory on the first frame, which fills
            // labelPoints before the label loop reads them.
            canvas.drawLines(this.getTickMarkArray(), this.paint);
            long total = (long)duration;

            if(total != 0L){
                // Labels sit at quarters of the duration, and integer division truncates: 10003
                // gives a step of 2500 and a last label of 10000. A duration of 0 draws no labels.
                long step = total / (long)4;
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setTextSize(labelTextSize);
                String[] labels = new String[5];

                // In right-to-left layouts the values run from four steps down to zero, so the
                // largest value sits at the left anchor.
                for(int i = 0; i < 5; ++i) {
                    labels[i] = RingtoneExtensionsKt.formatDate(
                            step * (long)(CommonUtils.isRtlLayout(this) ? 4 - i : i)
                    );
                }

                for(int index = 0; index < 5; ++index) {
                    String tick = labels[index];
                    PointF point = labelPoints[index];

                    // Each label is centred on its tick x, with the baseline one text size above
                    // the tick's lower end.
                    canvas.drawText(tick, point.x - this.paint.measureText(tick) / (float)two, point.y - this.paint.getTextSize(), this.paint);
                }
            }

        }
    }

    /**
     * Starts playback only when the play box is checked.
     */
    public final void resumeIfChecked() {
        if (isPlayChecked()) {
            startPlayback();
        }
    }

    /**
     * The outgoing segment's position resets to its start time, so returning to it plays from the
     * start. The new segment's handle labels are refreshed, then playback restarts for it if the
     * box is checked; this needs activeSegment to be assigned first, because startPlayback reads
     * it.
     */
    private void setActiveSegment(TrimState segment) {
        TrimState cur = this.activeSegment;
        if (cur != null) {
            cur.lastPosition = cur.getStartTime();
            cur.trimmerView.postInvalidate();
        }

        this.activeSegment = segment;
        if (segment != null) {
            TrimmerEndpointHandle handle = segment.startHandle;
            handle.updateLabel();

            handle = segment.endHandle;
            handle.updateLabel();

            segment.trimmerView.resumeIfChecked();

        }
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public final void setTouchedScreen(boolean value) {
        this.touchedScreen = value;
    }

    /**
     * Does nothing without an active segment. With a player, it binds the segment, seeks, starts
     * and sends message 0 to the player's handler. The play_wave view is shown even when no player
     * is set.
     */
    public final void startPlayback() {
        TrimState segment = this.activeSegment;
        if (segment != null) {
            PlaybackHandler trimmer = this.player;
            if (trimmer != null) {
                trimmer.trimmer = segment;

                Long position;
                try {
                    long startTime = segment.getStartTime();
                    long endTime = segment.getEndTime();
                    long lastPosition = segment.lastPosition;
                    // Resume from the last position only if it lies inside the segment
                    if (startTime <= lastPosition && endTime >= lastPosition) {
                        position = lastPosition;
                    } else {
                        position = startTime;
                    }

                    // Example: start 2000, end 5000 and last position 6000 seek to 2000. The long
                    // is narrowed to int for seekTo.
                    trimmer.player.seekTo(position.intValue());
                    trimmer.player.start();
                    Handler handler = trimmer.handler;
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                } catch (Exception ex) {
                    if (BaseAppKt.isDebuggable()) {
                        throw ex;
                    }
                    // Nothing plays, so the wave below is not shown.
                    return;
                }
            }

            Activity activity = CommonUtils.findActivityFromView(TrimmerView.this);
            if (activity != null) {
                PlayWaveView view = (PlayWaveView) activity.findViewById(R.id.play_wave);
                if (view != null) {
                    androidx.core.view.ViewKt.setVisible(view, true);
                }
            }
        }
    }

    /**
     * Logs whether the play box is checked and, when it is, pauses playback. The box itself stays
     * checked, so a later startPlayback can resume.
     */
    public final void logPlayingStatus() {
        StringBuilder sb = new StringBuilder();
        sb.append("isPlayingStatus=");
        String tag = "TrimmerView";
        boolean playing = this.isPlayChecked();
        sb.append(playing);
        Logger.log(tag, sb.toString());
        if (isPlayChecked()) {
            pausePlayback();
        }

    }

    /** Builds the ruler line and its tick marks, and records where the time labels go. */
    private final class TickMarkFactory implements Function0<float[]> {
        @Override
        public float[] invoke() {
            // Ten lines of four floats each: entry 0 is the ruler and entries 1 to 9 are the
            // ticks, filling indices 4 through 39.
            float[] lines = new float[40];
            float two = 2;
            // The ruler sits half a stroke above the lower edge of the top band, so its stroke
            // ends at twice the padding.
            float baseline = padding * two - tickStrokeWidth / two;
            lines[0] = 0.0F;
            lines[1] = baseline;
            lines[2] = TrimmerView.this.getWidth() - lines[0];
            lines[3] = baseline;
            // Nine ticks with eight equal gaps run from padding to width minus padding. Example:
            // width 1080 and padding 60 give a spacing of 120 and ticks at 60, 180 and so on up to
            // 1020.
            float spacing = (TrimmerView.this.getWidth() - padding * two) / 8;
            for (int i = 0; i < 9; i++) {
                float x = i * spacing + padding;
                int offset = (i + 1) * 4;
                lines[offset] = x;
                lines[offset + 1] = baseline;
                lines[offset + 2] = x;
                lines[offset + 3] = tickLength + baseline;
                // Ticks 0, 2, 4, 6 and 8 anchor labels and fill labelPoints[0] to [4], at 60, 300,
                // 540, 780 and 1020 in the example above.
                if (i % 2 == 0) {
                    labelPoints[i / 2] = new PointF(x, tickLength + baseline);
                }
            }
            return lines;
        }
    }

    /**
     * Turns detector callbacks into handle selection, dragging and segment taps; selectedHandle
     * holds the handle that a down landed on.
     */
    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        public final TrimmerView trimmerView = TrimmerView.this;
        public TrimmerEndpointHandle selectedHandle;

        /**
         * Marks the screen as touched and hit-tests only the active segment, start handle first,
         * so the start handle wins where the two overlap. A hit locks the segment's touch, selects
         * the handle and gives haptic feedback. With a selected handle, playback pauses if the box
         * is checked. Returning true marks the down as consumed.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            if (e == null) {
                throw null;
            } else {
                TrimmerEndpointHandle endpointHandle = null;
                setTouchedScreen(true);
                TrimState current = activeSegment;
                if (current != null) {
                    TrimmerEndpointHandle hit;
                    if (current.startHandle.hitTest(e, current.bounds)) {
                        hit = current.startHandle;
                    } else if (current.endHandle.hitTest(e, current.bounds)) {
                        hit = current.endHandle;
                    } else {
                        hit = null;
                    }

                    if (hit != null) {
                        current.touchLocked = true;
                        endpointHandle = hit;
                    }
                }

                if (endpointHandle != null) {
                    selectedHandle = endpointHandle;
                    performHapticFeedback(0);
                }

                TrimmerEndpointHandle handle = selectedHandle;
                if (handle != null) {
                    handle.controller.trimmerView.logPlayingStatus();
                }

                return true;
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (e1 == null) {
                throw null;
            } else if (e2 == null) {
                throw null;
            } else {
                TrimmerEndpointHandle handle = selectedHandle;
                if (handle != null) {
                    handle.moveBy(-distanceX);
                }

                return true;
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (e == null) {
                throw null;
            } else {
                return TrimmerView.handleSingleTap(TrimmerView.this, e);
            }
        }
    }
}
