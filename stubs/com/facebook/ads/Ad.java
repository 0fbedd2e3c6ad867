// Stand-in for Facebook Audience Network's Ad: the interface every ad object implements.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    boolean isAdInvalidated();

    void destroy();
}
