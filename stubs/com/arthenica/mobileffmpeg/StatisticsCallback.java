// Stand-in for mobile-ffmpeg's StatisticsCallback: receives FFmpeg's progress.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
