package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.LocaleProvider;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.internal.ui.domik.DomikTrack;
import gc.e_2;

/**
 * Generic over the track type. T is checked only at compile time, because erasure leaves one
 * runtime class for every T.
 */
public final class RequestSmsUseCase_Factory<T extends DomikTrack> implements e_2<RequestSmsUseCase<T>> {

	private final id.a_2<SmsCodeSendingUseCase> smsCodeSendingProvider;
	private final id.a_2<LocaleProvider> localeProvider;
	/**
	 * The field is named screenProvider, but it holds the ErrorMapper, which fills the third
	 * constructor argument.
	 */
	private final id.a_2<ErrorMapper> screenProvider;
	private final id.a_2<SuggestedLanguageUseCase> suggestedLanguageProvider;
	private final id.a_2<CountrySuggestionUseCase> countrySuggestionProvider;
	private final id.a_2<CoroutineDispatchers> coroutineProvider;

	public RequestSmsUseCase_Factory(
		id.a_2<SmsCodeSendingUseCase> smsCodeSendingProvider,
		id.a_2<LocaleProvider> localeProvider,
		id.a_2<ErrorMapper> screenProvider,
		id.a_2<SuggestedLanguageUseCase> suggestedLanguageProvider,
		id.a_2<CountrySuggestionUseCase> countrySuggestionProvider,
		id.a_2<CoroutineDispatchers> coroutineProvider) {
		this.smsCodeSendingProvider = smsCodeSendingProvider;
		this.localeProvider = localeProvider;
		this.screenProvider = screenProvider;
		this.suggestedLanguageProvider = suggestedLanguageProvider;
		this.countrySuggestionProvider = countrySuggestionProvider;
		this.coroutineProvider = coroutineProvider;
	}

	/**
	 * T is inferred at the call site. The factory keeps no runtime record of it.
	 */
	public static <T extends DomikTrack> RequestSmsUseCase_Factory<T> create(
		id.a_2<SmsCodeSendingUseCase> smsCodeSendingProvider,
		id.a_2<LocaleProvider> localeProvider,
		id.a_2<ErrorMapper> screenProvider,
		id.a_2<SuggestedLanguageUseCase> suggestedLanguageProvider,
		id.a_2<CountrySuggestionUseCase> countrySuggestionProvider,
		id.a_2<CoroutineDispatchers> coroutineProvider) {
		return new RequestSmsUseCase_Factory<>(smsCodeSendingProvider, localeProvider, screenProvider, suggestedLanguageProvider, countrySuggestionProvider, coroutineProvider);
	}

	public static <T extends DomikTrack> RequestSmsUseCase<T> newInstance(
		SmsCodeSendingUseCase smsCodeSendingUseCase,
		LocaleProvider localeProvider,
		ErrorMapper errorMapper,
		SuggestedLanguageUseCase suggestedLanguageUseCase,
		CountrySuggestionUseCase countrySuggestionUseCase,
		CoroutineDispatchers coroutineDispatchers) {
		return new RequestSmsUseCase<>(smsCodeSendingUseCase, localeProvider, errorMapper, suggestedLanguageUseCase, countrySuggestionUseCase, coroutineDispatchers);
	}

	@Override
	public RequestSmsUseCase<T> get() {
		// The six sources are read left to right, in the order newInstance declares them. Here the
		// dispatchers come last, unlike most factories in this package.
		return newInstance(smsCodeSendingProvider.get(), localeProvider.get(), screenProvider.get(), suggestedLanguageProvider.get(), countrySuggestionProvider.get(), coroutineProvider.get());
	}
}
