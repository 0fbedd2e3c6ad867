/*
 * Shared static date helpers: a Date fixed when the class first loads, and two formatters from
 * CommonUtils, the second one with milliseconds.
 */
package app.audio.util;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.android.util.CommonUtils;

public final class DateFormats {

    public static final DateFormats NONE = null;
    public static final Date creationDate = new Date();
    public static SimpleDateFormat dateFormat = CommonUtils.timeFormatter();
    public static SimpleDateFormat timeFormat = CommonUtils.timeFormatterWithMillis();

}
