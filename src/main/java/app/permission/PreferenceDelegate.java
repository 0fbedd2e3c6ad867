/*
 * Property delegate that keeps each property in SharedPrefsCache under the key prefix and the
 * property's name; the value given at construction serves as the default when reading.
 */
package app.permission;

import app.base.BaseAppKt;
import kotlin.reflect.KProperty;
import org.jetbrains.annotations.NotNull;

public final class PreferenceDelegate<T> {

  public T value;
  public final String keyPrefix;

  public void setValue(Object thisRef, @NotNull KProperty<?> property, T value) {
    // Writes go straight to the cache and leave the value field alone, so it keeps serving as the
    // default.
    SharedPrefsCache.put(this.keyPrefix, property.getName(), value);
  }

  public Object getValue(@NotNull KProperty property) {
    return SharedPrefsCache.get(this.keyPrefix, property.getName(), this.value);
  }

  @SuppressWarnings("unchecked")
  public PreferenceDelegate(Object value, String keyPrefix, int flags) {
    String prefix;
    // Bit 2 of flags picks the package name as the key prefix. A null prefix throws a
    // NullPointerException.
    if ((flags & 2) != 0) {
      prefix = BaseAppKt.getAppContext().getPackageName();
    } else {
      prefix = keyPrefix;
    }
    if (prefix == null) {
      throw null;
    }
    this.value = (T) value;
    this.keyPrefix = prefix;
  }
}
