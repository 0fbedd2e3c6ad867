/*
 * Drives a native FMOD voice-changer engine through FmodLocalApi, with all shared state in static
 * fields. startEngine must run first: it initializes FMOD, reads the DSP buffer size and sets
 * ready. loadWavFile needs ready to load a file and record its rate and duration. startPlayback
 * picks a play mode and effect, starts the engine, then loops on the caller's thread, changing
 * pitch, volume, rate or vocoder from the position on each pass until the scope ends or playback
 * stops. stopPlayback and finishTasks tear down playback, the save job and progress reporting, and
 * clear ready.
 */
package app.changer;

import android.net.Uri;
import android.os.Handler;

import app.base.BaseAppKt;
import app.permission.Logger;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import funny.effect.sounds.changer.ProgressHandler;
import funny.effect.sounds.nativebridge.FmodLocalApi;

import org.fmod.FMOD;

import app.android.util.CommonUtils;
import com.arthenica.mobileffmpeg.FFmpeg;

public final class ChangerEngine {
    public static final ChangerEngine INSTANCE = new ChangerEngine();
    /**
     * Set by startEngine after native begin and cleared by stopPlayback. While it is false, loads
     * fail, isPlaybackActive is false and the gated native calls are skipped.
     */
    public static boolean ready = false;

    public static Uri SourceUri = Uri.EMPTY;
    /**
     * 音频波形播放采样频率
     */
    public static int sampleRate = 0;
    /**
     * Rate last applied: reset to sampleRate on load and at each start, overwritten by
     * applySample, and used in the saveTime step.
     */
    public static int currentSampleRate = 0;

    /**
     * 音频缓冲区大小
     */
    public static int dspBufferSize = 0;
    /**
     * Native total length, 0 after a failed load; the GIANT_TRIP and LIGHTNING_BUG curves divide
     * position by it.
     */
    public static int duration;
    public static int playbackPosition;
    public static int currentEffectCode;
    public static Job saveJob;

    /**
     * Because of the short-circuit, no native load is tried while ready is false. On failure the
     * rates and duration are zeroed so an earlier file's values are not reused.
     */
    public boolean loadWavFile(String filePath) {
        Logger.log("ChangerController", "loadWavPath filePath=" + filePath);
        boolean soundLoaded = ready && FmodLocalApi.INSTANCE.loadWavPath(filePath);
        if (soundLoaded) {
            //Getting the sample (Waveform) rate that is going to be used.
            sampleRate = currentSampleRate = (int) FmodLocalApi.INSTANCE.getWaveSampleRate();
            duration = FmodLocalApi.INSTANCE.getAllDuration();
            Logger.log( "ChangerController", "loadWavPath Sound Loaded=" + filePath + " " +currentSampleRate + " HZ");
        }else {
            Logger.log( "ChangerController", "loadWavPath Sound Load Failure path=" + filePath);
            sampleRate = 0;
            currentSampleRate = 0;
            duration = 0;
        }
        return soundLoaded;
    }

    /**
     * Effect codes passed to addEffect. The seven fade and backwards codes also set the play mode,
     * WRESTLE_PITCH sets the pitch mode, and the rest drive per-pass modulation in the loop.
     */
    private static final int PLAYBACK_EFFECT_BACKWARDS = 4000;
    private static final int PLAYBACK_EFFECT_FADE_IN = 4100;
    private static final int PLAYBACK_EFFECT_FADE_IN_BACKWARD = 4200;
    private static final int PLAYBACK_EFFECT_FADE_OUT = 4300;
    private static final int PLAYBACK_EFFECT_FADE_OUT_BACKWARD = 4400;
    private static final int PLAYBACK_EFFECT_FADE_IN_OUT = 4500;
    private static final int PLAYBACK_EFFECT_FADE_IN_OUT_BACKWARD = 4600;
    private static final int PLAYBACK_EFFECT_ECHO = 1600;
    private static final int PLAYBACK_EFFECT_MONSTER = 1800;
    private static final int PLAYBACK_EFFECT_DEEP = 1900;
    private static final int PLAYBACK_EFFECT_CAMERA = 2100;
    private static final int PLAYBACK_EFFECT_TALK_MAN = 2000;
    private static final int PLAYBACK_EFFECT_LIGHT_NEBULA = 2400;
    private static final int PLAYBACK_EFFECT_HELICON = 2800;
    private static final int PLAYBACK_EFFECT_GIANT_TRIP = 3200;
    private static final int PLAYBACK_EFFECT_LIGHTNING_BUG = 3300;
    private static final int PLAYBACK_EFFECT_WRESTLE = 4900;
    private static final int PLAYBACK_EFFECT_WRESTLE_PITCH = 700;

