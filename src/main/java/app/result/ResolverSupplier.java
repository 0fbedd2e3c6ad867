/*
 * Singleton no-argument function that returns `ColorPalette`'s next color on each call.
 * `AudioFile` passes it to `CommonUtils.lazy` for its `lazyContext` field.
 */
package app.result;

import app.permission.ColorPalette;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResolverSupplier extends Lambda implements Function0 {
   public static final ResolverSupplier INSTANCE = new ResolverSupplier();

   public ResolverSupplier() {
      super(0);
   }

   @Override
   public Object invoke() {
      return ColorPalette.INSTANCE.nextColor();
   }
}
