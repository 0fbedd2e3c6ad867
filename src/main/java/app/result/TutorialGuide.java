/*
 * Runs the step-by-step tap-target tutorial on the result screen. `showCompleteGuide` starts at
 * the switcher. Each target view is tagged with an id under `tag_guide_id`, and the shared
 * listener reads that tag on dismissal to open the next step: call, notification, alarm, contacts,
 * then the share menu item. The chain works only because `showGuide` tags each target with its
 * view id, which must match the `R.id` values tested in the listener.
 */
package app.result;

import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import app.android.util.CommonUtils;
import app.audio.util.ActivityBase;
import app.launch.ViewIds;

import funny.effect.sounds.result.SoundResultActivity;

import inmix.voice.master.R;

import kotlin.jvm.internal.Intrinsics;

public final class TutorialGuide extends ActivityBase {
   public final SoundResultActivity activity;
   public final TapTargetView.Listener guideListener;

   public TutorialGuide(SoundResultActivity activity) {
      super(activity);
      // A null activity throws before any field is set.
      if (activity == null) {
         throw null;
      } else {
         this.activity = activity;
         // Each dismissed step shows the next one: switcher, call, notification, alarm, contacts, share.
         this.guideListener = new TapTargetView.Listener() {
            @Override
            public void onTargetDismissed(TapTargetView view, boolean userInitiated) {
               // The tag is an `Integer` set by whichever call showed the dismissed target;
               // `areEqual` compares it to the boxed `R.id` constant.
               Object tag = view.getTag(R.id.tag_guide_id);
               if (Intrinsics.areEqual(tag, R.id.switcher)) {
                  TutorialGuide guide = TutorialGuide.this;
                  guide.showGuide((TextView)guide.activity.findCachedView(ViewIds.call_ringtone), R.string.manual_call_ringtone);
               } else if (Intrinsics.areEqual(tag, R.id.call_ringtone)) {
                  TutorialGuide guide = TutorialGuide.this;
                  guide.showGuide((TextView)guide.activity.findCachedView(ViewIds.notification_ringtone), R.string.manual_notification_ringtone);
               } else if (Intrinsics.areEqual(tag, R.id.notification_ringtone)) {
                  TutorialGuide guide = TutorialGuide.this;
                  guide.showGuide((TextView)guide.activity.findCachedView(ViewIds.alarm_ringtone), R.string.manual_alarm_ringtone);
               } else if (Intrinsics.areEqual(tag, R.id.alarm_ringtone)) {
                  TutorialGuide guide = TutorialGuide.this;
                  guide.showGuide((TextView)guide.activity.findCachedView(ViewIds.contacts_ringtone), R.string.manual_contact_ringtone);
               } else if (Intrinsics.areEqual(tag, R.id.contacts_ringtone)) {
                  TutorialGuide guide = TutorialGuide.this;
                  SoundResultActivity host = guide.activity;
                  TapTarget target = TapTarget.forToolbarMenuItem((Toolbar)host.findViewById(R.id.toolbar), R.id.menu_share, CommonUtils.getString(R.string.manual_share));
                  // The first and last steps can be cancelled, while the ringtone steps shown by
                  // `showGuide` cannot.
                  target.cancelable(true);
                  target.dimColor(R.color.colorWhiteSlave);
                  TapTargetView.showFor(host, target, guide.guideListener).setTag(R.id.tag_guide_id, Integer.valueOf(R.id.menu_share));
               }
            }
         };
      }
   }

   /**
    * Highlights one set-as button with the given text and registers the shared listener so that
    * dismissing it moves to the next step.
    */
   public final void showGuide(TextView view, int textRes) {
      // Index 1 of `getCompoundDrawables` is the top drawable (the order is left, top, right,
      // bottom). It is copied into a bitmap for the target icon.
      BitmapDrawable icon = new BitmapDrawable(this.activity.getResources(), CommonUtils.toBitmap(view.getCompoundDrawables()[1]));
      SoundResultActivity activity = this.activity;
      TapTarget target = TapTarget.forView(view, CommonUtils.getString(textRes));
      target.cancelable(false);
      target.icon(icon);
      target.dimColor(R.color.colorWhiteSlave);
      // The view's own id becomes the guide tag, so the view passed in must be one of the ids the
      // listener tests.
      TapTargetView.showFor(activity, target, this.guideListener).setTag(R.id.tag_guide_id, Integer.valueOf(view.getId()));
   }

   public void showCompleteGuide() {
      SoundResultActivity activity = this.activity;
      // The first step uses no custom icon, unlike the button steps.
      TapTarget target = TapTarget.forView(activity.findViewById(R.id.switcher), CommonUtils.getString(R.string.manual_switcher));
      target.cancelable(true);
      target.dimColor(R.color.colorWhiteSlave);
      TapTargetView.showFor(activity, target, this.guideListener).setTag(R.id.tag_guide_id, Integer.valueOf(R.id.switcher));
   }
}
