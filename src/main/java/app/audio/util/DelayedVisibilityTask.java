/*
 * Runs one of two deferred actions on a DelayedShow host, chosen by kind. The hide clears the
 * pending-hide flag, resets lastShowTime and hides the host. The show clears the pending-show flag
 * and, unless the host is marked hidden, stamps the show time and reveals the host's target.
 */
package app.audio.util;

import android.app.Dialog;
import android.view.View;

import app.permission.Logger;

import app.android.util.CommonUtils;

public final class DelayedVisibilityTask implements Runnable {
    public final int kind;
    public final Object host;

    public DelayedVisibilityTask(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    // kind 0 runs the delayed hide, kind 1 the delayed show
    @Override
    public final void run() {
        // Both kinds cast host to DelayedShow, so any other host type fails with a
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                ((DelayedShow) this.host).hideposted = false;
                ((DelayedShow) this.host).lastShowTime = -1L;
                Logger.log("DelayedShow", "delayedHide");
                ((DelayedShow) this.host).hideHost();
                return;
            }
            case 1: {
                ((DelayedShow) this.host).showPosted = false;
                Logger.log("DelayedShow", "delayedShow dismissed=" + ((DelayedShow) this.host).hidden);
                // When hidden is set the show is skipped entirely, and lastShowTime keeps its
                // previous value.
                if (!((DelayedShow) this.host).hidden) {
                    ((DelayedShow) this.host).lastShowTime = System.currentTimeMillis();
                    Logger.log("DelayedShow", "showHost");
                    Object target = ((DelayedShow) this.host).host;
                    // A target that is neither a View nor a Dialog is left as it is, although
                    // lastShowTime has already been set.
                    if (target instanceof View) {
                        ((View) target).setVisibility(View.VISIBLE);
                    } else if (target instanceof Dialog) {
                        CommonUtils.showDialogIfAlive((Dialog) target);
                    }
                }
                return;
            }
            default: {
                // Any kind other than 0 or 1 ends in a NullPointerException.
                throw null;
            }
        }
    }
}
