package app;

import inmix.voice.master.R;

/**
 * String resource ids read by PermissionHelper.
 */
public final class StringIds {
    public static final int permission_required = R.string.permission_required;
}
