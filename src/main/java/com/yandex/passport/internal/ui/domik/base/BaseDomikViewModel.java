/*
 * Gives each Domik view model its own DomikErrorMapper, created in the constructor and used by
 * fragments to classify and word error codes.
 */
package com.yandex.passport.internal.ui.domik.base;

import com.yandex.passport.internal.ui.base.BaseViewModel;
import com.yandex.passport.internal.ui.domik.DomikErrorMapper;

public abstract class BaseDomikViewModel extends BaseViewModel {

    /**
     * Error mapper for domik fragments
     */
    protected final DomikErrorMapper errorMapper;

    public BaseDomikViewModel() {
        errorMapper = new DomikErrorMapper();
    }

    public DomikErrorMapper getErrorMapper() {
        return errorMapper;
    }
}
