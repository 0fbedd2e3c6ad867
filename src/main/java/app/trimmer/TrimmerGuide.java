package app.trimmer;

import android.graphics.Rect;
import android.graphics.drawable.RotateDrawable;
import android.view.Window;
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
    public final TapTargetView.Listener listener;

    public TrimmerGuide(TrimmerActivity activity) {
        super(activity);
        if (activity == null) {
            throw null;
        }
        this.activity = activity;
        // Called when a guide view is dismissed. Its tag names the step just shown, and each
        // branch shows the next step tagged so the chain continues: start rect, end rect, start
        // endpoint, end endpoint, switcher, save menu.
        this.listener = new TapTargetView.Listener() {
            @Override
            public void onTargetDismissed(TapTargetView guideView, boolean isAnchored) {
                Object tag = guideView.getTag(R.id.tag_guide_id);
                if (kotlin.jvm.internal.Intrinsics.areEqual(tag, R.id.rect_endpoint_start)) {
                    Rect rect = ((TrimmerView) activity.findViewCached(ViewIds.trimmer))
                            .getHandleRect(false);
                    TrimmerActivity act = activity;
                    TapTarget config = TapTarget.forBounds(rect,
                            CommonUtils.getString(R.string.manual_trimmer_end_rect));
                    config.cancelable(true);
                    config.icon(CommonUtils.getDrawable(R.drawable.icon_arrow_double));
                    config.dimColor(R.color.colorWhiteSlave);
                    TapTargetView.showFor(act, config, listener).setTag(R.id.tag_guide_id, R.id.rect_endpoint_end);
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(tag, R.id.rect_endpoint_end)) {
                    TrimmerActivity act2 = activity;
                    TapTarget config2 = TapTarget.forView(
                            (TrimmerEndpointView) act2.findViewCached(ViewIds.endpoint_start),
                            CommonUtils.getString(R.string.manual_trimmer_start_view));
                    config2.cancelable(false);
                    config2.dimColor(R.color.colorWhiteSlave);
                    // Offset is half the endpoint view width in dp plus 8, for example 48 dp wide
                    // gives 32.
                    config2.targetRadius(CommonUtils.pxToDp(
                            ((TrimmerEndpointView) activity.findViewCached(ViewIds.endpoint_start))
                                    .getWidth())
                            / 2 + 8);
                    TapTargetView.showFor(act2, config2, listener).setTag(R.id.tag_guide_id, R.id.endpoint_start);
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(tag, R.id.endpoint_start)) {
                    TrimmerActivity act3 = activity;
                    TapTarget config3 = TapTarget.forView(
                            (TrimmerEndpointView) act3.findViewCached(ViewIds.endpoint_end),
                            CommonUtils.getString(R.string.manual_trimmer_end_view));
                    config3.cancelable(false);
                    config3.dimColor(R.color.colorWhiteSlave);
                    config3.targetRadius(CommonUtils.pxToDp(
                            ((TrimmerEndpointView) activity.findViewCached(ViewIds.endpoint_end))
                                    .getWidth())
                            / 2 + 8);
                    TapTargetView.showFor(act3, config3, listener).setTag(R.id.tag_guide_id, R.id.endpoint_end);
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(tag, R.id.endpoint_end)) {
                    TrimmerActivity act4 = activity;
                    TapTarget config4 = TapTarget.forView(
                            (CheckBox) act4.findViewCached(ViewIds.switcher),
                            CommonUtils.getString(R.string.manual_switcher));
                    config4.cancelable(true);
                    config4.dimColor(R.color.colorWhiteSlave);
                    TapTargetView.showFor(act4, config4, listener).setTag(R.id.tag_guide_id, R.id.switcher);
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(tag, R.id.switcher)) {
                    // Last guided step, pointing at the save item in the toolbar menu.
                    androidx.appcompat.app.AppCompatActivity act5 = activity;
                    TapTarget config5 = TapTarget.forToolbarMenuItem(
                            (Toolbar) act5.findViewById(R.id.toolbar),
                            R.id.menu_save,
                            CommonUtils.getString(R.string.manual_save));
                    config5.cancelable(true);
                    config5.dimColor(R.color.colorWhiteSlave);
                    TapTargetView.showFor(act5, config5, listener).setTag(R.id.tag_guide_id, R.id.menu_save);
                } else {
                    // Reached after the save step or for any unknown tag. No further guide
                    // follows, and only the soft input mode is reset.
                    Window window = activity.getWindow();
                    if (window != null) {
                        window.setSoftInputMode(48);
                    }
                }
            }
        };
    }

    /**
     * First step, anchored on the start handle's rect. Its tag makes dismissal move on to the end
     * rect.
     */
    public void showStartGuide() {
        Rect anchor = ((TrimmerView) activity.findViewCached(ViewIds.trimmer)).getHandleRect(true);
        TrimmerActivity act = activity;
        TapTarget config = TapTarget.forBounds(anchor,
                CommonUtils.getString(R.string.manual_trimmer_start_rect));
        config.cancelable(true);
        RotateDrawable flipped = new RotateDrawable();
        flipped.setFromDegrees(0f);
        flipped.setToDegrees(180f);
        flipped.setDrawable(CommonUtils.getDrawable(R.drawable.icon_arrow_double));
        // Level 10000 is the top of RotateDrawable's range, so the arrow sits fully at 180
        // degrees, the reverse of the end-rect step's arrow.
        flipped.setLevel(10000);
        config.icon(flipped);
        config.dimColor(R.color.colorWhiteSlave);
        TapTargetView.showFor(act, config, listener).setTag(R.id.tag_guide_id, R.id.rect_endpoint_start);
    }
}