    /**
     * 响应开始播放指令 音频播放 & 播放进度循环更新
     * @param isSave == true 是创建保存音频任务
     */
    public static final void startPlayback(ChangerEngine controller, CoroutineScope coroutineScope, boolean isSave, int effectCode, int baseSample, int startPosition) {

        // A positive start is published before the ticker runs; playback clears it again after the
        // seek.
        ProgressHandler.overridePosition = startPosition > 0 ? Integer.valueOf(startPosition) : null;
        Logger.log("ChangerController", "startPlay 启动进度传输任务 total=" + duration);
        if (!isSave) {
            ProgressHandler.running = true;
            Handler handler = ProgressHandler.handler;
            if (handler != null) {
                handler.post(ProgressHandler.ticker);
            }
        }
        // Play mode 2 covers BACKWARDS, FADE_IN, FADE_IN_BACKWARD and FADE_OUT_BACKWARD, and 3
        // covers FADE_OUT and both FADE_IN_OUT codes. Any other code keeps 1, for example ECHO
        // (1600).
        int playMode = 1;
        if (effectCode == PLAYBACK_EFFECT_BACKWARDS || effectCode == PLAYBACK_EFFECT_FADE_IN || effectCode == PLAYBACK_EFFECT_FADE_IN_BACKWARD || effectCode == PLAYBACK_EFFECT_FADE_OUT_BACKWARD) {
            playMode = 2;
        } else if (effectCode == PLAYBACK_EFFECT_FADE_OUT || effectCode == PLAYBACK_EFFECT_FADE_IN_OUT || effectCode == PLAYBACK_EFFECT_FADE_IN_OUT_BACKWARD) {
            playMode = 3;
        }
        int pitchMode = effectCode == PLAYBACK_EFFECT_WRESTLE_PITCH ? 1 : 0;
        if (ready) {
            Logger.log( "ChangerController", "prepareFoyPlay 参数0=" + playMode + " 参数1=" + pitchMode);
            FmodLocalApi.INSTANCE.prepareToStart(playMode, pitchMode);
        }
        // Effects are cleared before the chosen one is added, and currentSampleRate is reset
        // because applySample in an earlier run may have left another value.
        if (ready) {
            Logger.log( "ChangerController", "removeEffects=" + sampleRate);
            FmodLocalApi.INSTANCE.removeEffects(sampleRate);
            currentSampleRate = sampleRate;
            Logger.log( "ChangerController", "addEffect effectCode=" + effectCode + " currentSoundFrequency=" + sampleRate);
            FmodLocalApi.INSTANCE.addEffect(effectCode, sampleRate);
        }
        Logger.log( "ChangerController", "performStart");
        if (ready) {
            FmodLocalApi.INSTANCE.performStart();
        }
        controller.updateEngine();
        Logger.log( "ChangerController", "startPlay");
        if (!isSave && startPosition > 0) {
            if (ready) {
                FmodLocalApi.INSTANCE.setPosition(startPosition);
            }
            ProgressHandler.overridePosition = null;
            Logger.log("ChangerController", "startPlay 起始位置startPosition=" + startPosition);
        }
        int position;
        float saveTime = 0.0f;
        while (true) {
            // Exits once the scope is inactive or playback stops, which includes stopPlayback
            // clearing ready.
            if (CommonUtils.isScopeActive(coroutineScope)) {
                if (!controller.isPlaybackActive()) {
                    break;
                }
            } else break;
            // Saving uses the time accumulated in saveTime rather than the engine position.
            if (isSave) {
                position = (int) saveTime;
            } else if (controller.isPlaybackActive()) {
                position = FmodLocalApi.INSTANCE.getPosition();
            } else {
                position = 0;
            }
            playbackPosition = position;
            float factor;
            switch (effectCode) {
                case PLAYBACK_EFFECT_ECHO:
                    // Pitch flips with the sign of sin(position * 0.1): position 0 gives sin 0 and
                    // 0.95, and position 40 gives sin 4 ≈ -0.76 and 0.85. CAMERA behaves the same.
                    if (Math.sin(position * 0.1f) >= 0.0) {
                        factor = 0.95f;
                    } else {
                        factor = 0.85f;
                    }
                    FmodLocalApi.INSTANCE.setPitchShift(factor);
                    break;
                case PLAYBACK_EFFECT_MONSTER:
                    // For non-negative positions, w is q minus the largest multiple of 3 not above
                    // its integer part, so w lies in [0, 3) and e = (w - 1)² lies in [0, 4). At
                    // position 100, q and w are 2.5 and e is 2.25. The rate factor is then 0.8 +
                    // 2.25 × 0.05 = 0.9125, since mapRange does not clamp, and the volume is
                    // min(1, 1.3 / 2.25) ≈ 0.578.
                    float q = position * 0.025f;
                    float w = q - (int) q / 3 * 3;
                    float e = ((w - 2.0f) * w) + 1.0f;
                    controller.applySample(baseSample * controller.mapRange(e, 0.0f, 1.0f, 0.8f, 0.85f));
                    factor = 1.0f;
                    if (e != 0f) {
                        factor = Math.min(1.0f, 1.3f / e);
                    }
                    FmodLocalApi.INSTANCE.setVolume(factor);
                    break;
                case PLAYBACK_EFFECT_DEEP:
                    // The test is strictly positive, so position 0 takes the other value: 1.45
                    // here and 2.0 for TALK_MAN.
                    factor = Math.sin(position * 0.1f) > 0.0 ? 1.15f : 1.45f;
                    FmodLocalApi.INSTANCE.setPitchShift(factor);
                    break;
                case PLAYBACK_EFFECT_TALK_MAN:
                    factor = 2.0f;
                    if (Math.sin(position * 0.1f) > 0.0) {
                        factor = 1.7f;
                    }
                    FmodLocalApi.INSTANCE.setPitchShift(factor);
                    break;
                case PLAYBACK_EFFECT_CAMERA:
                    if (Math.sin(position * 0.1f) >= 0.0) {
                        factor = 0.95f;
                    } else {
                        factor = 0.85f;
                    }
                    FmodLocalApi.INSTANCE.setPitchShift(factor);
                    break;
                case PLAYBACK_EFFECT_LIGHT_NEBULA:
                    // sin(position * 0.01) in [-1, 1] maps to 0.85..1.5 of baseSample, so sin 0
                    // gives 1.175.
                    controller.applySample(baseSample * controller.mapRange((float) Math.sin(position * 0.01), -1f, 1f, 0.85f, 1.5f));
                    break;
                case PLAYBACK_EFFECT_HELICON:
                    factor = (float) Math.sin(position * 0.1f) > 0.0f ? 0.6f : 1.4f;
                    controller.applySample((float) baseSample * factor);
                    break;
                case PLAYBACK_EFFECT_GIANT_TRIP:
                    float total = duration;
                    float current = position;
                    // factor = 1 - x². Sounds of 1500 ms or less fall from 1.0 to 0.1 over their whole
                    // length.
                    if (total <= 1500.0f) {
                        float range = (float) Math.sqrt(0.9);
                        factor = (float) -Math.pow(controller.mapRange(current, 0.0f, total, 0.0f, range), 2.0) + 1.0f;
                    } else {
                        // the last 1500 ms use their own curve
                        float tailStart = total - 1500.0f;
                        // Longer sounds fall from 1.0 to 0.5 before the tail and from 0.5 to 0.1
                        // inside it, meeting at 0.5. For example, with a 3000 ms total, at 750 ms
                        // x² is 0.125 and factor is 0.875.
                        if (!(current < tailStart)) {
                            float range = (float) Math.sqrt(0.4);
                            factor = (float) -Math.pow(controller.mapRange(current, tailStart, total, 0.0f, range), 2.0) + 0.5f;
                        } else {
                            float range = (float) Math.sqrt(0.5);
                            factor = (float) -Math.pow(controller.mapRange(current, 0.0f, tailStart, 0.0f, range), 2.0) + 1.0f;
                        }
                    }
                    controller.applySample((float) baseSample * factor);
                    break;
                case PLAYBACK_EFFECT_LIGHTNING_BUG:
                    // Position is cast to float before dividing. The factor rises from 1 at the
                    // start through about 1.42 halfway to 4.375 (1.5³ + 1) at the end.
                    factor = (float) Math.pow((float) position / duration * 1.5f, 3.0) + 1.0f;
                    controller.applySample(factor * baseSample);
                    break;
                case PLAYBACK_EFFECT_WRESTLE:
                    // a new note every 700 ms, cycling through 12 steps
                    int step = position / 700 % 12;
                    int[] notes = {1, 5, 0, 2, 4, 3, 1, 3, 4, 2, 5, 0};
                    int note = notes[step];
                    FmodLocalApi.INSTANCE.setVocoder(new float[]{0.374576f, 0.39685f, 0.420448f, 0.561231f, 0.594603f,
                            0.62996f}[note] * 261.63f, 0f, 0f);
                    break;
            }

            if (isSave) {
                // saveTime grows by currentSampleRate × dspBufferSize × 1000 / sampleRate² on each
                // pass. With both rates at 44100 and a 1024 buffer that is about 23.2, and a
                // higher rate set by applySample lengthens the step.
                saveTime = currentSampleRate * dspBufferSize * 1000.0f / ((float) sampleRate * sampleRate) + saveTime;
            }
            controller.updateEngine();
        }
        // One more engine update runs after the loop. The position is reset only for playback, and
        // end(false) ends the progress task.
        controller.updateEngine();
        if (!isSave) {
            playbackPosition = 0;
        }
        ProgressHandler.INSTANCE.end(false);
    }

