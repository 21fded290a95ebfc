package com.yandex.passport.internal.sloth;

import android.content.Context;

import com.yandex.passport.internal.properties.PassportProperties;

/**
 * Builds LegalDocuments from the Context and PassportProperties. SlothFactory and
 * SlothPerformerFactory both take this type, but each get() here constructs a separate instance.
 */
public final class SlothEnvironmentFactory implements gc.e_2<LegalDocuments> {
  private final id.a_2<Context> contextProvider;

  private final id.a_2<PassportProperties> propertiesProvider;

  public SlothEnvironmentFactory(id.a_2<Context> contextProvider,
      id.a_2<PassportProperties> propertiesProvider) {
    this.contextProvider = contextProvider;
    this.propertiesProvider = propertiesProvider;
  }

  public static SlothEnvironmentFactory create(id.a_2<Context> contextProvider,
      id.a_2<PassportProperties> propertiesProvider) {
    return new SlothEnvironmentFactory(contextProvider, propertiesProvider);
  }

  public static LegalDocuments newInstance(Context context, PassportProperties properties) {
    return new LegalDocuments(context, properties);
  }

  @Override
  public LegalDocuments get() {
    return newInstance(contextProvider.get(), propertiesProvider.get());
  }
}
