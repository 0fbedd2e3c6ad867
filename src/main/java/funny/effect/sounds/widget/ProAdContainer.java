/*
 * Builds a vertical layout that holds an AdContainer and a ProVersionView promotion row set up
 * from XML attributes. Gravity places the row above or below the ad container, and the row starts
 * fully transparent. An AutoTransition carrying a FadeInListener is stored as a tag on the ad
 * container, so when that transition is run and ends, the row fades in.
 */
package funny.effect.sounds.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.transition.AutoTransition;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import app.android.util.CommonUtils;

import inmix.voice.master.R;

public final class ProAdContainer extends LinearLayout {

    public final AdContainer adContainer;

    public ProAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The ad container is built from the same attribute set as this layout.
        adContainer = new AdContainer(context, attrs);
        setOrientation(VERTICAL);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ProAdContainer);
        // A missing sku becomes "Default".
        String sku = attributes.getString(R.styleable.ProAdContainer_sku);
        if (sku == null) {
            sku = "Default";
        }
        // Text color defaults to white and gravity to TOP when the attributes are absent.
        int textColor = attributes.getColor(R.styleable.ProAdContainer_android_textColor, Color.WHITE);
        int gravity = attributes.getInt(R.styleable.ProAdContainer_android_gravity, Gravity.TOP);
        attributes.recycle();
        
        ProVersionView titleView = new ProVersionView(sku, textColor, context, attrs);

        addView(adContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Only a vertical gravity of BOTTOM puts the row at index 1, after the ad
        // container. The default TOP puts it first.
        boolean isBottomGravity = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
        int index = isBottomGravity ? 1 : 0;
        int padding = CommonUtils.dpToPx(4);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = padding;
        layoutParams.bottomMargin = padding;
        addView(titleView, index, layoutParams);
        // Alpha 0 keeps the row hidden until FadeInListener animates it to 1.
        titleView.setAlpha(0);

        AutoTransition transition = new AutoTransition();
        transition.addListener(new FadeInListener(titleView));

        adContainer.setTag(R.id.tag_ad_transition, transition);
    }

    public final AdContainer getAdContainer() {
        return adContainer;
    }
}
