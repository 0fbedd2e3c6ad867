/*
 * Singleton Function0 that loads the pro badge drawable and tints it with a fixed color; each
 * MainButtonIconView wraps it in a lazy, so the badge is built once per view on first draw.
 */
package funny.effect.sounds.main;

import android.graphics.drawable.Drawable;

import app.android.util.CommonUtils;

import inmix.voice.master.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProIconProvider extends Lambda implements Function0 {
	public static final ProIconProvider INSTANCE;
	static {
		ProIconProvider proiconprovider = new ProIconProvider();
		INSTANCE = proiconprovider;
	}
	public ProIconProvider() {
		super(0);
	}
	@Override
	public Object invoke() {
		Drawable drawable = null;
		drawable = CommonUtils.tintDrawable(
				CommonUtils.getDrawable(
						R.drawable.icon_pro
				),
				0xFF00FF00
		);
		return drawable;
	}
}
