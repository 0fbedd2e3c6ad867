/*
 * No-argument lambda that opens RecorderActivity for a result. It routes the returned recording to
 * resultCallback through a RecordResultHandler bound to this action.
 */
package app.recorder;

import android.content.Intent;
import android.os.Bundle;

import funny.effect.sounds.recorder.RecorderActivity;

import app.android.util.CommonUtils;

import inmix.voice.master.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class RecorderLaunchAction extends Lambda implements Function0 {
    public final androidx.fragment.app.FragmentActivity context;
    public final Function3 resultCallback;

    public RecorderLaunchAction(androidx.fragment.app.FragmentActivity context, Function3 resultCallback) {
        super(0);
        this.context = context;
        this.resultCallback = resultCallback;
    }

    @Override
    public Object invoke() {
        Bundle putIntExtras = new Bundle();
        // key_from carries a string resource id, here the audio trimmer label, as the caller tag.
        putIntExtras.putInt("key_from", R.string.audio_trimmer);
        androidx.fragment.app.FragmentActivity context = this.context;
        RecordResultHandler l = new RecordResultHandler(this);

        Intent newIntent = new Intent(context, RecorderActivity.class);
        newIntent.putExtras(putIntExtras);
        // The handler reads this.resultCallback when the result arrives and calls it with the uri,
        // title and duration.
        CommonUtils.startActivityForResultSafe(context, newIntent, null, null, l);
        return Unit.INSTANCE;
    }
}
