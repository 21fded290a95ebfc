/*
 * Runs a dismiss callback once a fixed timeout has passed since the screen was first created. The
 * start time is kept across recreation through a Bundle. The wait runs on the main looper's
 * handler only while the activity is resumed: ON_RESUME posts the remaining delay and ON_PAUSE
 * cancels it, so the callback does not fire while paused.
 */
package com.yandex.passport.internal.ui.autologin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.jvm.functions.Function0;

public class DismissHelper implements LifecycleObserver {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Function0 onDismiss;
  private final long timeoutMillis;
  private long createTime;

  private final Runnable dismissRunnable = new Runnable() {
    @Override
    public void run() {
      onDismiss.invoke();
    }
  };

  public DismissHelper(AppCompatActivity activity, Bundle savedInstanceState, Function0 onDismiss, long timeoutMillis) {
    this.onDismiss = onDismiss;
    this.timeoutMillis = timeoutMillis;
    if (savedInstanceState == null) {
      createTime = SystemClock.elapsedRealtime();
    } else {
      // Reading "create_time" keeps the first start time, so recreating the activity does not
      // restart the timeout; it is only there if the owner called saveState.
      createTime = savedInstanceState.getLong("create_time", SystemClock.elapsedRealtime());
    }
    activity.getLifecycle().a(this);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  public void onResume() {
    // Only the time left since creation is waited for.
    final long delayMillis = timeoutMillis - (SystemClock.elapsedRealtime() - createTime);
    // With a 5000 ms timeout and 2000 ms gone, 3000 ms is posted; once the timeout has passed the
    // delay is negative, and the handler then runs the callback without waiting.
    handler.postDelayed(dismissRunnable, delayMillis);
  }

  public void saveState(Bundle outState) {
    outState.putLong("create_time", createTime);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  public void onPause() {
    handler.removeCallbacks(dismissRunnable);
  }
}
