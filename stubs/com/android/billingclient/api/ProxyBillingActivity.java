// Stand-in for Play Billing's ProxyBillingActivity (named in the manifest): there is no Play Store purchase screen
// to relay, so it reports nothing and closes at once.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
