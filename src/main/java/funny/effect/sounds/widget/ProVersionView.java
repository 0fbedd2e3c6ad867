/*
 * Builds a horizontal row of a 40dp pro icon followed by a 16sp join-pro label in the given color.
 * A click anywhere on the row goes to a ProIconViewClickListener built from the icon view and the
 * sku.
 */
package funny.effect.sounds.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.billing.ui.ProIconViewClickListener;

import app.android.util.CommonUtils;

import inmix.voice.master.R;

public final class ProVersionView extends LinearLayout {

    public ProVersionView(String sku, int textColor, Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Inflated without attaching so that the fixed 40dp layout params added below apply, and
        // its padding is zeroed inside that square.
        View proIconView = LayoutInflater.from(getContext())
                .inflate(R.layout.widget_pro_view, this, false);
        proIconView.setPadding(0, 0, 0, 0);

        int size = CommonUtils.dpToPx(40);
        addView(proIconView, new LayoutParams(size, size));

        TextView textView = new TextView(getContext());
        textView.setText(R.string.join_pro_version);
        textView.setTextSize(16);
        textView.setTextColor(textColor);
        addView(textView);

        setOnClickListener(new ProIconViewClickListener(proIconView, sku));
    }
}
