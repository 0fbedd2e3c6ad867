/*
 * Supplies a SoundPickerEntity's lazy color by taking ColorPalette's next color each time it is
 * invoked.
 */
package app.picker;

import app.permission.ColorPalette;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultProviderFunction extends Lambda implements Function0 {
  public static final DefaultProviderFunction INSTANCE = new DefaultProviderFunction();

  public DefaultProviderFunction() {
    super(0);
  }

  @Override
  public Object invoke() {
    return ColorPalette.INSTANCE.nextColor();
  }
}
