/*
 * Forwards lifecycle events to a DismissHelper: ON_RESUME calls onResume, ON_PAUSE calls onPause,
 * and any other event does nothing.
 */
package com.yandex.passport.internal.ui.autologin;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class DismissHelper_LifecycleAdapter implements GeneratedAdapter {
  final DismissHelper helper;

  DismissHelper_LifecycleAdapter(DismissHelper helper) {
    this.helper = helper;
  }

  @Override
  public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean hasGeneratedAdapter,
      MethodCallsLogger logger) {
    final boolean hasLogger = logger != null;
    if (hasGeneratedAdapter) {
      return;
    }

    if (event == Lifecycle.Event.ON_RESUME) {
      // A null logger lets the call through; otherwise it runs only if approveCall accepts this
      // method name with call type 1.
      if (!hasLogger || logger.approveCall("onResume", 1)) {
        helper.onResume();
      }
      return;
    }

    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("onPause", 1)) {
        helper.onPause();
      }
      return;
    }
  }
}
