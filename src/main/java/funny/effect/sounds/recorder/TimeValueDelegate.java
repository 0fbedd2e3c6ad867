/*
 * Observable holder for the recorder's elapsed milliseconds; every write redraws the activity's
 * two timer views.
 */
package funny.effect.sounds.recorder;

import android.widget.TextView;

import app.android.util.CommonUtils;
import app.launch.ViewIds;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class TimeValueDelegate extends ObservableProperty<Long> {
   public final Object capturedValue;
   public final RecorderActivity activity;

   public TimeValueDelegate(Object capturedValue, Object initialValue, RecorderActivity activity) {
      super((Long)initialValue);
      this.capturedValue = capturedValue;
      this.activity = activity;
   }

   /**
    * Shows the new value: minutes and seconds in record_time, hundredths of a second in time_ms.
    */
   @Override
   protected void afterChange(KProperty<?> property, Long oldValue, Long newValue) {
      TextView recordTime = (TextView) this.activity.findCachedView(ViewIds.record_time);
      TextView timeMs = (TextView) this.activity.findCachedView(ViewIds.time_ms);
      // Negative values, such as the initial -1, display as zero.
      long value = Math.max(newValue, 0L);
      // Each view is checked separately, so a missing one does not stop the other from updating.
      if (recordTime != null) {
         recordTime.setText(CommonUtils.timeFormatter().format(value));
      }
      if (timeMs != null) {
         // Hundredths come from the leftover milliseconds: 12345 gives 345 / 10 = 34, shown as
         // "34"; the US locale keeps ASCII digits.
         timeMs.setText(String.format(java.util.Locale.US, "%02d", value % 1000L / 10L));
      }
   }
}
