/*
 * Shared no-op listener for the feedback checklist; ticking items only changes the on-screen
 * checks and records nothing.
 */
package app.audio.util;

import android.content.DialogInterface;

/**
 * 多选反馈框
 */
public final class FeedbackChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    public static final FeedbackChoiceListener INSTANCE = new FeedbackChoiceListener();

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {

    }
}
