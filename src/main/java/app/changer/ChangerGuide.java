/*
 * Starts a three-step tap-target walkthrough on the changer screen, highlighting an item in the
 * effect list first. Each TapTargetView is tagged with a view id, and GuideStepListener reads that
 * tag on dismissal to show the next step. Every step reuses the listener returned by getListener,
 * which comes from the lazy field built with GuideListenerProvider.
 */
package app.changer;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import app.launch.ViewIds;
import app.audio.util.ActivityBase;

import funny.effect.sounds.changer.ChangerActivity;

import inmix.voice.master.R;

import app.android.util.CommonUtils;

public final class ChangerGuide extends ActivityBase {
    public final ChangerActivity activity;
    public final kotlin.Lazy listener;

    public final GuideStepListener getListener() {
        kotlin.Lazy background = this.listener;
        GuideStepListener guideStepListener = (GuideStepListener)background.getValue();
        return guideStepListener;
    }

    public ChangerGuide(ChangerActivity activity) {
        super(activity);
        this.activity = activity;
        this.listener = CommonUtils.lazy(new GuideListenerProvider(this));
    }

    public void showEffectGuide() {
        final RecyclerView recyclerView = (RecyclerView) this.activity.findCachedView(ViewIds.recycler_view);
        RecyclerView sizeView = (RecyclerView) this.activity.findCachedView(ViewIds.recycler_view);
        // Picks the item under the point 40% across and 25% down the list; if no item is there,
        // for example in an empty list, no guide is shown.
        View childViewUnder = recyclerView.findChildViewUnder(sizeView.getWidth() * 0.4F, ((RecyclerView) this.activity.findCachedView(ViewIds.recycler_view)).getHeight() * 0.25F);
        if (childViewUnder != null) {
            CheckBox effect = (CheckBox) childViewUnder.findViewById(R.id.effect);
            // The target icon is the checkbox's top compound drawable (index 1) copied into a
            // bitmap.
            BitmapDrawable drawable = new BitmapDrawable(this.activity.getResources(), CommonUtils.toBitmap(effect.getCompoundDrawables()[1]));
            ChangerActivity activity = this.activity;
            TapTarget guideTarget = TapTarget.forView(childViewUnder, CommonUtils.getString(R.string.manual_effect_item));
            guideTarget.transparentTarget(false);
            guideTarget.icon(drawable);
            guideTarget.dimColor(R.color.colorWhiteSlave);
            TapTargetView.showFor(activity, guideTarget, this.getListener()).setTag(R.id.tag_guide_id, Integer.valueOf(R.id.recycler_view));
        }
    }
}
