/*
 * Serves the set-current-account method. First it checks for a challenge on the currently selected
 * account. Only if that check succeeds does it run SelectAccountUseCase for the target uid.
 * Failures come back inside the Result instead of being thrown.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.ChallengeRequiredException
import com.yandex.passport.common.util.runBlocking
import com.yandex.passport.internal.account.CurrentAccountHolder
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.methods.ApiMethod2
import com.yandex.passport.internal.usecase.GetChallengeUseCase
import com.yandex.passport.internal.usecase.SelectAccountUseCase

class SetCurrentAccountPerformer(
    private val challengeUseCase: GetChallengeUseCase,
    private val currentAccountManager: CurrentAccountHolder,
    private val setCurrentAccountUseCase: SelectAccountUseCase
) : MethodPerformer<Unit, ApiMethod2.SetCurrentAccountMethod> {

    /**
     * Returns success without asking the challenge use case when no account is current or the
     * target is already current. Otherwise it queries the current uid, not the target.
     */
    private suspend fun checkChallenge(uid: Uid): Result<Unit> {
        val currentUid = currentAccountManager.getCurrentUid()
        return if (currentUid == null || currentUid == uid) {
            Result.success(Unit)
        } else {
            // Typed as Any? so the when below can branch on the runtime class of whatever form the
            // value arrives in.
            val challengeResult: Any? = challengeUseCase.execute(currentUid)
            // The use case value may come as a bare challenge, a boxed Result or a failure holder
            runCatching {
                when (challengeResult) {
                    is GetChallengeUseCase.Challenge -> challengeResult
                    is Result<*> -> {
                        // A failed Result rethrows its own exception through getOrThrow. A success
                        // holding anything other than a Challenge becomes a ClassCastException.
                        challengeResult.getOrThrow() as? GetChallengeUseCase.Challenge
                            ?: throw ClassCastException(
                                "Can't cast $challengeResult to ${GetChallengeUseCase.Challenge::class}"
                            )
                    }
                    is Throwable -> throw challengeResult
                    else -> {
                        // Reads a declared field named exception by reflection and throws its
                        // value. A null value fails the !!, and a class without that field makes
                        // getDeclaredField throw; runCatching turns either into a failure.
                        val exceptionField = challengeResult!!.javaClass.getDeclaredField("exception")
                        exceptionField.isAccessible = true
                        throw exceptionField.get(challengeResult) as Throwable
                    }
                }
            }
                .mapCatching { challenge ->
                    if (challenge is GetChallengeUseCase.Challenge.Required) {
                        Unit
                    } else {
                        throw ChallengeRequiredException()
                    }
                }
        }
    }

    override fun performMethod(method: ApiMethod2.SetCurrentAccountMethod): Result<Unit> = runBlocking {
        checkChallenge(method.uid)
            .mapCatching {
                // Runs only after checkChallenge succeeded. getOrThrow inside mapCatching turns a
                // failed selection into the Result returned by performMethod.
                setCurrentAccountUseCase.execute(method.uid)
                    .getOrThrow()
            }
    }
}
