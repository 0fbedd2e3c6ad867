/*
 * Base for result-screen controllers, which start processing with `process` and receive the
 * finished uri through `applyEffect`. Subclasses share a `busy` flag, an analytics `source` label
 * and one progress dialog that is built on first use.
 */
package app.result;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;

import app.android.util.CommonUtils;
import app.audio.util.AnalyticsLogger;
import app.audio.util.RingtoneExtensionsKt;

import funny.effect.sounds.result.SoundResultActivity;

import inmix.voice.master.R;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public abstract class BaseChangeController {
   /**
    * Cleared by `UriCallback` once a result or failure comes back.
    */
   public boolean busy;
   public final SoundResultActivity activity;
   /**
    * Defaults to "unknown"; it is sent as the "source" parameter of every save-failure analytics
    * event.
    */
   public String source;
   /**
    * Holds a `ProgressDialog`, created by `DialogFactory` the first time its value is read, for
    * example by `showMessage`.
    */
   public final Lazy progressDialog;

   public BaseChangeController(SoundResultActivity activity) {
      this.activity = activity;
      this.source = "unknown";
      final class DialogFactory extends Lambda implements Function0 {
         public DialogFactory() {
            super(0);
         }

         @Override
         public Object invoke() {
            ProgressDialog dialog = new ProgressDialog(BaseChangeController.this.activity, R.style.AlertDialogTheme);
            // Neither outside touches nor the back button dismiss the dialog, so it stays up until
            // code hides it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            return dialog;
         }
      }
      this.progressDialog = CommonUtils.lazy(new DialogFactory());
   }

   /**
    * `callback` receives the uri of the processed file.
    */
   public abstract void applyEffect(SoundResultActivity activity, Function1<? super Uri, Unit> callback);

   /**
    * Empty hook that subclasses may override.
    */
   public void onReset() {
   }

   /**
    * Returns whether work was started, paired with the data describing the request.
    */
   public abstract Pair<Boolean, Object> process();

   /**
    * Shows the failure feedback, then logs a save-failure event with `source` and the given
    * `value`, for example "Uri is null, ..." from `UriCallback`.
    */
   public final void showError(String value) {
      RingtoneExtensionsKt.showOperationFailure();
      AnalyticsLogger logger = AnalyticsLogger.instance;
      String event = CommonUtils.getString(R.string.event_save_file_failure);
      Bundle bundle = new Bundle();
      bundle.putString("source", this.source);
      bundle.putString("value", value);
      logger.logEvent(event, bundle);
   }

   public final void showMessage(int textRes) {
      ((ProgressDialog)this.progressDialog.getValue()).setMessage(CommonUtils.getString(textRes));
   }
}
