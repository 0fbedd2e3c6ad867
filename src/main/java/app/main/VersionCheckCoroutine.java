/*
 * Coroutine body that checks for an app update. It reads the fun_app_update JSON string from
 * RemoteDefaults.adUnits and subtracts the installed version code from the remote one. If the
 * scope is still active and the owner activity alive, it posts a VersionUpdateRunnable to the UI
 * thread to act on the result. create builds a copy bound to a scope, and invoke runs create and
 * then invokeSuspend. invokeSuspend does all its work in one pass with no suspension point. Any
 * exception while reading or parsing is caught, and the method returns Unit without posting
 * anything.
 */
package app.main;

import app.base.BaseAppKt;

import app.config.RemoteDefaults;

import app.audio.util.RingtoneExtensionsKt;

import funny.effect.sounds.main.VersionUpdate;

import app.android.util.CommonUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

@DebugMetadata(c = "funny.effect.sounds.main.VersionUpdate$checkUpdate$1", f = "VersionUpdate.kt", l = {}, m = "invokeSuspend")
public final class VersionCheckCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
  public CoroutineScope scope;
  public final VersionUpdate versionUpdate;

  public VersionCheckCoroutine(VersionUpdate versionUpdate, Continuation completion) {
    super(2, completion);
    this.versionUpdate = versionUpdate;
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
    if (completion != null) {
      VersionCheckCoroutine coroutine = new VersionCheckCoroutine(this.versionUpdate, completion);
      // Stored because invokeSuspend reads it to decide whether posting is still allowed.
      coroutine.scope = (CoroutineScope) obj;
      return (Continuation<Unit>) (Continuation) coroutine;
    }
    throw null;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
    // Every call goes through create, so each run gets a fresh instance with its own scope field.
    return ((VersionCheckCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Object invokeSuspend(Object result) {
    // Rethrows if the resumed value carries a failure, before any config is read.
    CommonUtils.throwOnFailure(result);
    CoroutineScope coroutineScope = this.scope;
    try {
      String configValue = RemoteDefaults.adUnits.getString("fun_app_update");
      JSONObject obj = RingtoneExtensionsKt.parseJson(configValue);
      if (obj != null) {
        // Missing fields fall back to defaults: versionCode 0 makes the delta negative, and
        // forceDelta -1 turns off the gap rule in VersionUpdateRunnable.
        int versionCode = obj.optInt("versionCode", 0);
        int forceDelta = obj.optInt("forceDelta", -1);
        String forceVersions = obj.optString("forceVersions");
        int localVersionCode = CommonUtils.getVersionCode();
        // Positive only when the remote build is newer; for example, remote 120 and local 117 give
        // 3.
        int versionDelta = versionCode - localVersionCode;
        // Both checks must pass before anything is posted to the UI thread.
        if (CommonUtils.isScopeActive(coroutineScope) && CommonUtils.isActivityAlive(this.versionUpdate.owner)) {
          this.versionUpdate.owner.runOnUiThread(new VersionUpdateRunnable(versionDelta, forceDelta, forceVersions, localVersionCode, this, coroutineScope));
        }
      }
    } catch (Exception e) {
      // The exception is not rethrown; this call's result is unused and the method still returns
      // Unit.
      BaseAppKt.isDebuggable();
    }
    return Unit.INSTANCE;
  }
}
