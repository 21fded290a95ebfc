/*
 * Supplies new SlothJsApi objects through one shared factory instance, which the holder class
 * creates lazily on the first getInstance(). Each get() constructs a fresh SlothJsApi.
 */
package com.yandex.passport.sloth.ui;

import dagger.internal.Factory;

public final class SlothJsApiFactory implements Factory<SlothJsApi> {
  private static final class Holder {
    private static final SlothJsApiFactory INSTANCE = new SlothJsApiFactory();
  }

  public static SlothJsApiFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static SlothJsApi provideSlothJsApi() {
    return new SlothJsApi();
  }

  @Override
  public SlothJsApi get() {
    return provideSlothJsApi();
  }
}
