/*
 * attachAd records the ad info and data. When the container is inside a live activity, it observes
 * that ComponentActivity's lifecycle and adds an AdHostLayout for the subclass's bindAdView to
 * fill. ON_RESUME and ON_PAUSE then reach resumeAd and pauseAd with the stored adData. When the
 * AdHostLayout leaves its window, the observer is removed and destroyAd runs.
 */
package funny.library.ad.core;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import ad.binding.AdEventDispatcher;
import ad.binding.AdInfo;

import app.lifecycle.LifecycleListener;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.android.util.CommonUtils;

import inmix.voice.master.R;

/**
 * Base for one ad binding. The ad is placed in a fresh AdHostLayout, lifecycle events drive pause
 * and resume, and detaching that layout ends them and destroys the ad.
 */
public abstract class BaseAdView<AdData> implements LifecycleListener {

    /**
     * Not set in this class. AdmobNativeView passes it to collectNativeAdViews.
     */
    public String adTag;

    public AdInfo adConfig;

    /**
     * Replaced on each attachAd call. The lifecycle hooks and the detach teardown act on whatever
     * value it holds at that time.
     */
    public AdData adData;

    public final boolean attachAd(ViewGroup adContainer, AdInfo adInfo, AdData adData) {
        // Both fields are stored before any check, so they are set even when binding gets no
        // container.
        adConfig = adInfo;
        this.adData = adData;
        if (adContainer != null) {
            Activity hostActivity = CommonUtils.findActivityFromView(adContainer);
            // A container is only built when an activity is found and is still alive. Otherwise
            // bindAdView receives null.
            if (hostActivity != null && CommonUtils.isActivityAlive(hostActivity)) {
                // If no ComponentActivity is found, no observer is added, but the host layout is
                // still built.
                ComponentActivity activity = CommonUtils.getFragmentActivity(adContainer);
                if (activity != null) {
                    Lifecycle lifecycle = activity.getLifecycle();
                    if (lifecycle != null) {
                        lifecycle.addObserver(this);
                    }
                }

                AdHostLayout adHostLayout = new AdHostLayout(adContainer.getContext());
                adContainer.setTag(R.id.tag_ad_info, adInfo);
                adContainer.addView(adHostLayout);
                return bindAdView(adHostLayout, adData);
            }
        }
        // For example, AdmobBannerView returns false here while AdmobRewardedAdView still returns
        // true.
        return bindAdView(null, adData);
    }

    @Override
    public void onCreate(LifecycleOwner source) {
    }

    @Override
    public void onStart(LifecycleOwner source) {
    }

    @Override
    public void onResume(LifecycleOwner source) {
    }

    @Override
    public void onPause(LifecycleOwner source) {
    }

    @Override
    public void onStop(LifecycleOwner source) {
    }

    @Override
    public void onDestroy(LifecycleOwner source) {
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Other events are ignored.
        if (event == Lifecycle.Event.ON_RESUME) {
            resumeAd(adData);
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            pauseAd(adData);
        }
    }

    /**
     * Default teardown only posts a close event for adConfig when it is set.
     */
    public void destroyAd(AdData ad) {
        AdInfo adInfo = adConfig;
        if (adInfo != null) {
            AdEventDispatcher.INSTANCE.postClose(adInfo);
        }
    }

    public void resumeAd(AdData ad) {
    }

    public void pauseAd(AdData ad) {
    }

    /**
     * rootView is the fresh AdHostLayout or null, and the result becomes attachAd's return value.
     */
    public abstract boolean bindAdView(ViewGroup rootView, AdData adData);

    public final class AdHostLayout extends FrameLayout {

        public AdHostLayout(Context context) {
            super(context, null);
        }

        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // Removing the observer stops pause and resume from reaching an ad that is being
            // destroyed.
            ComponentActivity activity = CommonUtils.getFragmentActivity(this);
            if (activity != null) {
                activity.getLifecycle().removeObserver(BaseAdView.this);
            }
            destroyAd(adData);
        }

        @Override
        public void onWindowFocusChanged(boolean hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
            // Called when focus is gained and when it is lost, since hasWindowFocus is not
            // checked.
            onFocusGained();
        }
    }

    public void onFocusGained() {
    }
}
