package app.result;

import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.android.util.CommonUtils;
import app.audio.util.ActivityBase;
import app.launch.ViewIds;

import funny.effect.sounds.result.SoundResultActivity;

import inmix.voice.master.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Step-by-step help overlay for the result screen. showCompleteGuide starts it and guideListener
 * advances it.
 */
public final class TutorialGuide extends ActivityBase {
   public final SoundResultActivity activity;
   public final h.e.a.d.l guideListener;

   public TutorialGuide(SoundResultActivity activity) {
      super(activity);
      if (activity == null) {
         throw null;
      } else {
         this.activity = activity;
         // Each dismissed step shows the next one: switcher, call, notification, alarm, contacts, share.
         this.guideListener = new h.e.a.d.l() {
            @Override
            public void c(h.e.a.d view, boolean userInitiated) {
               // Each step is keyed by the id stored under tag_guide_id when it was shown. A tag
               // that matches no branch, such as menu_share, ends the chain.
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
                  // The share step targets a toolbar menu item. It therefore relies on the
                  // menu_share item that ResultInitializer adds.
                  h.e.a.c_2 target = h.e.a.c_2.c((Toolbar)host.findViewById(R.id.toolbar), R.id.menu_share, CommonUtils.getStringFormat(R.string.manual_share));
                  target.y = true;
                  target.k = R.color.colorWhiteSlave;
                  h.e.a.d.h(host, target, guide.guideListener).setTag(R.id.tag_guide_id, Integer.valueOf(R.id.menu_share));
               }
            }
         };
      }
   }

   public final void showGuide(TextView view, int textRes) {
      // The button's top compound drawable (index 1) becomes the target icon, so each guided
      // button needs a top drawable.
      BitmapDrawable icon = new BitmapDrawable(this.activity.getResources(), g.b.k.t.v1(view.getCompoundDrawables()[1], 0, 0, null, 7));
      SoundResultActivity activity = this.activity;
      h.e.a.c_2 target = h.e.a.c_2.d(view, CommonUtils.getStringFormat(textRes));
      target.y = false;
      target.e(icon);
      target.k = R.color.colorWhiteSlave;
      // Tagging the target with the view's own id is what lets guideListener choose the next step.
      h.e.a.d.h(activity, target, this.guideListener).setTag(R.id.tag_guide_id, Integer.valueOf(view.getId()));
   }

   public void showCompleteGuide() {
      SoundResultActivity activity = this.activity;
      // The first step always starts at the switcher, whichever step was last shown.
      h.e.a.c_2 target = h.e.a.c_2.d(activity.findViewById(R.id.switcher), CommonUtils.getStringFormat(R.string.manual_switcher));
      target.y = true;
      target.k = R.color.colorWhiteSlave;
      h.e.a.d.h(activity, target, this.guideListener).setTag(R.id.tag_guide_id, Integer.valueOf(R.id.switcher));
   }
}
