/*
 * Produces SlothEulaPerformer objects for Dagger from LegalDocuments, the object
 * SlothEnvironmentFactory builds from a Context and PassportProperties. get() fetches it from the
 * stored provider and newInstance() creates a new performer.
 */
package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.internal.sloth.LegalDocuments;

public final class SlothPerformerFactory implements dagger.internal.Factory<SlothEulaPerformer> {
  private final javax.inject.Provider<LegalDocuments> environmentProvider;

  public SlothPerformerFactory(javax.inject.Provider<LegalDocuments> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  public static SlothPerformerFactory create(javax.inject.Provider<LegalDocuments> environmentProvider) {
    return new SlothPerformerFactory(environmentProvider);
  }

  public static SlothEulaPerformer newInstance(LegalDocuments environment) {
    return new SlothEulaPerformer(environment);
  }

  @Override
  public SlothEulaPerformer get() {
    // A new performer is created on each call.
    return newInstance(environmentProvider.get());
  }
}
