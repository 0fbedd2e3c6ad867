package funny.effect.sounds;

import app.audio.util.MediaChangeJobScheduler;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.audio.util.AnalyticsLogger;
import app.audio.util.RemoteConfigFailureListener;
import app.audio.util.RemoteConfigSuccessListener;
import app.base.BaseApplication;
import app.base.BaseAppKt;
import app.config.RemoteDefaults;
import kotlin.Unit;

/**
 * The application named in the manifest. It starts what nothing else starts: the remote-config
 * fetch (over the defaults RemoteDefaults sets) and the hand-over of BaseAppKt events to analytics.
 * The first media-change job is scheduled once MediaJobService is in the build.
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
        MediaChangeJobScheduler.scheduleMediaChangeJob();
    }
}
