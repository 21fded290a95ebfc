/*
 * Builds LegalDocuments objects for Dagger from an Android Context and PassportProperties. Both
 * providers are kept in final fields. get() queries them in that order before calling
 * newInstance(), which constructs a new LegalDocuments each time.
 */
package com.yandex.passport.internal.sloth;

import android.content.Context;

import com.yandex.passport.internal.properties.PassportProperties;

public final class SlothEnvironmentFactory implements dagger.internal.Factory<LegalDocuments> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<PassportProperties> propertiesProvider;

  public SlothEnvironmentFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PassportProperties> propertiesProvider) {
    this.contextProvider = contextProvider;
    this.propertiesProvider = propertiesProvider;
  }

  public static SlothEnvironmentFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PassportProperties> propertiesProvider) {
    return new SlothEnvironmentFactory(contextProvider, propertiesProvider);
  }

  /**
   * Static, so callers that already hold both dependencies can skip the providers. The arguments
   * go straight to the LegalDocuments constructor in the same order.
   */
  public static LegalDocuments newInstance(Context context, PassportProperties properties) {
    return new LegalDocuments(context, properties);
  }

  @Override
  public LegalDocuments get() {
    return newInstance(contextProvider.get(), propertiesProvider.get());
  }
}
