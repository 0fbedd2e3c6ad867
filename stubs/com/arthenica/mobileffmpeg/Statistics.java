// Stand-in for mobile-ffmpeg's Statistics: FFmpeg's progress, the time processed so far in milliseconds.
package com.arthenica.mobileffmpeg;

public class Statistics {
    private int time;

    public Statistics() {}

    Statistics(int time) {
        this.time = time;
    }

    public int getTime() {
        return time;
    }
}
