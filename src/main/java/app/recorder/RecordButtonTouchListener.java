/*
 * Drives press-and-hold recording from touch events on a RecordingButton, using a shared
 * RecordTouchState. A press keeps the screen on and updates the labels. With audio permission it
 * also names a timestamped wav file, fills the RecorderController fields and starts the
 * AudioRecorder write task on its own thread. Moves switch the labels, text color and icon state
 * depending on whether the finger is above the top edge or beyond the slop distance. A release or
 * cancel stops the task and marks it canceled when the gesture was canceled or ended above the
 * edge, so the controller's stop callback can keep or drop the file.
 */
package app.recorder;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import app.android.util.CommonUtils;
import app.audio.recorder.core.AmplitudeMeter;
import app.audio.recorder.core.AudioRecorder;
import app.audio.recorder.core.config.AudioConfig;
import app.audio.recorder.core.source.AudioRecordSource;
import app.wav.AudioFileWriter;
import app.main.UiFlags;
import app.permission.AppUtils;
import app.permission.Logger;
import app.permission.PermissionHelper;
import ui.widget.BaseActivity;

import funny.effect.sounds.recorder.RecordingButton;

import inmix.voice.master.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Holds no state of its own; everything that must survive between events lives in the
 * RecordTouchState.
 */
public final class RecordButtonTouchListener implements View.OnTouchListener {
    public final RecordTouchState state;

