package app.resources;

import inmix.voice.master.R;

/**
 * Resource ids read by AppUtils. font_light is a font resource.
 */
public final class StringIds {
    public static final int font_light = R.font.font_light;
    public static final int feedback = R.string.feedback;
    public static final int operation_failure = R.string.operation_failure;
}
