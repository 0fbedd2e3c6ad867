package app.audio.recorder.core;

/**
 * Receives the level of each block read while recording, 0..1.
 */
public interface AmplitudeListener {
    void onAmplitude(double amplitude);
}
