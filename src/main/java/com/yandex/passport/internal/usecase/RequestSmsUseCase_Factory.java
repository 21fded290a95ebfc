/*
 * Builds RequestSmsUseCase for Dagger, generic over a DomikTrack subtype T that the caller
 * chooses. It stores six providers: SmsCodeSendingUseCase, LocaleProvider, ErrorMapper,
 * SuggestedLanguageUseCase, CountrySuggestionUseCase and dispatchers. The dispatchers come last
 * here, not first as in the other factories in this package. get() resolves the providers in that
 * order and passes the values to newInstance, which forwards them to the constructor.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.LocaleProvider;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.internal.ui.domik.DomikTrack;
import dagger.internal.Factory;

/**
 * T appears only in the result type and none of the dependencies depends on it, so T is fixed at
 * compile time by whoever calls create.
 */
public final class RequestSmsUseCase_Factory<T extends DomikTrack> implements Factory<RequestSmsUseCase<T>> {

	private final javax.inject.Provider<SmsCodeSendingUseCase> smsCodeSendingProvider;
	private final javax.inject.Provider<LocaleProvider> localeProvider;
	/**
	 * Despite its name, this field supplies the ErrorMapper, which is the third constructor
	 * argument.
	 */
	private final javax.inject.Provider<ErrorMapper> screenProvider;
	private final javax.inject.Provider<SuggestedLanguageUseCase> suggestedLanguageProvider;
	private final javax.inject.Provider<CountrySuggestionUseCase> countrySuggestionProvider;
	private final javax.inject.Provider<CoroutineDispatchers> coroutineProvider;

	public RequestSmsUseCase_Factory(
		javax.inject.Provider<SmsCodeSendingUseCase> smsCodeSendingProvider,
		javax.inject.Provider<LocaleProvider> localeProvider,
		javax.inject.Provider<ErrorMapper> screenProvider,
		javax.inject.Provider<SuggestedLanguageUseCase> suggestedLanguageProvider,
		javax.inject.Provider<CountrySuggestionUseCase> countrySuggestionProvider,
		javax.inject.Provider<CoroutineDispatchers> coroutineProvider) {
		this.smsCodeSendingProvider = smsCodeSendingProvider;
		this.localeProvider = localeProvider;
		this.screenProvider = screenProvider;
		this.suggestedLanguageProvider = suggestedLanguageProvider;
		this.countrySuggestionProvider = countrySuggestionProvider;
		this.coroutineProvider = coroutineProvider;
	}

	/**
	 * The type argument is inferred at the call site, and the diamond below carries it to the new
	 * factory.
	 */
	public static <T extends DomikTrack> RequestSmsUseCase_Factory<T> create(
		javax.inject.Provider<SmsCodeSendingUseCase> smsCodeSendingProvider,
		javax.inject.Provider<LocaleProvider> localeProvider,
		javax.inject.Provider<ErrorMapper> screenProvider,
		javax.inject.Provider<SuggestedLanguageUseCase> suggestedLanguageProvider,
		javax.inject.Provider<CountrySuggestionUseCase> countrySuggestionProvider,
		javax.inject.Provider<CoroutineDispatchers> coroutineProvider) {
		return new RequestSmsUseCase_Factory<>(smsCodeSendingProvider, localeProvider, screenProvider, suggestedLanguageProvider, countrySuggestionProvider, coroutineProvider);
	}

	public static <T extends DomikTrack> RequestSmsUseCase<T> newInstance(
		SmsCodeSendingUseCase smsCodeSendingUseCase,
		LocaleProvider localeProvider,
		ErrorMapper errorMapper,
		SuggestedLanguageUseCase suggestedLanguageUseCase,
		CountrySuggestionUseCase countrySuggestionUseCase,
		CoroutineDispatchers coroutineDispatchers) {
		// The argument order must match the RequestSmsUseCase constructor, which takes the
		// dispatchers last.
		return new RequestSmsUseCase<>(smsCodeSendingUseCase, localeProvider, errorMapper, suggestedLanguageUseCase, countrySuggestionUseCase, coroutineDispatchers);
	}

	@Override
	public RequestSmsUseCase<T> get() {
		// Resolves the six providers left to right on each call, so each call builds a new
		// RequestSmsUseCase. A provider that throws stops the later lookups.
		return newInstance(smsCodeSendingProvider.get(), localeProvider.get(), screenProvider.get(), suggestedLanguageProvider.get(), countrySuggestionProvider.get(), coroutineProvider.get());
	}
}
