/*
 * Hands out colors from a fixed table in round-robin order, starting from a random position chosen
 * when the class loads.
 */
package app.permission;

import app.android.util.CommonUtils;

public final class ColorPalette {

  public static final ColorPalette INSTANCE = new ColorPalette();
  public static final ColorPalette instance = INSTANCE;
  public static final int[] COLORS;
  public static int colorIndex;

  public final int nextColor() {
    int[] colors = COLORS;
    // The modulo keeps the index in range: with 15 entries, a stored index of 15 reads entry 0 and
    // stores 1.
    int index = ColorPalette.colorIndex % colors.length;
    ColorPalette.colorIndex = index + 1;
    return colors[index];
  }

  static {
    COLORS = new int[]{(int) 4283640732L, (int) 4288588323L, (int) 4287322666L,
        (int) 4280653180L, (int) 4289801250L, (int) 4283188333L, (int) 4287768723L,
        (int) 4282479877L, (int) 4294951175L, (int) 4288817489L, (int) 4278615435L,
        (int) 4294924066L, (int) 4294802471L, (int) 4283215696L, (int) 4283491266L};
    colorIndex = CommonUtils.randomInt(0, 10);
  }
}
