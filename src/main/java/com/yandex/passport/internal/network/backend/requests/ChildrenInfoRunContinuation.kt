package com.yandex.passport.internal.network.backend.requests

/**
 * Loads the children info for [params] inside the coroutine started by [GetChildrenInfoRequest].
 */
class ChildrenInfoRunContinuation(
    private val request: GetChildrenInfoRequest,
    private val params: GetChildrenInfoRequestParams,
) {
    /**
     * Failure comes back inside Result rather than as an exception.
     */
    suspend operator fun invoke(
    ): Result<GetChildrenInfoResult> {
        return request.loadChildrenInfo(params)
    }
}
