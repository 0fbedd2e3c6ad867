/*
 * Singleton Function0 whose invoke builds a fresh Rect at the origin, 30 dp wide and 10 dp tall;
 * MainButtonIconView uses it through a lazy as the pro badge bounds.
 */
package funny.effect.sounds.main;

import android.graphics.Rect;

import app.android.util.CommonUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IconRectProvider extends Lambda implements Function0 {
	public static final IconRectProvider INSTANCE;

	static {
		IconRectProvider iconrectprovider = new IconRectProvider();
		INSTANCE = iconrectprovider;
	}

	public IconRectProvider() {
		super(0);
	}

	@Override
	public Object invoke() {
		Rect rect;
		rect = new Rect(0, 0, CommonUtils.dpToPx(30), CommonUtils.dpToPx(10));
		return rect;
	}
}
