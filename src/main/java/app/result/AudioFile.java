/*
 * Wraps one audio file on disk and exposes its display name, a file uri and a delete that removes
 * it from both the media index and storage. The `lazyContext` field is filled lazily from
 * `ResolverSupplier`.
 */
package app.result;

import android.net.Uri;
import android.provider.MediaStore;

import app.android.util.CommonUtils;
import app.base.BaseAppKt;

import java.io.File;

import kotlin.Lazy;

public final class AudioFile {
   public File file;
   public final Lazy lazyContext;

   public AudioFile(File file) {
      this.file = file;
      this.lazyContext = CommonUtils.lazy(ResolverSupplier.INSTANCE);
   }

   /**
    * Delegates unchanged to `delete`.
    */
   public final void delete2() {
      delete();
   }

   public final void delete() {
      File file = this.file;
      if (file == null) {
         throw null;
      } else {
         // Removes the MediaStore row whose `_data` column equals the absolute path, then deletes
         // the file itself. A null `file` throws before either step runs.
         BaseAppKt.getAppContext().getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{file.getAbsolutePath()});
         CommonUtils.deleteFile(this.file);
      }
   }

   public final String getName() {
      // Strips only the last extension, so "take.v2.mp3" gives "take.v2".
      return kotlin.io.FilesKt.getNameWithoutExtension(this.file);
   }

   public final Uri getUri() {
      return Uri.fromFile(this.file);
   }
}
