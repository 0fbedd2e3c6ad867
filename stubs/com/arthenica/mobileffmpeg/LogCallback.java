// Stand-in for mobile-ffmpeg's LogCallback: receives each line FFmpeg prints.
package com.arthenica.mobileffmpeg;

public interface LogCallback {
    void apply(LogMessage message);
}
