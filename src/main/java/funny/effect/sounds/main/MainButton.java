/*
 * Container for a main-screen button that gates its clicks behind a rewarded unlock. Whenever a
 * click listener is set, the first child, if it is a MainButtonIconView with a string tag,
 * supplies an ad placement. A RewardsAdController built from that placement decides whether a
 * ConditionalTouchListener is attached or removed. The clicked flag is set by the pager layouts
 * after a click and is read to choose which icon to highlight.
 */
package funny.effect.sounds.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.android.util.CommonUtils;

import app.launch.ViewIds;
import app.permission.ConditionalTouchListener;
import app.permission.Logger;
import app.ads.unlock.RemoteConfig;
import app.ads.unlock.RewardsAdController;
import app.main.MainButtonClickAction;

import org.json.JSONObject;

public final class MainButton extends LinearLayout {
    /**
     * Kept in memory only, so a new instance starts as false.
     */
    public boolean clicked;

    public MainButton(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public final void setClicked(boolean value) {
        clicked = value;
    }

    public View.OnClickListener clickListener;

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        //Kiểm tra click
        clickListener = l;
        super.setOnClickListener(l);
        // Only the first child is checked for the icon, so a layout with another view first gets
        // no gating.
        View firstChild = getChildAt(0);
        MainButtonIconView iconView = null;
        if (firstChild instanceof MainButtonIconView) {
            iconView = (MainButtonIconView) firstChild;
        }
        if (iconView != null) {
            String placement = iconView.getRewardsPlacement();
            if (placement != null) {
                FragmentActivity activity = CommonUtils.getFragmentActivity(this);
                if (activity != null) {
                    JSONObject config = RemoteConfig.adRewardsIds;
                    String rewardsId;
                    // A missing remote config or a missing key falls back to an empty rewards id.
                    if (config == null || (rewardsId = config.optString("common")) == null) {
                        rewardsId = "";
                    }
                    RewardsAdController controller = new RewardsAdController<>(activity, rewardsId, placement, new MainButtonClickAction(this));
                    //Nếu lần trước mở khoá chưa quá tuổi thọ thì cũng tính là mở khoá rồi
                    Logger.log("MainButton", "checkPro() placement=" + placement + " rewardsId=" + rewardsId);
                    //checkPro
                    if (!controller.isUnlockValid()) {
                        // The tag records that a listener was already attached, so repeated
                        // setOnClickListener calls while still locked do not stack several
                        // listeners.
                        if (getTag(ViewIds.tag_touch_conditional) == null) {
                            //tạo ConditionalTouchListener
                            new ConditionalTouchListener<>(MainButton.this, controller);
                            //đánh dấu đã tạo
                            setTag(ViewIds.tag_touch_conditional, true);
                        }
                    } else {
                        //gỡ bỏ ConditionalTouchListener
                        ConditionalTouchListener.removeTouchCondition(MainButton.this);
                    }
                }
            }
        }
    }
}
