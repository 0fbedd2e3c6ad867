package app.permission;

import app.base.BaseAppKt;
import org.jetbrains.annotations.NotNull;

/**
 * Property delegate that stores values in SharedPrefsCache under keyPrefix plus the property name.
 * The constructor value is the default returned when nothing is stored.
 */
public final class PreferenceDelegate<T> implements k.t.b<Object, T> {

  public T value;
  public final String keyPrefix;

  @Override
  public void a(Object thisRef, @NotNull k.w.i_2<?> property, T value) {
    SharedPrefsCache.put(this.keyPrefix, property.a(), value);
  }

  public Object getValue(@NotNull k.w.i_2 property) {
    return SharedPrefsCache.get(this.keyPrefix, property.a(), this.value);
  }

  @SuppressWarnings("unchecked")
  public PreferenceDelegate(Object value, String keyPrefix, int flags) {
    String prefix;
    // The key prefix is the package name only when bit 2 of flags is set. Otherwise construction
    // throws a NullPointerException.
    if ((flags & 2) != 0) {
      prefix = BaseAppKt.getAppContext().getPackageName();
    } else {
      prefix = null;
    }
    if (prefix == null) {
      throw null;
    }
    this.value = (T) value;
    this.keyPrefix = prefix;
  }
}
