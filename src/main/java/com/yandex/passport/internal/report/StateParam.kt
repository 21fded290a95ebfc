/*
 * Report parameter state mapping a challenge state to passed, denied, or needed: followed by
 * CommonUrl.describe of the state's URL.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.usecase.GetChallengeUseCase

internal class StateParam(
    state: GetChallengeUseCase.State
) : ReportParam {
    override val name: String = "state"

    override val value: String = when (state) {
        GetChallengeUseCase.State.Passed -> "passed"
        is GetChallengeUseCase.State.Needed -> "needed:${CommonUrl.describe(state.url)}"
        is GetChallengeUseCase.State.Denied -> "denied"
    }
}
