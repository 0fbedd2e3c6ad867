/*
 * Two-child ViewSwitcher that leaves child 1 when the host activity stops and switches back to it
 * shortly after the activity resumes. The constructor registers the view as a lifecycle observer
 * of the activity found from its context. onStateChanged does the work, and the per-state
 * callbacks are empty. On ON_STOP with child 1 shown, it cancels pending work, resets, shows child
 * 0 and sets pendingShow. The next ON_RESUME clears the flag and posts showAdTask, which hands the
 * switch to child 1 to runWhenIdle.
 */
package funny.effect.sounds.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewSwitcher;

import androidx.activity.ComponentActivity;

import app.audio.util.RingtoneExtensionsKt;
import app.lifecycle.LifecycleListener;
import app.permission.Logger;

import androidx.lifecycle.Lifecycle;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.android.util.CommonUtils;
import androidx.core.view.ViewGroupKt;
import androidx.core.view.ViewKt;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class BannerSwitcher extends ViewSwitcher implements LifecycleListener
{

	public boolean pendingShow;

	/**
	 * Kept as a single instance so cancelPendingAds can remove it with removeCallbacks.
	 */
	public final Runnable showAdTask = new Runnable() {
		@Override
		public final void run() {
			final class ShowBannerChild extends Lambda implements Function0 {
				public ShowBannerChild() {
					super(0);
				}

				@Override
				public Object invoke() {
					BannerSwitcher.this.setDisplayedChild(1);
					return Unit.INSTANCE;
				}
			}
			RingtoneExtensionsKt.runWhenIdle(new ShowBannerChild());
		}
	};

	@Override
	public void onCreate(final androidx.lifecycle.LifecycleOwner owner) {
	}

	@Override
	public void onStart(final androidx.lifecycle.LifecycleOwner owner) {
	}

	@Override
	public void onResume(final androidx.lifecycle.LifecycleOwner owner) {
	}

	@Override
	public void onPause(final androidx.lifecycle.LifecycleOwner owner) {
	}

	@Override
	public void onStop(final androidx.lifecycle.LifecycleOwner owner) {
	}

	@Override
	public void onDestroy(final androidx.lifecycle.LifecycleOwner owner) {
	}

	@Override
	public void onStateChanged(final androidx.lifecycle.LifecycleOwner owner, final Lifecycle.Event event) {
		if (event != Lifecycle.Event.ON_RESUME) {
			if (event == Lifecycle.Event.ON_STOP && this.getDisplayedChild() == 1) {
				this.cancelPendingAds();
				// reset hides every child, so child 0 is made visible again right after.
				this.reset();
				this.getChildAt(0).setVisibility(View.VISIBLE);
				// Remembered so the next resume returns to child 1; a resume without a prior stop
				// does nothing.
				this.pendingShow = true;
				Logger.log("BannerSwitcher", "ON_STOP onItemChanged()");
			}
		}
		else if (this.pendingShow) {
			Logger.log("BannerSwitcher", "ON_RESUME postShowAdTask()");
			this.pendingShow = false;
			// Clearing first keeps at most one showAdTask queued.
			this.cancelPendingAds();
			this.postDelayed(this.showAdTask, 500L);
		}
	}

	public BannerSwitcher(final Context context, final AttributeSet set) {
		super(context, set);
		// Without a ComponentActivity behind the context, no observer is added and the stop and
		// resume handling never happens.
		final ComponentActivity fragmentActivity = CommonUtils.getFragmentActivity(this);
		if (fragmentActivity != null) {
			final Lifecycle lifecycle = fragmentActivity.getLifecycle();
			if (lifecycle != null) {
				lifecycle.addObserver(this);
			}
		}
		// Replaces any bottom padding from XML with 8 dp and keeps the other sides.
		ViewKt.updatePadding(this, getPaddingLeft(), getPaddingTop(), getPaddingRight(), CommonUtils.dpToPx(8));
	}

	private final JSONObject getConfig() {
		return RingtoneExtensionsKt.parseJson(FirebaseRemoteConfig.getInstance().getString("fun_banner_switcher"));
	}

	public final void cancelPendingAds() {
		this.removeCallbacks(this.showAdTask);
		final Iterator<View> iterator = ViewGroupKt.getChildren(this).iterator();
		while (iterator.hasNext()) {
			iterator.next().clearAnimation();
		}
	}
}
