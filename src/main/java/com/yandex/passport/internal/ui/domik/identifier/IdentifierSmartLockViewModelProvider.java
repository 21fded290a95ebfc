/*
 * Dagger factory that builds a new IdentifierSmartLockViewModel on every get() call, through the
 * static method, with no dependencies.
 */
package com.yandex.passport.internal.ui.domik.identifier;

public final class IdentifierSmartLockViewModelProvider implements dagger.internal.Factory<IdentifierSmartLockViewModel> {
  public static IdentifierSmartLockViewModel provideIdentifierSmartLockViewModel() {
    return new IdentifierSmartLockViewModel();
  }

  @Override
  public IdentifierSmartLockViewModel get() {
    return provideIdentifierSmartLockViewModel();
  }
}
