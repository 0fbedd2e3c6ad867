/*
 * Abstract GLSurfaceView that is also its own renderer and owns one GlslShader, exposed through
 * getMEffectsShader. readRawResource loads shader source text from raw resources. Detaching from
 * the window releases the shader's GL objects before the view's own teardown.
 */
package ui.gl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;

import kotlin.text.Charsets;

public abstract class EffectsGLView extends GLSurfaceView implements GLSurfaceView.Renderer {

    /**
     * Reads a raw resource as UTF-8 text, 8 KB at a time. An IOException is rethrown
     * unchecked.
     */
    public final String readRawResource(int rid) {
        try (InputStreamReader reader = new InputStreamReader(getContext().getResources().openRawResource(rid), Charsets.UTF_8)) {
            StringWriter sw = new StringWriter();
            char[] buffer = new char[8192];
            // read returns -1 at end of stream, which ends the loop; each chunk is appended using
            // its actual length.
            for (int length = reader.read(buffer); length >= 0; length = reader.read(buffer)) {
                sw.write(buffer, 0, length);
            }
            return sw.toString();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public final GlslShader getMEffectsShader() {
        return effectsShader;
    }

    @Override
    public void onDetachedFromWindow() {
        // After release, all three shader handles are 0.
        this.effectsShader.release();
        super.onDetachedFromWindow();
    }

    public final GlslShader effectsShader;

    public EffectsGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        effectsShader = new GlslShader();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
