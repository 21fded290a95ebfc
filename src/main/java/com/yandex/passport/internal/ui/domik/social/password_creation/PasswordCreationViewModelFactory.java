/*
 * Builds PasswordCreationViewModel by handing its six dependencies, in the same order, to the
 * package-private constructor, which this class can reach because it sits in the same package. No
 * argument is checked or changed here.
 */
package com.yandex.passport.internal.ui.domik.social.password_creation;

import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.network.backend.requests.LoginValidationRequest;
import com.yandex.passport.internal.network.client.EnvironmentClientMap;
import com.yandex.passport.internal.ui.domik.social.SocialRegRouter;
import com.yandex.passport.internal.usecase.SuggestedLanguageUseCase;

public final class PasswordCreationViewModelFactory implements dagger.internal.Factory<PasswordCreationViewModel> {
    public static PasswordCreationViewModel create(
            EnvironmentClientMap environmentClientMap,
            LoginController loginController,
            SocialRegRouter socialRegRouter,
            DomikStatefulReporter reporter,
            SuggestedLanguageUseCase suggestedLanguageUseCase,
            LoginValidationRequest loginValidationRequest) {
        return new PasswordCreationViewModel(environmentClientMap, loginController, socialRegRouter, reporter, suggestedLanguageUseCase, loginValidationRequest);
    }
}
