/*
 * Copies the app's permission dialog style id into a plain constant.
 */
package app;

import inmix.voice.master.R;

/**
 * Dialog theme ids.
 */
public final class DialogStyles {
    public static final int PermissionDialogTheme = R.style.PermissionDialogTheme;
}
