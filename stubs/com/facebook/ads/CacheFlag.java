// Stand-in for Facebook Audience Network's CacheFlag: which interstitial assets to cache on load.
package com.facebook.ads;

public enum CacheFlag {
    ICON, IMAGE, VIDEO
}
