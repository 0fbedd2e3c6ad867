package funny.library.ad.core;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import ad.binding.AdEventDispatcher;
import ad.binding.AdInfo;

import app.lifecycle.LifecycleListener;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.android.util.t;

import inmix.voice.master.R;

/**
 * Base for one ad binding. The ad is placed in a fresh AdHostLayout, lifecycle events drive pause
 * and resume, and detaching that layout destroys the ad.
 */
public abstract class BaseAdView<AdData> implements LifecycleListener {

    public String adTag;

    public AdInfo adConfig;

    public AdData adData;

    public final boolean attachAd(ViewGroup adContainer, AdInfo adInfo, AdData adData) {
        // Both are stored before any check, so later pause, resume and destroy calls see them even
        // when binding gets no container.
        adConfig = adInfo;
        this.adData = adData;
        if (adContainer != null) {
            Activity hostActivity = t.Q(adContainer);
            // A container is only built when an activity is found and t.m0 accepts it. Otherwise
            // bindAdView receives null.
            if (hostActivity != null && t.m0(hostActivity)) {
                ComponentActivity activity = t.Z(adContainer);
                if (activity != null) {
                    d lifecycle = activity.g_3;
                    if (lifecycle != null) {
                        lifecycle.a(this);
                    }
                }

                // Each call appends a new host layout. Its detach from the window is what calls
                // destroyAd.
                AdHostLayout adHostLayout = new AdHostLayout(adContainer.getContext(), null, 2);
                // The ad info tag goes on the outer container, not on the host layout.
                adContainer.setTag(R.id.tag_ad_info, adInfo);
                adContainer.addView(adHostLayout);
                return bindAdView(adHostLayout, adData);
            }
        }
        // Subclasses decide the result for a null container. Banner and native return false,
        // rewarded returns true.
        return bindAdView(null, adData);
    }

    @Override
    public void onCreate(g_2 source) {
    }

    @Override
    public void onStart(g_2 source) {
    }

    @Override
    public void onResume(g_2 source) {
    }

    @Override
    public void onPause(g_2 source) {
    }

    @Override
    public void onStop(g_2 source) {
    }

    @Override
    public void onDestroy(g_2 source) {
    }

    @Override
    public void onStateChanged(g_2 source, d.a event) {
        int ordinal = event.ordinal();
        // Ordinal 2 pauses and ordinal 3 resumes. Other events are ignored, so reordering the enum
        // constants changes which events act.
        if (ordinal == 2) {
            pauseAd(adData);
        } else if (ordinal == 3) {
            resumeAd(adData);
        }
    }

    /**
     * Default teardown only posts a failed event for adConfig when it is set.
     */
    public void destroyAd(AdData ad) {
        AdInfo adInfo = adConfig;
        if (adInfo != null) {
            AdEventDispatcher.INSTANCE.postFailed(adInfo);
        }
    }

    public void resumeAd(AdData ad) {
    }

    public void pauseAd(AdData ad) {
    }

    public abstract boolean bindAdView(ViewGroup rootView, AdData adData);

    public final class AdHostLayout extends FrameLayout {

        // The layout is always created without attributes; attrs and flags are not used.
        public AdHostLayout(Context context, AttributeSet attrs, int flags) {
            super(context, null);
        }

        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            destroyAd(adData);
        }

        @Override
        public void onWindowFocusChanged(boolean hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
            AdData adData = BaseAdView.this.adData;
            // Runs on every focus change, whether focus was gained or lost.
            onFocusGained();
        }
    }

    public void onFocusGained() {
    }
}
