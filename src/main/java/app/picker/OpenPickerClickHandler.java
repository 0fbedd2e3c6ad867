/*
 * Runs when a menu item is clicked in SinglePickerActivity. It builds an open-document Intent
 * restricted to audio and a few video MIME types and launches it, passing the result to a new
 * ActivityResultHandler.
 */
package app.picker;

import android.content.Intent;
import android.view.MenuItem;

import app.android.util.CommonUtils;
import funny.effect.sounds.picker.SinglePickerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenPickerClickHandler  extends Lambda implements Function1 {

  public final SinglePickerActivity activity;

  public OpenPickerClickHandler(SinglePickerActivity singlePickerActivity) {
    super(1);
    this.activity = singlePickerActivity;
  }

  @Override
  public Object invoke(Object obj) {
    // A null menu item throws a NullPointerException.
    if (((MenuItem) obj) == null) {
      throw null;
    }

    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
    String[] extraMimeTypes = {"audio/*", "audio/wav", "audio/x-wav", "audio/mpeg", "audio/mp4", "audio/ac3", "audio/aac", "audio/mp4a-latm", "audio/x-aac", "audio/aacp", "audio/3gp", "audio/3gpp", "audio/3gpp2", "audio/flac", "audio/3ga", "audio/amr", "audio/ogg", "audio/x-ms-wma", "audio/opus", "video/quicktime", "video/3gp", "video/3gpp", "video/mp4"};
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    intent.setType("*/*");
    intent.putExtra(Intent.EXTRA_MIME_TYPES, extraMimeTypes);
    intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
    CommonUtils.startActivityForResultSafe(
        activity, intent, new ActivityResultHandler(this));

    return Unit.INSTANCE;
  }


}
