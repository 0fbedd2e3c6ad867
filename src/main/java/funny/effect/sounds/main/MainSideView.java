/*
 * A side panel that inflates layout_main_side into itself, gives its rows ripple backgrounds and
 * start icons, and handles their taps and the dynamic-background toggle. Child views are looked up
 * through findCachedView, which memoizes findViewById results in viewCache. onClick picks share,
 * feedback, privacy or about actions by view id, and onCheckedChanged shows or hides the
 * activity's effect_stars view and stores the choice. Both listeners then log an analytics event
 * built from the view's tag. onTouchEvent consumes every touch, and onAttachedToWindow sizes the
 * panel from the screen width.
 */
package funny.effect.sounds.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewKt;
import androidx.drawerlayout.widget.DrawerLayout;

import app.permission.AppUtils;
import app.base.BaseAppKt;
import app.ui.loading.SpinnerDrawable;
import app.launch.ViewIds;
import app.main.DynamicBackgroundPrefs;
import app.audio.util.AnalyticsLogger;
import app.audio.util.PreventRepeatClick;

import funny.effect.sounds.about.AboutActivity;
import funny.effect.sounds.about.BrowseActivity;

import app.android.util.CommonUtils;

import inmix.voice.master.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MainSideView extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    //<editor-fold desc="Tools">
    private final Drawable getItemBackground(){
        // Ripple pressed colour is colorPrimary; used for the four styled rows and the
        // dynamic-background checkbox.
        return CommonUtils.createPressedRippleDrawable(0,
                CommonUtils.getColor(R.color.colorPrimary), 0, null);
    }

    /**
     * Gives a row its background, a start icon (tinted with textColor when tint is true), its text
     * colour and a click listener guarded by PreventRepeatClick. The padding step reads the
     * current start padding, so styling the same item twice shifts it again.
     */
    public final void applyItemStyle(TextView item, int iconDrawable, boolean tint,
                                      int textColor, int iconWidth, int iconHeight){
        item.setBackground(getItemBackground());
        Drawable icon = CommonUtils.getDrawable(iconDrawable);
        if (tint){
            CommonUtils.tintDrawable(icon, textColor);
        }
        // Start padding becomes current padding + 20dp − iconWidth, so the icon plus padding keeps
        // the width of a 20dp icon: the 18dp share icon gets 2dp more padding than the 20dp rows.
        CommonUtils.setPaddingOrDefault(item, item.getPaddingStart() + CommonUtils.dpToPx(20) - iconWidth);
        // Explicit bounds give the icon its drawn size of iconWidth by iconHeight rather than its
        // intrinsic size.
        icon.setBounds(0, 0, iconWidth, iconHeight);
        item.setTextColor(textColor);
        CommonUtils.setCompoundDrawables(item, icon, null, null, null);
        PreventRepeatClick.setOnClickListener(item, this, 0L, 2);
    }

    //</editor-fold>

    public MainSideView(Context context,AttributeSet attributeSet){
        super(context, attributeSet);
        // Inflating into this view must come before any findCachedView call below, or the lookups
        // return null.
        View.inflate(context,R.layout.layout_main_side, this);
        TextView appInfo = (TextView)findCachedView(ViewIds.app_info);
        Drawable app = CommonUtils.getDrawable(R.mipmap.ic_launcher_foreground);
        int iconSize = CommonUtils.dpToPx(88);
        app.setBounds(0, 0, iconSize, iconSize);
        CommonUtils.setCompoundDrawables(appInfo, app, null, null, null);

        CheckBox dynamicBackground = (CheckBox)findCachedView(ViewIds.dynamic_background);
        // Reads the persisted toggle through the same property (propertyArray[0]) that
        // onCheckedChanged writes back.
        boolean isEnable = (Boolean) DynamicBackgroundPrefs.dynamicBackgroundState
                .getValue(DynamicBackgroundPrefs.propertyArray[0]);
        dynamicBackground.setBackground(getItemBackground());
        Drawable d_b_icon = CommonUtils.getDrawable(R.drawable.ic_whatshot_black_24dp);
        CommonUtils.tintDrawable(d_b_icon, Color.WHITE);
        dynamicBackground.setTextColor(Color.WHITE);
        SpinnerDrawable d_b_icon_loading = new SpinnerDrawable(0,0,0,0,15);
        int d_b_icon_size = CommonUtils.dpToPx(20);
        d_b_icon.setBounds(0, 0, d_b_icon_size, d_b_icon_size);
        // The loading spinner goes in the third (end-side) compound slot, opposite the flame icon.
        CommonUtils.setCompoundDrawables(dynamicBackground, d_b_icon, null, d_b_icon_loading, null);
        // The state is restored before the listener is attached, so restoring it does not run
        // onCheckedChanged, rewrite the preference or log an event.
        dynamicBackground.setChecked(isEnable);
        dynamicBackground.setOnCheckedChangeListener(this);

        TextView recommend = (TextView)findCachedView(ViewIds.recommend);
        // Share row: accent colour darkened by 0.2, with an 18dp-wide by 20dp-high icon.
        applyItemStyle(recommend, R.drawable.ic_share_white_24dp, true,
                CommonUtils.darkenColor(CommonUtils.getColor(R.color.colorAccent),0.2f),
                CommonUtils.dpToPx(18), CommonUtils.dpToPx(20));

        // These three items get white text and 20dp square icons.
        applyItemStyle((TextView)findCachedView(ViewIds.feedback),
                R.drawable.ic_email_black_24dp, true, Color.WHITE, CommonUtils.dpToPx(20), CommonUtils.dpToPx(20));
        applyItemStyle((TextView)findCachedView(ViewIds.privacy),
                R.drawable.icon_lock, true, Color.WHITE, CommonUtils.dpToPx(20), CommonUtils.dpToPx(20));
        applyItemStyle((TextView)findCachedView(ViewIds.about),
                R.drawable.ic_info_outline_white_24dp, true, Color.WHITE, CommonUtils.dpToPx(20), CommonUtils.dpToPx(20));
    }

    //<editor-fold desc="TouchEvent">
    @SuppressLint("ClickableViewAccessibility")
    @Override public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch that reaches the panel, including touches on areas
        // without a child, so they are not treated as unhandled.
        return true;
    }
    //</editor-fold>

    //<editor-fold desc="View Cache">
    public HashMap viewCache;

    /**
     * Creates the map on first use. A missing id is stored as null, so the next call for it
     * repeats findViewById instead of returning a cached hit.
     */
    public View findCachedView(int id){
        View cachedView;
        if (null == viewCache){
            viewCache = new HashMap();
        }
        cachedView = (View)viewCache.get(id);
        if (null == cachedView){
            cachedView = findViewById(id);
            viewCache.put(id,cachedView);
        }
        return cachedView;
    }
    //</editor-fold>

    public DrawerLayout drawerLayout;

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        // drawerLayout stays null when the panel is not a direct child of a DrawerLayout.
        drawerLayout = (DrawerLayout)(parent instanceof DrawerLayout ? parent : null);
        // Width is the screen width minus the larger of one sixth of the screen and 60dp; at
        // 1440px and density 3 that is 1440 − max(240, 180) = 1200px.
        getLayoutParams().width = AppUtils.getScreenWidth() -
                Math.max(AppUtils.getScreenWidth()/6, CommonUtils.dpToPx(60));
    }

    /**
     * Only the dynamic_background checkbox changes the effect_stars visibility and the stored
     * preference. Logging happens only when the box becomes checked and the button has a tag.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        Integer id;
        if (null != (id = null != button ? button.getId() : null)
                && id == R.id.dynamic_background){
            // If the view is not inside an Activity, or that activity has no effect_stars view,
            // the preference is still saved.
            Activity activity = CommonUtils.findActivityFromView(this);
            if (null != activity){
                View effectStars = activity.findViewById(R.id.effect_stars);
                if (null != effectStars){
                    ViewKt.setVisible(effectStars, checked);
                }
            }
            DynamicBackgroundPrefs.dynamicBackgroundState.setValue(null,
                    DynamicBackgroundPrefs.propertyArray[0], checked);
        }
        String trackText;
        if (checked && null != button && null != (trackText = null != button.getTag() ?
                button.getTag().toString() : null)){
            AnalyticsLogger.instance.logEvent(CommonUtils.getString(R.string.event_main_side, trackText));
        }
    }

    /**
     * Picks one action by id: feedback, recommend, privacy or about. Any other id, or a null view,
     * starts nothing. The tag-based event at the end is logged for any tagged view.
     */
    @Override public void onClick(View view){
        Integer id;
        if (null == (id = null != view ? view.getId() : null)
                || id != R.id.feedback) {
            if (null != id && id == R.id.recommend){
                String title = CommonUtils.getString(R.string.recommend_title);
                // Share text is the description, a newline, then the store link tagged with "App"
                // and "UserShare".
                String body = CommonUtils.getString(R.string.recommend_description, new Object[0])
                        + "\n" + AppUtils.getStoreUrl( null, "App", "UserShare", 1);
                Object clipboardService = BaseAppKt.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipboardManager clipboardManager = (ClipboardManager)(clipboardService instanceof ClipboardManager
                        ? clipboardService : null);
                if (null != clipboardManager){
                    // The clipboard gets the trimmed text; without a ClipboardManager the share
                    // still goes ahead.
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, StringsKt.trim(body).toString()));
                }
                // Packages to prefer, in priority order, when choosing the share target.
                String[] packageName = {"com.facebook.katana"};
                Intent intent = new Intent(Intent.ACTION_SEND);
                // Needed because the intent is started from the application context, not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, title);
                intent.putExtra(Intent.EXTRA_TEXT, body);
                // Html.fromHtml(String, int) exists only from API 24; older devices use the
                // one-argument form.
                intent.putExtra( Intent.EXTRA_HTML_TEXT,
                        Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(body,
                                Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(body));
                List<ResolveInfo> resolveInfoList = BaseAppKt.getAppContext().getPackageManager()
                        .queryIntentActivities(intent,0);
                // For each preferred package in order, it scans the resolved activities for the
                // first whose package matches. On a match the intent is made explicit with that
                // activity's class, and the loop stops. With no match the intent stays implicit
                // and the system resolves it.
                for (String pkg : packageName){
                    Iterator iterator = resolveInfoList.iterator();
                    ResolveInfo resolveInfo = null;
                    while (iterator.hasNext()){
                        Object element = iterator.next();
                        ResolveInfo info = (ResolveInfo)element;
                        String pkgName = null != info && null != info.activityInfo
                                ? info.activityInfo.packageName : null;
                        if (Intrinsics.areEqual(pkgName,pkg)){
                            resolveInfo = (ResolveInfo)element;
                            break;
                        }
                    }
                    if (null != resolveInfo){
                        ActivityInfo activityInfo = resolveInfo.activityInfo;
                        intent.setClassName(activityInfo.packageName, activityInfo.name);
                        break;
                    }
                }
                BaseAppKt.getAppContext().startActivity(intent);
            } else if (null == id || id != R.id.privacy) {
                if (null != id && id == R.id.about){
                    Context context = getContext();
                    if (null != context){
                        Intent intent = new Intent(context, AboutActivity.class);
                        // A non-Activity context can only start an activity with
                        // FLAG_ACTIVITY_NEW_TASK.
                        if (!(context instanceof Activity)){
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent, null);
                    }
                }
            } else {
                Activity activity = CommonUtils.findActivityFromView(this);
                if (null != activity){
                    // The privacy page opens in BrowseActivity, with its URL and title passed as
                    // the key_url and key_title extras.
                    String url = CommonUtils.getString(R.string.privacy_url,new Object[0]);
                    String title = CommonUtils.getString(R.string.privacy, new Object[0]);
                    Intent intent = new Intent(activity, BrowseActivity.class);
                    intent.putExtra("key_url", url);
                    intent.putExtra("key_title", title);
                    activity.startActivity(intent);
                }
            }
        } else {
            Activity activity;
            // Feedback is sent only when the panel sits inside an Activity; the address comes from
            // the feedback_email string.
            if (null != (activity = CommonUtils.findActivityFromView(this))){
                AppUtils.sendFeedbackEmail(activity, CommonUtils.getString(R.string.feedback_email, new Object[0]));
            }
        }
        String trackText;
        // The event name is the event_main_side string formatted with the view's tag.
        if (null != view && null != (trackText = null != view.getTag() ?
                view.getTag().toString() : null)){
            AnalyticsLogger.instance.logEvent(CommonUtils.getString(R.string.event_main_side, trackText));
        }
    }
}
