/*
 * Receives the result of queryUriInfo for a file picked in the document picker. A null result
 * shows a load-failure dialog whose confirm action does nothing. A file and name pair opens that
 * file in the SinglePickerActivity, which is reached through ActivityResultHandler and then
 * OpenPickerClickHandler.
 */
package app.picker;

import android.app.Activity;
import android.net.Uri;

import app.android.util.CommonUtils;
import inmix.voice.master.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.io.File;

public final class LoadedFileHandler extends Lambda implements Function1 {

  public final ActivityResultHandler owner;

  public LoadedFileHandler(ActivityResultHandler owner) {
    super(1);
    this.owner = owner;
  }

  @Override
  public Object invoke(Object loadedFile) {
    final Pair<? extends File, String> loaded = (Pair) loadedFile;
    if (loaded == null) {
      Activity activity = this.owner.owner.activity;
      CommonUtils.showConfirmDialog(
          activity,
          activity.getString(R.string.file_load_failure),
          null,
          NoOpAction.INSTANCE);
    } else {
      // Passes the local file Uri and its name, with no duration and no shared views.
      this.owner.owner.activity
          .openTarget(
              Uri.fromFile(loaded.getFirst()),
              loaded.getSecond(),
              0L);
    }
    return Unit.INSTANCE;
  }
}
