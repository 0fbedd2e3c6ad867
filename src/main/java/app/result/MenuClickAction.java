/*
 * Toolbar menu callback holding an action index and a target that it casts to `ResultInitializer`.
 * One instance is made for the help item and one for the share item.
 */
package app.result;


import app.audio.util.AnalyticsLogger;
import app.audio.util.RingtoneExtensionsKt;

import inmix.voice.master.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MenuClickAction extends Lambda implements Function1 {
   public final int index;
   public final Object target;

   public MenuClickAction(int index, Object target) {
      super(1);
      this.index = index;
      this.target = target;
   }

   // Index 0 opens the help guide, index 1 shares the result.
   @Override
   public final Object invoke(Object item) {
      int index = this.index;
      // Any index other than 0 or 1 throws.
      if (index != 0) {
         if (index != 1) {
            throw null;
         } else {
            // A null menu item throws on either path.
            if (item == null) {
               throw null;
            } else {
               ((ResultInitializer)this.target).activity.resetSwitcher();
               // The switcher on the result screen is reset before the share sheet opens. The
               // shared uri is the one the initializer was built with, and a share analytics event
               // is logged afterwards.
               ResultInitializer initializer = (ResultInitializer)this.target;
               RingtoneExtensionsKt.shareAudio(initializer.activity, initializer.uri);
               AnalyticsLogger.instance.logEvent(((ResultInitializer)this.target).activity.getString(R.string.event_result_share));
               return Unit.INSTANCE;
            }
         }
      } else {
         // The help path gets the activity's `resultHelper`, a lazy `TutorialGuide`, and starts
         // the guide at its first step.
         if (item == null) {
            throw null;
         } else {
            ((TutorialGuide)((ResultInitializer)this.target).activity.resultHelper.getValue()).showCompleteGuide();
            return Unit.INSTANCE;
         }
      }
   }
}
