/*
 * Adds nothing to BaseDomikViewModel; its constructor is package-private.
 */
package com.yandex.passport.internal.ui.domik.identifier;

import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;

public class IdentifierSmartLockViewModel extends BaseDomikViewModel {
    IdentifierSmartLockViewModel() {
    }
}
