/*
 * Shared OK-button listener for the feedback dialog; it shows the thanks_for_feedback toast and
 * does not check which button was pressed.
 */
package app.audio.util;

import android.content.DialogInterface;

import app.android.util.CommonUtils;
import inmix.voice.master.R;

/**
 * 感谢
 */
public final class FeedbackThanksListener implements DialogInterface.OnClickListener {
    public static final FeedbackThanksListener INSTANCE = new FeedbackThanksListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CommonUtils.showToast(CommonUtils.getString(R.string.thanks_for_feedback));
    }
}
