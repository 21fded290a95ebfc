/*
 * Assembles GetChildrenInfoRequest from five injected parts: dispatchers, an OkHttp request use
 * case, a result reporter, SessionRequestOptions (which AuthParamsFactory can produce) and a
 * UseCase mapping GetChildrenInfoRequestParams to GetChildrenInfoResult. This is the only factory
 * here that takes a UseCase. All five providers are stored unresolved. Each get() resolves them in
 * constructor order and builds a new request.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.OkHttpRequestUseCase;
import com.yandex.passport.internal.report.reporters.ResultReporter;
import usecase.UseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionRequestFactory3 implements Factory<GetChildrenInfoRequest> {
    private final Provider<CoroutineDispatchers> dispatchers;
    private final Provider<OkHttpRequestUseCase> client;
    private final Provider<ResultReporter> reporter;
    /**
     * Provides the SessionRequestOptions built from the base URL factory and the common backend
     * query.
     */
    private final Provider<GetChildrenInfoRequest.SessionRequestOptions> options;
    /**
     * The generic parameters fix the use case to take GetChildrenInfoRequestParams and return
     * GetChildrenInfoResult. A use case with other type arguments will not be accepted here.
     */
    private final Provider<UseCase<GetChildrenInfoRequest.GetChildrenInfoRequestParams, GetChildrenInfoRequest.GetChildrenInfoResult>> useCase;

    public SessionRequestFactory3(Provider<CoroutineDispatchers> dispatchers, Provider<OkHttpRequestUseCase> client, Provider<ResultReporter> reporter, Provider<GetChildrenInfoRequest.SessionRequestOptions> options, Provider<UseCase<GetChildrenInfoRequest.GetChildrenInfoRequestParams, GetChildrenInfoRequest.GetChildrenInfoResult>> useCase) {
        this.dispatchers = dispatchers;
        this.client = client;
        this.reporter = reporter;
        this.options = options;
        this.useCase = useCase;
    }

    @Override
    public GetChildrenInfoRequest get() {
        // All five providers are read per call, in the same order that newInstance and the
        // GetChildrenInfoRequest constructor expect.
        return newInstance(dispatchers.get(), client.get(), reporter.get(), options.get(), useCase.get());
    }

    public static SessionRequestFactory3 create(Provider<CoroutineDispatchers> dispatchers, Provider<OkHttpRequestUseCase> client, Provider<ResultReporter> reporter, Provider<GetChildrenInfoRequest.SessionRequestOptions> options, Provider<UseCase<GetChildrenInfoRequest.GetChildrenInfoRequestParams, GetChildrenInfoRequest.GetChildrenInfoResult>> useCase) {
        return new SessionRequestFactory3(dispatchers, client, reporter, options, useCase);
    }

    /**
     * Direct construction path shared with get(). Because the five parameter types all differ,
     * reordering them without changing the constructor fails to compile.
     */
    public static GetChildrenInfoRequest newInstance(CoroutineDispatchers dispatchers, OkHttpRequestUseCase client, ResultReporter reporter, GetChildrenInfoRequest.SessionRequestOptions options, UseCase<GetChildrenInfoRequest.GetChildrenInfoRequestParams, GetChildrenInfoRequest.GetChildrenInfoResult> useCase) {
        return new GetChildrenInfoRequest(dispatchers, client, reporter, options, useCase);
    }
}
