/*
 * No-argument lambda that starts RecorderActivity without waiting for a result. It tags the intent
 * with the caller's from value under key_from.
 */
package app.recorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import funny.effect.sounds.recorder.RecorderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecorderLauncher extends Lambda implements Function0 {
    /**
     * Passed through unchanged as the key_from extra; RecorderLaunchAction puts a string resource
     * id under the same key.
     */
    public final int from;
    public final androidx.fragment.app.FragmentActivity context;
    public RecorderLauncher(int from, androidx.fragment.app.FragmentActivity context) {
        super(0);
        this.from = from;
        this.context = context;
    }

    @Override
    public Object invoke() {
        int from = this.from;
        Context context = this.context;

        Bundle bundle = new Bundle();
        bundle.putInt("key_from", from);
        Intent newIntent = new Intent(context, RecorderActivity.class);
        newIntent.putExtras(bundle);
        // Intent.FLAG_ACTIVITY_NEW_TASK is required when starting an activity
        // from a non-Activity context.
        if (!(context instanceof Activity)) {
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Starts immediately with no options bundle; nothing reports back to this lambda.
        context.startActivity(newIntent, null);
        return Unit.INSTANCE;
    }
}
