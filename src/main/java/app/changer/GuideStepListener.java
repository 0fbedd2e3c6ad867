package app.changer;

import android.view.Window;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;

import app.launch.ViewIds;

import inmix.voice.master.R;

import app.android.util.CommonUtils;

/**
 * Chains the guide steps: the finished target's tag picks the next one.
 */
public final class GuideStepListener extends h.e.a.d.l {
    public final GuideListenerProvider guideOwner;

    @Override
    public void c(h.e.a.d target, boolean first) {
        h.e.a.d guideView;
        if (kotlin.jvm.internal.Intrinsics.a(target.getTag(R.id.tag_guide_id), (Object)R.id.recycler_view)) {
            ChangerGuide changerGuide = this.guideOwner.guide;
            final h.e.a.c_2 switcherTarget = h.e.a.c_2.d((CheckBox) changerGuide.activity.findCachedView(ViewIds.switcher), CommonUtils.getStringFormat(R.string.manual_switcher));
            switcherTarget.y = true;
            switcherTarget.k = R.color.colorWhiteSlave;
            guideView = h.e.a.d.h(changerGuide.activity, switcherTarget, changerGuide.getListener());
            guideView.setTag(R.id.tag_guide_id, Integer.valueOf(R.id.switcher));
        } else if (kotlin.jvm.internal.Intrinsics.a(target.getTag(R.id.tag_guide_id), (Object)R.id.switcher)) {
            ChangerGuide changerGuide = this.guideOwner.guide;
            final androidx.appcompat.app.AppCompatActivity activity = changerGuide.activity;
            final h.e.a.c_2 saveTarget = h.e.a.c_2.c((Toolbar) activity.findViewById(R.id.toolbar), R.id.menu_save, CommonUtils.getStringFormat(R.string.manual_save));
            saveTarget.y = true;
            saveTarget.k = R.color.colorWhiteSlave;
            guideView = h.e.a.d.h(activity, saveTarget, changerGuide.getListener());
            guideView.setTag(R.id.tag_guide_id, Integer.valueOf(R.id.menu_save));
        } else {
            Window window = this.guideOwner.guide.activity.getWindow();
            if (window != null) {
                // 48 is the platform's SOFT_INPUT_ADJUST_NOTHING.
                window.setSoftInputMode(48);
            }
        }
    }

    public GuideStepListener(GuideListenerProvider guideOwner) {
        super();
        this.guideOwner = guideOwner;
    }
    
}
