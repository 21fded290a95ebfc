/*
 * Holds the two interactions behind the social registration credentials screen: a login validator
 * that DomikLoginFragment reaches through getLoginInteraction, and a
 * SocialAccountCompletionInteraction that the fragment in this package calls to finish
 * registration. The constructor wires the completion interaction to a listener. On success the
 * listener reports it and hands the result to SocialRegRouter; on failure it turns the exception
 * into an error code on the shared error stream.
 */
package com.yandex.passport.internal.ui.domik.social.password_creation;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.analytics.RegSkipEvent;
import com.yandex.passport.internal.interaction.SocialAccountCompletionInteraction;
import com.yandex.passport.internal.interaction.LoginValidationInteractor;
import com.yandex.passport.internal.network.backend.requests.LoginValidationRequest;
import com.yandex.passport.internal.network.client.EnvironmentClientMap;
import com.yandex.passport.internal.ui.domik.DomikResult;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.ui.domik.common.DomikLoginFragment;
import com.yandex.passport.internal.ui.domik.social.SocialDomikFragment;
import com.yandex.passport.internal.ui.domik.social.SocialRegRouter;
import com.yandex.passport.internal.usecase.SuggestedLanguageUseCase;

public class PasswordCreationViewModel extends BaseDomikViewModel implements DomikLoginFragment.LoginInteractionProvider {
    /**
     * Package-private so PasswordCreationFragment, in the same package, can call complete on it
     * directly.
     */
    final SocialAccountCompletionInteraction socialRegistration;

    private final LoginValidationInteractor authInteraction;

    PasswordCreationViewModel(
            @NonNull EnvironmentClientMap environmentClientMap,
            @NonNull LoginController loginController,
            @NonNull final SocialRegRouter socialRegRouter,
            @NonNull DomikStatefulReporter reporter,
            @NonNull SuggestedLanguageUseCase suggestedLanguageUseCase,
            @NonNull LoginValidationRequest loginValidationRequest) {
        authInteraction = register(new LoginValidationInteractor(loginValidationRequest));

        // The callbacks close over the view model, so errorMapper and getErrors are read when a
        // callback fires, not when the listener is built.
        SocialAccountCompletionInteraction.CompletionListener listener = new SocialAccountCompletionInteraction.CompletionListener() {
            @Override
            public void onSuccess(@NonNull SocialDomikFragment fragment, @NonNull DomikResult result) {
                // Success is reported first, then the router finishes registration with the
                // fragment and result.
                reporter.reportEvent(RegSkipEvent.regSuccess);
                socialRegRouter.finishRegistration(fragment, result);
            }

            @Override
            public void onError(@NonNull Exception exception) {
                // postValue lets the error be delivered even when the interaction reports from a
                // background thread.
                getErrors().postValue(errorMapper.exceptionToErrorCode(exception));
            }
        };
        socialRegistration =
                register(new SocialAccountCompletionInteraction(loginController, environmentClientMap, listener, suggestedLanguageUseCase));
    }

    @Override
    public LoginValidationInteractor getLoginInteraction() {
        return authInteraction;
    }
}
