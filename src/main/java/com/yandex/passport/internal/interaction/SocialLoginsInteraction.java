/*
 * Fetches suggested logins for a social registration track in the background. start posts loading
 * true, then a task runs LoginSuggestionsRequest through JavaUseCaseExecutor with the track's
 * environment, track id, language, phone number and name hints. The suggestions are stored on a
 * copy of the track via withSuggestedLogins, and that track goes to the listener. Any throwable is
 * mapped by ErrorMapper and posted to errors, with loading false.
 */
package com.yandex.passport.internal.interaction;

import com.yandex.passport.internal.network.backend.JavaUseCaseExecutor;
import com.yandex.passport.internal.network.backend.requests.LoginSuggestionsRequest;
import com.yandex.passport.internal.network.client.EnvironmentClientMap;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.internal.ui.domik.social.SocialDomikFragment;
import com.yandex.passport.legacy.async.Task;

public class SocialLoginsInteraction extends BaseInteraction {
    private final EnvironmentClientMap clientProvider;
    private final ErrorMapper errorMapper;
    private final LoginsListener listener;
    private final LoginSuggestionsRequest requestUseCase;

    public SocialLoginsInteraction(EnvironmentClientMap environmentClientMap, ErrorMapper errorMapper, LoginsListener loginsListener, LoginSuggestionsRequest loginSuggestionsRequest) {
        this.clientProvider = environmentClientMap;
        this.errorMapper = errorMapper;
        this.listener = loginsListener;
        this.requestUseCase = loginSuggestionsRequest;
    }

    private void fetchLogins(SocialDomikFragment track) {
        try {
            // The listener call is inside the same try, so an exception thrown by onLoginsLoaded
            // is reported as a fetch error too.
            this.listener.onLoginsLoaded(track.withSuggestedLogins(JavaUseCaseExecutor.INSTANCE.executeBackendUseCase(this.requestUseCase, new LoginSuggestionsRequest.LoginSuggestionsParams(track.getEnvironment(), track.getTrackId(), track.getLanguage(), track.getPhoneNumber(), track.getFirstNameHint(), track.getLastNameHint())).getSuggestedLogins()));
        } catch (Throwable throwable) {
            // Loading is cleared only on failure; on success it stays true as set in start.
            this.isLoading.postValue(Boolean.FALSE);
            this.errors.postValue(this.errorMapper.map(throwable));
        }
    }

    public void start(final SocialDomikFragment track) {
        this.isLoading.postValue(Boolean.TRUE);
        addCanceller(Task.runInBackground(() -> fetchLogins(track)));
    }

    public interface LoginsListener {
        void onLoginsLoaded(SocialDomikFragment track);
    }
}
