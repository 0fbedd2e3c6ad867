/*
 * A ShareReceiveActivity whose only change is that getTargetClass returns TrimmerActivity, fixed
 * in the constructor.
 */
package funny.effect.sounds.outer;

import app.share.ShareReceiveActivity;

import funny.effect.sounds.trimmer.TrimmerActivity;

public final class TrimAudioActivity extends ShareReceiveActivity {

    public final Class<?> trimmerActivity;

    @Override public Class<?> getTargetClass(){
        return this.trimmerActivity;
    }

    public TrimAudioActivity(){
        super();
        this.trimmerActivity = TrimmerActivity.class;
    }
}
