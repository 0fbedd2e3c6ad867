/*
 * Reacts to the play/pause check box: the screen is kept on exactly while it is checked, and the
 * new state starts or pauses playback on the trimmer view.
 */
package app.trimmer;

import android.widget.CompoundButton;

import app.android.util.CommonUtils;

import funny.effect.sounds.trimmer.TrimmerActivity;
import funny.effect.sounds.trimmer.TrimmerView;

/** Play/pause switcher listener; starts or pauses playback of the trimmer. */
public final class SwitcherListener implements CompoundButton.OnCheckedChangeListener {
    public final TrimmerView view;
    public final TrimmerActivity activity;

    public SwitcherListener(TrimmerView view, TrimmerActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Keep-screen-on is set for both states before playback changes, so unchecking passes
        // false.
        CommonUtils.setKeepScreenOn(activity, isChecked);
        if (isChecked) {
            view.startPlayback();
        } else {
            view.pausePlayback();
        }
    }
}
