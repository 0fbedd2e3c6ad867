package funny.effect.sounds.trimmer;

import app.trimmer.TrimState;

/**
 * Brings the endpoint labels up to date once the player and duration are set. The segment itself
 * is created on the first draw that has a waveform, so before that there is nothing to update.
 */
final class TrimmerViewUpdater {

    private TrimmerViewUpdater() {
    }

    static void update(TrimmerView view) {
        TrimState segment = view.activeSegment;
        if (segment != null) {
            segment.startHandle.updateLabel();
            segment.endHandle.updateLabel();
        }
    }
}
