/*
 * Holds a factory that builds an Intent from a Context, together with the request code to start it
 * with.
 */
package com.yandex.passport.internal.ui.base;

import android.content.Context;
import android.content.Intent;

import com.yandex.passport.legacy.async.Mapper;

public class IntentProvider {
  private final Mapper<Intent, Context> intentFactory;
  private final int requestCode;

  public IntentProvider(Mapper<Intent, Context> intentFactory, int requestCode) {
    this.intentFactory = intentFactory;
    this.requestCode = requestCode;
  }

  public Intent createIntent(Context context) {
    try {
      // Any exception from the factory is rethrown as an IllegalStateException with it as the
      // cause, so callers handle no checked exceptions.
      return intentFactory.map(context);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  public int getRequestCode() {
    return requestCode;
  }
}
