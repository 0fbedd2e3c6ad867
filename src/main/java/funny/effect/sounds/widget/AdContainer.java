/*
 * Blocks touches to its ad once that ad's source has already been clicked on the current local
 * day. The ad comes from the view tag R.id.tag_ad_info, and its source picks a stored click time
 * from AdClickTimes. isSameDay compares that time with now, and while it matches,
 * onInterceptTouchEvent claims every event so the children never receive it.
 */
package funny.effect.sounds.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import ad.binding.AdInfo;

import app.ads.AdIdHolder;
import app.audio.ui.AdClickTimes;
import app.permission.AppUtils;
import app.permission.Logger;

import inmix.voice.master.R;

import java.util.TimeZone;

public final class AdContainer extends FrameLayout
{
	public AdContainer(final Context context, final AttributeSet set) {
		super(context, set);
	}

	/**
	 * True only when AdIdHolder.gaidReady is set and the source is fb or am with a click time on
	 * today's date. A missing tag, a null source or any other source logs and yields false.
	 */
	private final boolean getShouldPrevent() {
		final Object tag = getTag(R.id.tag_ad_info);
		final AdInfo adInfo = tag instanceof AdInfo ? (AdInfo) tag : null;
		if (AdIdHolder.gaidReady) {
			final String adSource = adInfo != null ? adInfo.adSource : null;
			boolean clickedToday;
			if (adSource != null) {
				// The hash code only narrows the branch and the equals call decides, so another
				// string with the same hash counts as unknown.
				final int hashCode = adSource.hashCode();
				if (hashCode != 3116) {
					if (hashCode != 3260 || !adSource.equals("fb")) {
						Logger.log("AdContainer", "adSource unknown");
						clickedToday = false;
					}
					else {
						final long longValue = ((Number) AdClickTimes.fbClickedTime.getValue(AdClickTimes.clickTimeProperties[1])).longValue();
						clickedToday = isSameDay(longValue);
					}
				}
				else if (!adSource.equals("am")) {
					Logger.log("AdContainer", "adSource unknown");
					clickedToday = false;
				}
				else {
					final long longValue = ((Number) AdClickTimes.amClickedTime.getValue(AdClickTimes.clickTimeProperties[0])).longValue();
					clickedToday = isSameDay(longValue);
				}
			}
			else {
				Logger.log("AdContainer", "adSource unknown");
				clickedToday = false;
			}
			if (clickedToday) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Compares day indexes after shifting each time by the zone's offset then, with daylight
	 * saving. Example at UTC+8: 23:30 and 00:30 the next local day give indexes one apart, so the
	 * result is false.
	 */
	public final boolean isSameDay(final long time) {
		final long currentTimeMillis = AppUtils.getCurrentTimeMillis();
		final TimeZone zone = TimeZone.getDefault();
		final boolean sameDay = Math.abs((currentTimeMillis + zone.getOffset(currentTimeMillis)) / 86400000L - (time + zone.getOffset(time)) / 86400000L) == 0L;
		Logger.log("AdContainer", "isSameDay=" + sameDay);
		return sameDay;
	}

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
		// When blocking, super is skipped and every touch goes to this container instead of the
		// ad.
		return this.getShouldPrevent() || super.onInterceptTouchEvent(motionEvent);
	}
}