    /**
     * Linear map from [min, max] to [toMin, toMax] without clamping, so outside inputs
     * extrapolate: mapRange(2.25, 0, 1, 0.8, 0.85) is 0.9125. If min equals max, the float
     * division gives infinity or NaN.
     */
    public final float mapRange(float value, float min, float max, float toMin, float toMax) {
        return ((value - min) / (max - min) * (toMax - toMin)) + toMin;
    }

    /**
     * 停止播放或保存任务
     */
    public final void stopPlayback(boolean isSave) {
        if (isPlaybackActive()) {
            Logger.log( "ChangerController", "end 停止播放或保存任务 isSave=" + isSave);
            FmodLocalApi.INSTANCE.end();
            finishTasks(isSave);
        }
        SourceUri = Uri.EMPTY;
        ready = false;
    }

    /**
     * Cancels any save job, cancels the save session only for saves, and always ends progress with
     * end(true).
     */
    public final void finishTasks(boolean isSave) {
        Job job = saveJob;
        if (job != null) {
            CommonUtils.cancelJob(job);
        }
        if (isSave) {
            Logger.log("ChangerController", "startSave 结束已存在的保存任务");
            // An encode still running is stopped as well.
            FFmpeg.cancel();
        }
        Logger.log( "ChangerController", "startPlay/startSave 结束已存在进度任务 isSave=" + isSave);
        ProgressHandler.INSTANCE.end(true);

    }

