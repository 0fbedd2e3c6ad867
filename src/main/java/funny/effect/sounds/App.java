package funny.effect.sounds;

import app.audio.util.MediaChangeJobScheduler;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import ad.binding.AdEventDispatcher;
import app.ads.AdIdHolder;
import app.ads.GlobalAdListener;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import app.audio.util.AnalyticsLogger;
import app.audio.util.RemoteConfigFailureListener;
import app.audio.util.RemoteConfigSuccessListener;
import app.base.BaseApplication;
import app.base.BaseAppKt;
import app.billing.ui.BillingManager;
import app.billing.ui.QueryPurchasesFunction;
import app.billing.ui.ServiceConnector;
import app.config.RemoteDefaults;
import kotlin.Unit;

/**
 * The application named in the manifest. It starts what nothing else starts: the remote-config
 * fetch (over the defaults RemoteDefaults sets), the hand-over of BaseAppKt events to analytics,
 * the ad event listener, the billing connection and the first media-change job.
 */
public final class App extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseRemoteConfig remoteConfig = RemoteDefaults.adUnits;
        remoteConfig.fetchAndActivate()
                .addOnSuccessListener(new RemoteConfigSuccessListener<>(remoteConfig))
                .addOnFailureListener(RemoteConfigFailureListener.instance);
        BaseAppKt.navigationHandler = (name, bundle) -> {
            AnalyticsLogger.instance.logEvent(name, bundle);
            return Unit.INSTANCE;
        };
        // Ad events (show, click, close) reach the shared listener: click times, analytics, flags.
        AdEventDispatcher.listener = GlobalAdListener.instance;
        // The advertising id (GAID) is fetched off the main thread; AdContainer's click check needs it.
        new Thread(() -> {
            try {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(this);
                AdIdHolder.gaidCache.setValue(AdIdHolder.instance, AdIdHolder.gaidProperties[0], info.getId());
                AdIdHolder.gaidReady = true;
            } catch (Exception e) {
                AdIdHolder.gaidFailed = true;
            }
        }, "GAID").start();
        // The pro state comes from the purchases the billing client reports once connected.
        new ServiceConnector(new QueryPurchasesFunction(BillingManager.INSTANCE)).invoke();
        // The first new-audio job; MediaJobService re-arms it after each run.
        MediaChangeJobScheduler.scheduleMediaChangeJob();
    }
}
