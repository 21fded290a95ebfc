package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.internal.sloth.LegalDocuments;

/**
 * Builds SlothEulaPerformer from LegalDocuments, the type SlothEnvironmentFactory yields. Each
 * get() call constructs a new performer.
 */
public final class SlothPerformerFactory implements gc.e_2<SlothEulaPerformer> {
  private final id.a_2<LegalDocuments> environmentProvider;

  public SlothPerformerFactory(id.a_2<LegalDocuments> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  public static SlothPerformerFactory create(id.a_2<LegalDocuments> environmentProvider) {
    return new SlothPerformerFactory(environmentProvider);
  }

  public static SlothEulaPerformer newInstance(LegalDocuments environment) {
    return new SlothEulaPerformer(environment);
  }

  @Override
  public SlothEulaPerformer get() {
    return newInstance(environmentProvider.get());
  }
}
