// Stand-in for Facebook Audience Network's AdSettings: keeps the registered test device ids.
package com.facebook.ads;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class AdSettings {
    private static final Set<String> testDevices = new LinkedHashSet<>();

    public static synchronized void addTestDevices(Collection<String> deviceIdHashes) {
        for (String id : deviceIdHashes) {
            if (id != null) {
                testDevices.add(id);
            }
        }
    }
}
