/*
 * Runs a fixed chain of TapTargetView hints on the trimmer screen. showStartGuide shows the first
 * hint and tags its view with a step id. The shared listener reads that tag when a hint is
 * dismissed and shows the next one, tagging it in turn: start handle area, end handle area, start
 * endpoint view, end endpoint view, play switcher, then the save menu item. After the last step,
 * or for any unknown tag, it stops and sets the window's soft input mode to adjust nothing.
 */
package app.trimmer;

import android.graphics.Rect;
import android.graphics.drawable.RotateDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import app.launch.ViewIds;
import app.audio.util.ActivityBase;

import app.android.util.CommonUtils;

import funny.effect.sounds.trimmer.TrimmerActivity;
import funny.effect.sounds.trimmer.TrimmerEndpointView;
import funny.effect.sounds.trimmer.TrimmerView;

import inmix.voice.master.R;

/** Step-by-step guide for the trimmer screen; each dismissed step shows the next one. */
public final class TrimmerGuide extends ActivityBase {
    public final TrimmerActivity activity;
    /**
     * One listener instance serves every step, so each showFor call passes it along to keep the
     * chain going.
     */
    public final TapTargetView.Listener listener;

    public TrimmerGuide(TrimmerActivity activity) {
        super(activity);
        if (activity == null) {
            throw null;
        }
        this.activity = activity;
        this.listener = new TapTargetView.Listener() {
            @Override
            public void onTargetDismissed(TapTargetView guideView, boolean isAnchored) {
                // The tag records which step was just dismissed; its value, not the order of
                // calls, decides the next hint.
                Object tag = guideView.getTag(R.id.tag_guide_id);
                if (kotlin.jvm.internal.Intrinsics.areEqual(tag, R.id.rect_endpoint_start)) {
                    // getHandleRect is called with false here, where showStartGuide passes true.
                    Rect rect = ((TrimmerView) activity.findCachedView(ViewIds.trimmer))
                            .getHandleRect(false);
                    TapTarget target = TapTarget.forBounds(rect,
                            CommonUtils.getString(R.string.manual_trimmer_end_rect));
                    target.cancelable(true);
                    target.icon(CommonUtils.getDrawable(R.drawable.icon_arrow_double));
                    target.dimColor(R.color.colorWhiteSlave);
                    TapTargetView.showFor(activity, target, listener).setTag(R.id.tag_guide_id, R.id.rect_endpoint_end);
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(tag, R.id.rect_endpoint_end)) {
                    TapTarget target = TapTarget.forView(
                            (TrimmerEndpointView) activity.findCachedView(ViewIds.endpoint_start),
                            CommonUtils.getString(R.string.manual_trimmer_start_view));
                    // The endpoint-view hints are not cancelable, unlike the rect, switcher and
                    // save hints, so tapping outside does not dismiss them.
                    target.cancelable(false);
                    target.dimColor(R.color.colorWhiteSlave);
                    // The circle radius is half the view's width converted to dp plus an 8 dp
                    // margin; a view 48 dp wide gives 24 + 8 = 32.
                    target.targetRadius(CommonUtils.pxToDp(
                            ((TrimmerEndpointView) activity.findCachedView(ViewIds.endpoint_start))
                                    .getWidth())
                            / 2 + 8);
                    TapTargetView.showFor(activity, target, listener).setTag(R.id.tag_guide_id, R.id.endpoint_start);
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(tag, R.id.endpoint_start)) {
                    TapTarget target = TapTarget.forView(
                            (TrimmerEndpointView) activity.findCachedView(ViewIds.endpoint_end),
                            CommonUtils.getString(R.string.manual_trimmer_end_view));
                    target.cancelable(false);
                    target.dimColor(R.color.colorWhiteSlave);
                    target.targetRadius(CommonUtils.pxToDp(
                            ((TrimmerEndpointView) activity.findCachedView(ViewIds.endpoint_end))
                                    .getWidth())
                            / 2 + 8);
                    TapTargetView.showFor(activity, target, listener).setTag(R.id.tag_guide_id, R.id.endpoint_end);
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(tag, R.id.endpoint_end)) {
                    TapTarget target = TapTarget.forView(
                            (CheckBox) activity.findCachedView(ViewIds.switcher),
                            CommonUtils.getString(R.string.manual_switcher));
                    target.cancelable(true);
                    target.dimColor(R.color.colorWhiteSlave);
                    TapTargetView.showFor(activity, target, listener).setTag(R.id.tag_guide_id, R.id.switcher);
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(tag, R.id.switcher)) {
                    TapTarget target = TapTarget.forToolbarMenuItem(
                            (Toolbar) activity.findViewById(R.id.toolbar),
                            R.id.menu_save,
                            CommonUtils.getString(R.string.manual_save));
                    target.cancelable(true);
                    target.dimColor(R.color.colorWhiteSlave);
                    TapTargetView.showFor(activity, target, listener).setTag(R.id.tag_guide_id, R.id.menu_save);
                } else {
                    // Reached after the save hint or for any other tag; getWindow can return null,
                    // so it is checked before the soft input mode is changed.
                    Window window = activity.getWindow();
                    if (window != null) {
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    }
                }
            }
        };
    }

    public void showStartGuide() {
        Rect anchor = ((TrimmerView) activity.findCachedView(ViewIds.trimmer)).getHandleRect(true);
        TapTarget target = TapTarget.forBounds(anchor,
                CommonUtils.getString(R.string.manual_trimmer_start_rect));
        target.cancelable(true);
        // RotateDrawable maps levels 0 to 10000 onto fromDegrees to toDegrees, so level 10000
        // draws the double arrow turned a full 180 degrees; the end-rect step uses the same icon
        // unrotated.
        RotateDrawable flipped = new RotateDrawable();
        flipped.setFromDegrees(0f);
        flipped.setToDegrees(180f);
        flipped.setDrawable(CommonUtils.getDrawable(R.drawable.icon_arrow_double));
        flipped.setLevel(10000);
        target.icon(flipped);
        target.dimColor(R.color.colorWhiteSlave);
        // The rect_endpoint_start tag is what lets the listener choose the end-rect hint when this
        // one is dismissed.
        TapTargetView.showFor(activity, target, listener).setTag(R.id.tag_guide_id, R.id.rect_endpoint_start);
    }
}
