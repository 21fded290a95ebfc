/*
 * Creates SlothAuthDelegate instances for Dagger around an AuthByCookieUseCase. get() fetches the
 * use case from the stored provider, and newInstance() wraps it in a new delegate.
 */
package com.yandex.passport.internal.sloth;

import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase;

public final class AuthorizeSlothFactory implements dagger.internal.Factory<SlothAuthDelegate> {
  private final javax.inject.Provider<AuthByCookieUseCase> authorizeProvider;

  public AuthorizeSlothFactory(javax.inject.Provider<AuthByCookieUseCase> authorizeProvider) {
    this.authorizeProvider = authorizeProvider;
  }

  public static AuthorizeSlothFactory create(javax.inject.Provider<AuthByCookieUseCase> authorizeProvider) {
    return new AuthorizeSlothFactory(authorizeProvider);
  }

  public static SlothAuthDelegate newInstance(AuthByCookieUseCase authorize) {
    return new SlothAuthDelegate(authorize);
  }

  @Override
  public SlothAuthDelegate get() {
    // Nothing is cached in this class, so every call yields a distinct SlothAuthDelegate.
    return newInstance(authorizeProvider.get());
  }
}