    /**
     * 是否正在播放中
     */
    public final boolean isPlaybackActive() {
        return ready && FmodLocalApi.INSTANCE.isPlaying();
    }

    /**
     * 打开 Fmod 处理引擎
     */
    public final void startEngine(boolean isSave) {
        if (ready) {
            stopPlayback(isSave);
            FMOD.close();
        }
        if (!ready) {
            FMOD.init(BaseAppKt.getAppContext());
            int bluetoothOn = FMOD.isBluetoothOn() ? 1 : 0;
            Logger.log("ChangerController", "begin 参数0=" + 0 + " 参数1=" + bluetoothOn);
            FmodLocalApi.INSTANCE.begin(0, bluetoothOn);
            dspBufferSize = FmodLocalApi.INSTANCE.getDSPBufferSize();
            Logger.log( "ChangerController", "dspBufferSize=" + dspBufferSize);
            ready = true;
        }
    }

    /**
     * currentSampleRate keeps the truncated int, which feeds the saveTime step, while the native
     * side gets the full float.
     */
    public final void applySample(float f) {
        if (ready) {
            currentSampleRate = (int) f;
            FmodLocalApi.INSTANCE.setNewSample(f);
        }
    }

    public final void updateEngine() {
        if (ready) {
            FmodLocalApi.INSTANCE.update();
        }
    }
}
