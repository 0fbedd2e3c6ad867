// Stand-in for mobile-ffmpeg's FFmpeg: runs the command with the system's ffmpeg binary (see Config) and returns
// its exit code; cancel() stops the running command, which then returns Config.RETURN_CODE_CANCEL.
package com.arthenica.mobileffmpeg;

import java.util.ArrayList;
import java.util.List;

public class FFmpeg {
    private FFmpeg() {}

    /** Runs ffmpeg with the given arguments (without the leading "ffmpeg") and waits for it to end. */
    public static int execute(String[] arguments) {
        return Config.run(arguments);
    }

    /** Splits the command on spaces (single or double quotes keep a part together), then runs it. */
    public static int execute(String command) {
        return execute(parseArguments(command));
    }

    public static void cancel() {
        Config.cancelRunning();
    }

    static String[] parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean inArgument = false;
        char quote = 0;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                } else {
                    current.append(c);
                }
            } else if (c == '\'' || c == '"') {
                quote = c;
                inArgument = true;
            } else if (c == ' ') {
                if (inArgument) {
                    arguments.add(current.toString());
                    current.setLength(0);
                    inArgument = false;
                }
            } else {
                current.append(c);
                inArgument = true;
            }
        }
        if (inArgument) {
            arguments.add(current.toString());
        }
        return arguments.toArray(new String[0]);
    }
}