    public RecordButtonTouchListener(RecordTouchState state) {
        this.state = state;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean canceled = false;
        // 0, 1, 2 and 3 are ACTION_DOWN, ACTION_UP, ACTION_MOVE and ACTION_CANCEL; a cancel ends
        // as a release above the edge does. Any other action only falls through to return true.
        switch (event.getActionMasked()) {
            case 0: {
                RecordTouchState recordTouchState = this.state;
                // Saved so that later moves can measure their distance from the press point.
                recordTouchState.startPoint.set(event.getX(), event.getY());
                Activity activity = CommonUtils.findActivityFromView(recordTouchState.button);
                if (activity != null) {
                    // Keeps the screen on while the button is held.
                    CommonUtils.setKeepScreenOn(activity, true);
                }

                recordTouchState.button.setPressed(true);
                RecordingButton.updateLabelText(recordTouchState.button, R.string.release_finish, R.string.slide_up_cancel);
                if (PermissionHelper.areAllGranted(PermissionHelper.AUDIO_PERMISSIONS)) {
                    RecorderController recorderController = recordTouchState.button.touchHandler;
                    // A start is refused when a write task already exists or no listener is
                    // attached; the else branch logs and shows a failure instead.
                    if (recorderController.engine.writeTask == null && recorderController.listener != null) {
                        StringBuilder outputFile = new StringBuilder().append("Recording_");
                        Date date = new Date();
                        Locale locale = Locale.getDefault();
                        // The name has the form Recording_yyyyMMdd_HHmmss.wav, formatted in the
                        // default locale.
                        String fileName = outputFile.append(new SimpleDateFormat("yyyyMMdd_HHmmss", locale).format(date))
                                .append(".wav").toString();

                        // currentFile is set before the task starts so the stop callback can
                        // delete or report this exact file.
                        File file = recorderController.currentFile = new File(RecorderController.outputDir, fileName);
                        // startTimeMs is the base for amplitude timestamps and for the 1000 ms
                        // minimum length check.
                        recorderController.startTimeMs = AppUtils.getCurrentTimeMillis();
                        // Reset so that a cancel from an earlier recording does not make the stop
                        // callback drop this one.
                        recorderController.canceled = false;
                        RecorderController.RecorderListener recordListener = recorderController.listener;
                        if (recordListener != null) {
                            recordListener.onRecordStart();
                        }

                        AudioRecorder audioEngine = recorderController.engine;
                        String path = file.getAbsolutePath();
                        // start a new write task only if none is running
                        if (audioEngine.writeTask == null && !audioEngine.busy) {
                            AudioConfig audioConfig = audioEngine.config;
                            AudioRecordSource audioSource = new AudioRecordSource(audioConfig);
                            // The task gets its own map built from the engine's writers, skipping
                            // null values.
                            HashMap<String, AudioFileWriter> writers = new HashMap<>(audioEngine.writers.size());
                            for (String key : audioEngine.writers.keySet()) {
                                AudioFileWriter writer = audioEngine.writers.get(key);
                                if (writer != null) {
                                    writers.put(key, writer);
                                }
                            }

                            Collection<AudioFileWriter> values = writers.values();
                            AudioRecorder.WriterCallback writerCallback = new AudioRecorder.WriterCallback(audioEngine, writers);
                            AmplitudeMeter sampleCounter = audioEngine.meter;
                            AudioRecorder.WriteTask writeTask = audioEngine.writeTask = new AudioRecorder.WriteTask(audioSource, path, values, writerCallback, sampleCounter);
                            // busy and writeTask are both set before the thread starts, so the
                            // guard above refuses a second start while this one runs.
                            audioEngine.busy = true;
                            writeTask.thread.start();
                        }
                    } else {
                        Logger.log("SoundRecorder", "startRecord() error=无法开始录音：初始化失败或者已经在录音");
                        CommonUtils.showOperationFailure();
                    }

                    recordTouchState.button.performHapticFeedback(0);
                    // This is set whenever permission is granted, even if the start failed. The
                    // release path tolerates this because it checks writeTask for null.
                    recordTouchState.recording = true;
                } else {
                    // Without permission, recording stays false, so the release branch only resets
                    // the UI.
                    CommonUtils.showToast(CommonUtils.getString(R.string.not_support));
                    UiFlags.guideShown = true;
                }
                break;
            }
            // Falls through into the release case with canceled already true.
            case 3:
                canceled = true;
            case 1: {
                RecordTouchState recordTouchState = this.state;
                Activity activity = CommonUtils.findActivityFromView(recordTouchState.button);
                BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
                if (baseActivity != null) {
                    CommonUtils.setKeepScreenOn(baseActivity, false);
                }

                recordTouchState.button.setPressed(false);
                // Coordinates are relative to the button, so a negative y means the finger ended
                // above its top edge. For example, y = -30 cancels and y = 12 finishes.
                if (CommonUtils.roundToInt(event.getY()) < 0) {
                    canceled = true;
                }

                // Only a press that passed the permission check stops the engine.
                if (recordTouchState.recording) {
                    RecorderController recorderController = recordTouchState.button.touchHandler;
                    Logger.log("SoundRecorder", "stopRecord isCanceled=" + canceled);
                    // The stop callback reads this flag to decide whether to delete the file.
                    recorderController.canceled = canceled;
                    if (canceled) {
                        AudioRecorder audioEngine = recorderController.engine;
                        AudioRecorder.WriteTask writeTask = audioEngine.writeTask;
                        if (writeTask != null) {
                            // A cancel also sets canceled, while a normal finish only clears running.
                            // Both paths null writeTask so the next press can start a new task.
                            writeTask.running = false;
                            writeTask.canceled = true;
                            audioEngine.writeTask = null;
                        }
                    } else {
                        AudioRecorder audioEngine = recorderController.engine;
                        AudioRecorder.WriteTask writeTask = audioEngine.writeTask;
                        if (writeTask != null) {
                            writeTask.running = false;
                            audioEngine.writeTask = null;
                        }
                    }
                }

                // The UI is reset on every release, whether or not recording ran.
                RecordingButton.updateLabelText(recordTouchState.button, R.string.hold_talk, 0);
                recordTouchState.button.setTextColor(recordTouchState.button.slaveColor);
                recordTouchState.recording = false;
                break;
            }
            case 2: {
                RecordTouchState recordTouchState = this.state;
                boolean slidUp = CommonUtils.roundToInt(event.getY()) < 0;
                // Distance is measured from the press point. From (100, 50) to (103, 54) gives dx
                // 3, dy 4 and a distance of 5, which stays below a threshold of, say, 16 and keeps
                // the press labels.
                float dx = event.getX() - recordTouchState.startPoint.x;
                float dy = event.getY() - recordTouchState.startPoint.y;
                boolean movedBeyondSlop = (float) Math.sqrt(dy * dy + dx * dx) >= recordTouchState.touchSlop;
                // Being above the edge takes priority over distance. Moving beyond the slop while
                // still on the button swaps the order of the two labels.
                if (slidUp) {
                    RecordingButton.updateLabelText(recordTouchState.button, R.string.release_cancel, 0);
                } else if (movedBeyondSlop) {
                    RecordingButton.updateLabelText(recordTouchState.button, R.string.slide_up_cancel, R.string.release_finish);
                } else {
                    RecordingButton.updateLabelText(recordTouchState.button, R.string.release_finish, R.string.slide_up_cancel);
                }

                RecordingButton button = recordTouchState.button;
                button.setTextColor(slidUp ? button.redColor : button.slaveColor);
                Drawable iconDrawable = recordTouchState.button.iconDrawable;
                // A one-element state array replaces the drawable's whole state: checked above the
                // edge, pressed otherwise.
                int[] iconState = new int[1];
                if (slidUp) {
                    iconState[0] = android.R.attr.state_checked;
                } else {
                    iconState[0] = android.R.attr.state_pressed;
                }
                iconDrawable.setState(iconState);
                break;
            }
        }

        // Every event is consumed, so the button keeps receiving the moves and the final up or
        // cancel.
        return true;
    }
}
