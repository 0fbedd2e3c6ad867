/*
 * Callback built from an UpdateCallback that loads the top ad into the main screen's ad container.
 * It finds the container through the owner activity's view cache. It then hands a medium-rectangle
 * ContainerAdLoadAction to RingtoneExtensionsKt.runWhenIdle.
 */
package app.main;

import app.launch.ViewIds;

import app.ads.ContainerAdLoadAction;
import app.ads.MainAdIds;

import app.audio.util.RingtoneExtensionsKt;

import funny.effect.sounds.widget.AdContainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadAdAction extends Lambda<Unit> implements Function0<Unit> {
  public final UpdateCallback owner;

  public LoadAdAction(UpdateCallback owner) {
    super(0);
    this.owner = owner;
  }

  @Override // kotlin.jvm.functions.Function0
  public Unit invoke() {
    AdContainer container =
        (AdContainer) this.owner.activity.findCachedView(ViewIds.ad_container);

    String topAdKey = MainAdIds.topAdKey;

    com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE;
    // MainAdIds.topAdKey must already be set. If it is null, the callback ends in a
    // NullPointerException and no load is scheduled.
    if (topAdKey != null) {
      RingtoneExtensionsKt.runWhenIdle(false, new ContainerAdLoadAction(topAdKey, adSize,
          container));
      return Unit.INSTANCE;
    } else {
      throw null;
    }
  }
}
