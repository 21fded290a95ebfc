/*
 * Runs one runnable after a delay through the inherited scheduler: scheduleNext reschedules with
 * the delay the provider returns at call time, while scheduleDefault uses the fixed 15-second
 * delay.
 */
package com.yandex.pulse.metrics;

import com.yandex.pulse.utils.RunnableScheduler;

import java.util.concurrent.TimeUnit;

class PeriodicTaskScheduler extends RunnableScheduler {
  public static final long DEFAULT_DELAY_MS = TimeUnit.SECONDS.toMillis(15L);
  private final DelayProvider delayProvider;

  PeriodicTaskScheduler(Runnable runnable, DelayProvider provider) {
    super(runnable);
    delayProvider = provider;
  }

  void scheduleNext() {
    reschedule(delayProvider.getDelay());
  }

  void scheduleDefault() {
    super.schedule(DEFAULT_DELAY_MS);
  }

  interface DelayProvider {
    long getDelay();
  }
}
