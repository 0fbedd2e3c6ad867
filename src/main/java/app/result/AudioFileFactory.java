/*
 * Builds `AudioFile` instances and holds one shared date-time formatter in the default locale and
 * style.
 */
package app.result;

import java.io.File;
import java.text.DateFormat;

public final class AudioFileFactory {
   public static final DateFormat DATE_FORMAT = DateFormat.getDateTimeInstance();

   public static final AudioFile create(File file) {
      return new AudioFile(file);
   }
}
