/*
 * Forwards lifecycle events to a FragmentBackStack.BackStackEntry: ON_CREATE calls onViewCreated,
 * ON_DESTROY calls onViewDestroy, and any other event does nothing.
 */
package com.yandex.passport.internal.ui.base;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class FragmentBackStack_BackStackEntry_LifecycleAdapter implements GeneratedAdapter {
  final FragmentBackStack.BackStackEntry entry;

  FragmentBackStack_BackStackEntry_LifecycleAdapter(FragmentBackStack.BackStackEntry entry) {
    this.entry = entry;
  }

  @Override
  public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean hasGeneratedAdapter,
      MethodCallsLogger logger) {
    final boolean hasLogger = logger != null;
    if (hasGeneratedAdapter) {
      return;
    }

    if (event == Lifecycle.Event.ON_CREATE) {
      // A null logger lets every call through; otherwise the call runs only if approveCall accepts
      // the method name with call type 1.
      if (!hasLogger || logger.approveCall("onViewCreated", 1)) {
        entry.onViewCreated();
      }
      return;
    }

    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onViewDestroy", 1)) {
        entry.onViewDestroy();
      }
      return;
    }
  }
}
