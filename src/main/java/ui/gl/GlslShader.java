/*
 * Wraps one GLES 2.0 program and its two shaders. linkProgram compiles both sources, links them
 * and stores the handles. getLocation resolves attribute or uniform names against the stored
 * program and caches the hits. release deletes all three objects and zeroes the handles. The GL
 * calls need a thread with a current GL context.
 */
package ui.gl;

import android.opengl.GLES20;
import android.util.Log;

import java.util.HashMap;

public final class GlslShader {

    public int program;

    public int vertexShader;

    public int fragmentShader;

    /**
     * Holds only names that resolved, and is cleared after each successful link because locations
     * belong to one program.
     */
    public final HashMap<String, Integer> locationCache = new HashMap<>();

    public final void release() {
        GLES20.glDeleteShader(this.fragmentShader);
        GLES20.glDeleteShader(this.vertexShader);
        GLES20.glDeleteProgram(this.program);
        this.fragmentShader = 0;
        this.vertexShader = 0;
        this.program = 0;
    }

    public final int getLocation(String string) {
        if (this.locationCache.containsKey(string)) {
            Integer num = this.locationCache.get(string);
            if (num != null) {
                return num.intValue();
            }
            return -1;
        }
        // Attributes are tried before uniforms, so a name found as an attribute never reaches the
        // uniform lookup.
        int glGetAttribLocation = GLES20.glGetAttribLocation(this.program, string);
        if (glGetAttribLocation == -1) {
            glGetAttribLocation = GLES20.glGetUniformLocation(this.program, string);
        }
        if (glGetAttribLocation == -1) {
            // Misses are not cached, so each later lookup of the same name queries GL and logs
            // again.
            Log.d("GlslShader", "Could not get attrib location for " + string);
        } else {
            this.locationCache.put(string, glGetAttribLocation);
        }
        return glGetAttribLocation;
    }

    public final int compileShader(int type, String source) throws Exception {
        int shader = GLES20.glCreateShader(type);
        // If glCreateShader returns 0, that 0 is returned without compiling or throwing.
        if (shader != 0) {
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            if (compiled[0] == 0) {
                String log = GLES20.glGetShaderInfoLog(shader);
                GLES20.glDeleteShader(shader);
                throw new Exception(log);
            }
        }
        return shader;
    }

    public final void linkProgram(String vertexShaderSource, String fragmentShaderSource) {
        int newProgram = 0;
        try {
            this.vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderSource);
            this.fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderSource);
            newProgram = GLES20.glCreateProgram();
            // When glCreateProgram returns 0, linking is skipped and program is set to 0 without
            // an exception.
            if (newProgram != 0) {
                GLES20.glAttachShader(newProgram, this.vertexShader);
                GLES20.glAttachShader(newProgram, this.fragmentShader);
                GLES20.glLinkProgram(newProgram);
                int[] linkStatus = new int[1];
                GLES20.glGetProgramiv(newProgram, GLES20.GL_LINK_STATUS, linkStatus, 0);
                // GL_LINK_STATUS reports GL_TRUE on success.
                if (linkStatus[0] != GLES20.GL_TRUE) {
                    String message = GLES20.glGetProgramInfoLog(newProgram);
                    // Deletes the new program and clears the held shader and program handles before
                    // throwing.
                    GLES20.glDeleteProgram(newProgram);
                    release();
                    throw new Exception(message);
                }
            }
            this.program = newProgram;
            this.locationCache.clear();
        } catch (Throwable t) {
            // Compile and link failures reach the caller as the original Exception, undeclared.
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
