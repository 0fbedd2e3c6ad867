package app.picker;

import android.net.Uri;

import funny.effect.sounds.picker.SinglePickerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Forwards a picked sound's Uri, display name and size to openTarget of the owning
 * SinglePickerActivity. The arguments arrive as Objects because the class implements a
 * three-argument Kotlin function.
 */
public final class PickedSoundHandler extends Lambda implements Function3 {

   public final SinglePickerActivity owner ;

   public PickedSoundHandler( SinglePickerActivity activity) {
    super(3);
    this.owner = activity;
  }

   @Override
   public Object invoke(Object uriArg, Object displayNameArg, Object sizeArg) {

     final long size = ((Number) sizeArg).longValue();
     final String displayName = (String) displayNameArg;
     final Uri  uri = (Uri)   uriArg;


    // A null Uri or display name throws a NullPointerException before anything is opened.
    if (uri == null) {
      throw null;
    } else if (displayName == null) {
      throw null;
    } else {
      this.owner.openTarget(
          uri, displayName, size);
    }
    return Unit.INSTANCE;
  }
}
