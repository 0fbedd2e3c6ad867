/*
 * Java handle for native audio functions with no Java logic: every method is native, reached
 * through the INSTANCE singleton. @Keep keeps class and method names through shrinking, since JNI
 * binds native methods by name.
 */
package funny.effect.sounds.nativebridge;

import androidx.annotation.Keep;

/**
 * Audio effect process api.
 */
@Keep
public final class FmodLocalApi {
    public static final FmodLocalApi INSTANCE = new FmodLocalApi();

    static {
        // Loads fmod, then fmodlink, when the class is first initialized, for example on first
        // access to INSTANCE. A missing library throws UnsatisfiedLinkError there.
        System.loadLibrary("fmod");
        System.loadLibrary("fmodlink");
    }

    public final native void prepareToStart(int type, int value);

    public final native void setTurnOnSpeaker();

    public final native float getWaveSampleRate();

    public final native void setNewSample(float sampleRate);

    public final native void performStart();

    public final native boolean loadWavPath(String path);

    public final native void setVocoder(float first, float second, float third);

    public final native void addEffect(int effectId, int index);

    public final native void end();

    public final native void pause(boolean paused);

    public final native int getDSPBufferSize();

    public final native boolean isPlaying();

    public final native int getPosition();

    public final native void setPosition(int position);

    public final native void update();

    public final native void begin(int start, int end);

    public final native void setVolume(float volume);

    public final native void setPitchShift(float pitch);

    public final native void removeEffects(int effectId);

    public final native void setOutputPath(String path, int format);

    public final native int getAllDuration();
}
