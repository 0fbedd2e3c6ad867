/*
 * Posting helpers for Android Handlers. A lazily created main-thread Handler serves as the target
 * whenever a flag bit asks for it instead of the caller's handler. createLooperHandler starts a
 * new HandlerThread, named from a shared lazily created counter, and returns a Handler on its
 * looper. Callbacks are wrapped in task objects that carry a value; a posted task is returned so
 * it can later be passed to removeRunnable.
 */
package app.permission;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class HandlerHelper {

  /**
   * Built on first read through MainHandlerProvider.MAIN_HANDLER, so the Handler binds to the main
   * looper no matter which thread reads it first.
   */
  public static final Lazy mainHandler = LazyKt.lazy(MainHandlerProvider.MAIN_HANDLER);
  public static final Lazy threadCounter = LazyKt.lazy(ThreadCounterProvider.INSTANCE);

  public static final Handler createLooperHandler(boolean isBackground) {
    // Names count up from LooperThread-0, and getAndIncrement keeps them distinct across threads;
    // background mode lowers the thread priority.
    HandlerThread thread = new HandlerThread(
        new StringBuilder("LooperThread-")
            .append(((AtomicInteger) threadCounter.getValue()).getAndIncrement())
            .toString(),
        isBackground ? Process.THREAD_PRIORITY_BACKGROUND : Process.THREAD_PRIORITY_DEFAULT);
    thread.start();
    // getLooper waits until the started thread has prepared its looper, so start must come first.
    Looper looper = thread.getLooper();

    return new Handler(looper);
  }

  static {
    Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper());
  }

  public static final Handler getMainHandler() {
    return (Handler) mainHandler.getValue();
  }

  public static final boolean postRunnable(@NotNull Runnable runnable) {
    return getMainHandler().post(runnable);
  }

  public static final boolean postRunnableDelayed(@NotNull Runnable runnable, long delayMillis) {
    return getMainHandler().postDelayed(runnable, delayMillis);
  }

  public static HandlerTask postCallback(
      Object value,
      Handler handler,
      @NotNull Function1 callback,
      int flags) {
    PostCallbackTask noTask = null;
    // Bit 1 of flags selects the main handler; otherwise handler must be non-null. The task is
    // returned when posting succeeded, else null.
    int useMainHandler = flags & 1;
    handler = useMainHandler != 0 ? getMainHandler() : handler;
    PostCallbackTask task = new PostCallbackTask(value, callback);

    return handler.post(task) ? task : noTask;
  }

  public static HandlerTask postCallbackDelayed(
      Object value,
      long delayMillis,
      Handler handler,
      @NotNull Function1 callback,
      int flags) {
    PostDelayedCallbackTask noTask = null;
    // Here bit 2 selects the main handler, unlike bit 1 in postCallback.
    int useMainHandler = flags & 2;
    handler = useMainHandler != 0 ? getMainHandler() : handler;
    PostDelayedCallbackTask task = new PostDelayedCallbackTask(value, callback);

    return handler.postDelayed(task, delayMillis) ? task : noTask;
  }

  public static HandlerTask postCallbackDelayed(Object value, long delayMillis,
      @NotNull Function1 callback) {
    // Flags 2 forces the main handler, so the null handler is never touched.
    return postCallbackDelayed(value, delayMillis, null, callback, 2);
  }

  public static void removeRunnable(@NotNull Runnable runnable) {
    removeRunnable(runnable, null, 2);
  }

  public static void removeRunnable(@NotNull Runnable runnable, Handler handler,
      int flags) {
    // Bit 2 selects the main handler; every pending post of this runnable on the chosen handler is
    // removed.
    int useMainHandler = flags & 2;
    handler = useMainHandler != 0 ? getMainHandler() : handler;
    handler.removeCallbacks(runnable);
  }

  /**
   * Lazy initializer whose index picks what it builds: 0 a main-looper Handler, 1 a Handler on a
   * new background looper thread; any other index throws a NullPointerException.
   */
  public static final class MainHandlerProvider extends Lambda implements Function0 {

    public static final MainHandlerProvider MAIN_HANDLER = new MainHandlerProvider(0);
    public static final MainHandlerProvider LOOPER_HANDLER = new MainHandlerProvider(1);
    public final int index;

    @Override
    public final Object invoke() {
      switch (this.index) {
        case 0:
          return new Handler(Looper.getMainLooper());
        case 1:
          return HandlerHelper.createLooperHandler(true);
        default:
          throw null;
      }
    }

    public MainHandlerProvider(int index) {
      super(0);
      this.index = index;
    }
  }

  public static final class ThreadCounterProvider extends Lambda
      implements Function0 {

    public static final ThreadCounterProvider INSTANCE = new ThreadCounterProvider();

    public ThreadCounterProvider() {
      super(0);
    }

    @NotNull
    @Override
    public AtomicInteger invoke() {
      return new AtomicInteger();
    }
  }
}
