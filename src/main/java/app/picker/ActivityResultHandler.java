/*
 * Handles the result of the document picker that OpenPickerClickHandler launches. On RESULT_OK it
 * passes the returned Uri to queryUriInfo, and LoadedFileHandler receives the loaded file or the
 * failure; any other result code is ignored.
 */
package app.picker;

import android.app.Activity;
import android.content.Intent;

import app.audio.util.RingtoneExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ActivityResultHandler extends Lambda implements Function2 {

  public final OpenPickerClickHandler owner;

  public ActivityResultHandler(OpenPickerClickHandler openPickerClickHandler) {
    super(2);
    this.owner = openPickerClickHandler;
  }

  @Override
  public Object invoke(Object code, Object data) {
    final int resultCode = ((Number) code).intValue();
    final Intent outerData = (Intent) data;
    if (resultCode == Activity.RESULT_OK) {
      // A null Intent is not skipped here; it is passed on as a null Uri.
      RingtoneExtensionsKt.queryUriInfo(
          owner.activity,
          outerData == null ? null : outerData.getData(),
          new LoadedFileHandler(this));
    }
    return Unit.INSTANCE;
  }
}
