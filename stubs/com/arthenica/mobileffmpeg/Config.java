// Stand-in for mobile-ffmpeg's Config: the callbacks and the last command's results. The work is handed on to the
// system's ffmpeg binary ("ffmpeg" on the PATH, e.g. Debian's /usr/bin/ffmpeg); each output line goes to the log
// callback, and each "time=HH:MM:SS.xx" progress report to the statistics callback.
package com.arthenica.mobileffmpeg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Config {
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;

    private static final Pattern TIME = Pattern.compile("time=\\s*(-?)(\\d+):(\\d{2}):(\\d{2}(?:\\.\\d+)?)");
    private static final Set<Process> running = ConcurrentHashMap.newKeySet();
    private static final Set<Process> cancelled = ConcurrentHashMap.newKeySet();

    private static volatile LogCallback logCallback;
    private static volatile StatisticsCallback statisticsCallback;
    private static volatile Statistics lastReceivedStatistics = new Statistics();
    private static volatile int lastReturnCode;
    private static volatile String lastCommandOutput = "";

    private Config() {}

    public static void enableLogCallback(LogCallback callback) {
        logCallback = callback;
    }

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    public static int getLastReturnCode() {
        return lastReturnCode;
    }

    public static String getLastCommandOutput() {
        return lastCommandOutput;
    }

    public static Statistics getLastReceivedStatistics() {
        return lastReceivedStatistics;
    }

    public static void resetStatistics() {
        lastReceivedStatistics = new Statistics();
    }

    /**
     * Puts -hide_banner and -nostdin ahead of the caller's arguments, so the output lacks ffmpeg's
     * version banner and ffmpeg never waits on input; the work runs as a separate program, not as
     * mobile-ffmpeg's native library inside the app's process.
     */
    static int run(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-hide_banner");
        command.add("-nostdin");
        command.addAll(Arrays.asList(arguments));
        StringBuilder output = new StringBuilder();
        int rc;
        Process process = null;
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
            running.add(process);
            process.getOutputStream().close();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                // readLine also ends a line at '\r', which ffmpeg uses between progress reports.
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line).append('\n');
                    onLine(line);
                }
            }
            rc = process.waitFor();
            if (cancelled.remove(process)) {
                rc = RETURN_CODE_CANCEL;
            }
        } catch (IOException e) {
            String message = "Unable to run ffmpeg: " + e.getMessage();
            output.append(message).append('\n');
            onLine(message);
            rc = process != null && cancelled.remove(process) ? RETURN_CODE_CANCEL : 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            process.destroy();
            rc = RETURN_CODE_CANCEL;
        } finally {
            if (process != null) {
                running.remove(process);
                cancelled.remove(process);
            }
        }
        lastCommandOutput = output.toString();
        lastReturnCode = rc;
        return rc;
    }

    static void cancelRunning() {
        for (Process process : running) {
            cancelled.add(process);
            process.destroy();
        }
    }

    private static void onLine(String line) {
        LogCallback log = logCallback;
        if (log != null) {
            log.apply(new LogMessage(line));
        }
        Matcher matcher = TIME.matcher(line);
        if (matcher.find() && matcher.group(1).isEmpty()) {
            double seconds = Integer.parseInt(matcher.group(2)) * 3600.0
                    + Integer.parseInt(matcher.group(3)) * 60.0
                    + Double.parseDouble(matcher.group(4));
            // Only the time is taken from the progress line, passed in milliseconds
            // (time=00:01:02.50 gives 62.5 s, so 62500); mobile-ffmpeg's own statistics also carry
            // frame, fps, size, bitrate and speed.
            Statistics statistics = new Statistics((int) Math.round(seconds * 1000));
            lastReceivedStatistics = statistics;
            StatisticsCallback callback = statisticsCallback;
            if (callback != null) {
                callback.apply(statistics);
            }
        }
    }
}
