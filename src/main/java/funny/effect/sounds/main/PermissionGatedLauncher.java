/*
 * Continuation run after a permission request from MainButtonsLayout, where action picks what to
 * open. Action 0 casts the target to FragmentActivity and opens the single picker bound to
 * TrimmerActivity. Action 1 casts the target to MainButtonsLayout and starts MySoundActivity from
 * the layout's context. Callers must pair each action with the matching target type, or the cast
 * fails.
 */
package funny.effect.sounds.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import funny.effect.sounds.mysound.MySoundActivity;
import funny.effect.sounds.picker.SinglePickerActivity;
import funny.effect.sounds.trimmer.TrimmerActivity;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PermissionGatedLauncher extends Lambda implements Function0 {
	public final int action;
	public final Object target;

	public PermissionGatedLauncher(int action, Object target) {
		super(0);
		this.action = action;
		this.target = target;
	}

	@Override
	public final Object invoke() {
		switch (this.action) {
			case 0:
				SinglePickerActivity.Companion.start((FragmentActivity) this.target, TrimmerActivity.class);
				break;

			case 1: {
				View view = (MainButtonViewPager.MainButtonsLayout) this.target;
				int[] flags = new int[0];
				Context context = view.getContext();
				if (context != null) {
					int[] flagsCopy = Arrays.copyOf(flags, 0);
					Intent intent = new Intent(context, MySoundActivity.class);
					for (int flag : flagsCopy) {
						intent.addFlags(flag);
					}
					// FLAG_ACTIVITY_NEW_TASK is added only when the context is not an activity,
					// because Android requires it in that case.
					if (!(context instanceof Activity)) {
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
					context.startActivity(intent, null);
				}
				break;
			}
			default:
				throw null;
		}
		return Unit.INSTANCE;
	}
}
