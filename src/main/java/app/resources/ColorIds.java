/*
 * Gives other packages the accent colour's resource id as a constant.
 */
package app.resources;

import inmix.voice.master.R;

/**
 * Colour resource ids.
 */
public final class ColorIds {
    public static final int colorAccent = R.color.colorAccent;
}
