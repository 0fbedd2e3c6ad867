/*
 * A ShareReceiveActivity whose only change is that getTargetClass returns ChangerActivity, fixed
 * in the constructor.
 */
package funny.effect.sounds.outer;

import app.share.ShareReceiveActivity;

import funny.effect.sounds.changer.ChangerActivity;

public final class ChangeVoiceActivity extends ShareReceiveActivity {

    public final Class<?> changerActivity;

    @Override public Class<?> getTargetClass(){
        return this.changerActivity;
    }

    public ChangeVoiceActivity(){
        super();
        this.changerActivity = ChangerActivity.class;
    }
}
