package funny.effect.sounds.recorder;

import kotlin.properties.ObservableProperty;

/**
 * Observable holder for timeValue; also keeps the owning activity and the value it was created
 * with.
 */
public final class TimeValueDelegate extends ObservableProperty<Long> {
   public final Object capturedValue;
   public final RecorderActivity activity;

   public TimeValueDelegate(Object capturedValue, Object initialValue, RecorderActivity activity) {
      super((Long)initialValue);
      this.capturedValue = capturedValue;
      this.activity = activity;
   }
}
