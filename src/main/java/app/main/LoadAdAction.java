package app.main;

import app.launch.ViewIds;

import app.ads.ContainerAdLoadAction;
import app.ads.MainAdIds;

import app.audio.util.RingtoneExtensionsKt;

import funny.effect.sounds.widget.AdContainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadAdAction extends Lambda implements Function0<Unit> {
  public final MainActivityOwner owner;

  public LoadAdAction(MainActivityOwner owner) {
    super(0);
    this.owner = owner;
  }

  @Override // kotlin.jvm.functions.Function0
  public Unit invoke() {
    MainAdIds instance = MainAdIds.instance;
    AdContainer container =
        (AdContainer) this.owner.this$0.findCachedView(ViewIds.ad_container);

    // A null topAdKey throws NullPointerException instead of skipping the ad. Otherwise the load
    // into ad_container is deferred through runWhenIdle, so the view must still exist then.
    String topAdKey = MainAdIds.topAdKey;

    h.f.b.a.a.e_2 adPosition = h.f.b.a.a.e_2.j;
    if (topAdKey != null) {
      RingtoneExtensionsKt.runWhenIdle(false, new ContainerAdLoadAction(topAdKey, adPosition,
          container), 1);
      return Unit.INSTANCE;
    } else {
      throw null;
    }
  }
}
