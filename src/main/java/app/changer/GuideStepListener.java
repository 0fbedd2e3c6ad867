/*
 * Chains the walkthrough steps: when a tap target is dismissed, its tag decides what comes next.
 * The list step leads to the switcher checkbox, and the switcher step leads to the toolbar's save
 * item. Each new view gets the guide's listener and its own tag, so the next dismissal advances
 * again.
 */
package app.changer;

import android.view.Window;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import app.launch.ViewIds;

import inmix.voice.master.R;

import app.android.util.CommonUtils;

public final class GuideStepListener extends TapTargetView.Listener {
    public final GuideListenerProvider guideOwner;

    @Override
    public void onTargetDismissed(TapTargetView target, boolean first) {
        TapTargetView guideView;
        // Tags hold boxed Integer ids, so they are compared by value with areEqual.
        if (kotlin.jvm.internal.Intrinsics.areEqual(target.getTag(R.id.tag_guide_id), (Object)R.id.recycler_view)) {
            ChangerGuide changerGuide = this.guideOwner.guide;
            final TapTarget switcherTarget = TapTarget.forView((CheckBox) changerGuide.activity.findCachedView(ViewIds.switcher), CommonUtils.getString(R.string.manual_switcher));
            switcherTarget.transparentTarget(true);
            switcherTarget.dimColor(R.color.colorWhiteSlave);
            guideView = TapTargetView.showFor(changerGuide.activity, switcherTarget, changerGuide.getListener());
            guideView.setTag(R.id.tag_guide_id, Integer.valueOf(R.id.switcher));
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(target.getTag(R.id.tag_guide_id), (Object)R.id.switcher)) {
            ChangerGuide changerGuide = this.guideOwner.guide;
            final androidx.appcompat.app.AppCompatActivity activity = changerGuide.activity;
            final TapTarget saveTarget = TapTarget.forToolbarMenuItem((Toolbar) activity.findViewById(R.id.toolbar), R.id.menu_save, CommonUtils.getString(R.string.manual_save));
            saveTarget.transparentTarget(true);
            saveTarget.dimColor(R.color.colorWhiteSlave);
            guideView = TapTargetView.showFor(activity, saveTarget, changerGuide.getListener());
            guideView.setTag(R.id.tag_guide_id, Integer.valueOf(R.id.menu_save));
        } else {
            Window window = this.guideOwner.guide.activity.getWindow();
            if (window != null) {
                window.setSoftInputMode(48);
            }
        }
    }

    public GuideStepListener(GuideListenerProvider guideOwner) {
        super();
        this.guideOwner = guideOwner;
    }
    
}
