/*
 * Routes a JsCommand to the performer for its method and runs it on the command's data. perform
 * first resolves a performer, then calls it once. Twelve methods map straight to performers
 * injected through the constructor. Any other method is looked up in slothPerformConfiguration; if
 * found, it is wrapped so it receives the dispatcher's SlothParams on each call. A method with
 * neither gets an UnsupportedMethodPerformer, which returns success with NullResult. The
 * dispatcher holds only read-only references, so resolution depends only on the command's method.
 */
package com.yandex.passport.sloth.command

import com.yandex.passport.sloth.command.performers.ChooseAccountCommandPerformer
import com.yandex.passport.sloth.command.performers.CloseCommandPerformer
import com.yandex.passport.sloth.command.performers.ConditionsMetCommandPerformer
import com.yandex.passport.sloth.command.performers.CookiePerformer
import com.yandex.passport.sloth.command.performers.DeletedAccountAuthCommandPerformer
import com.yandex.passport.sloth.command.performers.FinishWithUrlCommandPerformer
import com.yandex.passport.sloth.command.performers.NoOpCommandPerformer
import com.yandex.passport.sloth.command.performers.ReadyCommandPerformer
import com.yandex.passport.sloth.command.performers.RequestPhoneNumberHintCommandPerformer
import com.yandex.passport.sloth.command.performers.ShowDebugInfoCommandPerformer
import com.yandex.passport.sloth.command.performers.SocialAuthCommandPerformer
import com.yandex.passport.sloth.command.performers.StorePhoneNumberCommandPerformer
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration
import logging.Logger
import result.Result

internal class CommandDispatcher(
    private val params: SlothParams,
    private val slothPerformConfiguration: SlothPerformConfiguration,
    private val stub: NoOpCommandPerformer,
    private val close: CloseCommandPerformer,
    private val ready: ReadyCommandPerformer,
    private val sendMetrics: ConditionsMetCommandPerformer,
    private val showDebugInfo: ShowDebugInfoCommandPerformer,
    private val socialAuth: SocialAuthCommandPerformer,
    private val chooseAccount: ChooseAccountCommandPerformer,
    private val samlSsoAuth: CookiePerformer,
    private val requestPhoneNumberHint: RequestPhoneNumberHintCommandPerformer,
    private val storePhoneNumber: StorePhoneNumberCommandPerformer,
    private val finishWithUrl: FinishWithUrlCommandPerformer,
    private val deletedAccountAuth: DeletedAccountAuthCommandPerformer,
) {

    /**
     * The cast is unchecked because of erasure, so it assumes each performer accepts the data type
     * the command carries. A mismatch surfaces only as a ClassCastException when perform runs.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <D> resolvePerformer(command: JsCommand<D>): Performer<D> {
        return when (command.method) {
            CommandMethod.Stub -> stub
            CommandMethod.SendMetrics -> sendMetrics
            CommandMethod.Ready -> ready
            CommandMethod.Close -> close
            CommandMethod.ShowDebugInfo -> showDebugInfo
            CommandMethod.SocialAuth -> socialAuth
            CommandMethod.ChooseAccount -> chooseAccount
            CommandMethod.SamlSsoAuth -> samlSsoAuth
            CommandMethod.RequestPhoneNumberHint -> requestPhoneNumberHint
            CommandMethod.StorePhoneNumber -> storePhoneNumber
            CommandMethod.FinishWithUrl -> finishWithUrl
            CommandMethod.DeletedAccountAuth -> deletedAccountAuth
            else -> {
                // The configuration is consulted only for methods not matched above, so a
                // configured performer for a listed method such as Close is never used.
                findWrappedPerformer<D>(command.method) ?: createUnsupportedPerformer<D>(command.method)
            }
        } as Performer<D>
    }

    /**
     * Logs only when logging is enabled, then always hands back a fresh fallback performer, so an
     * unknown method never makes dispatch fail.
     */
    private fun <D> createUnsupportedPerformer(method: CommandMethod): Performer<D> {
        if (Logger.isEnabled()) {
            Logger.log("no performer for method: $method")
        }
        return UnsupportedMethodPerformer()
    }

    private fun <D> findConfiguredPerformer(method: CommandMethod): ParamsPerformer<D>? {
        // A null return means the configuration has nothing for this method, which sends
        // resolvePerformer on to the unsupported fallback.
        return slothPerformConfiguration.resolveCommand(method)
    }

    private fun <D> findWrappedPerformer(method: CommandMethod): Performer<D>? {
        // Null passes through unchanged; a found performer is adapted to the single-argument
        // Performer shape.
        return findConfiguredPerformer<D>(method)?.let(this::wrapPerformer)
    }

    private fun <D> wrapPerformer(performer: ParamsPerformer<D>): Performer<D> {
        return ParamsBoundPerformer(params, performer)
    }

    /**
     * Resolution happens on every call, so nothing is cached between commands.
     */
    suspend fun <D> perform(command: JsCommand<D>): Result<CommandResult, ErrorCode> {
        return resolvePerformer(command).perform(command.data)
    }

    /**
     * Adapts a ParamsPerformer to Performer by supplying the params fixed at dispatcher
     * construction.
     */
    private class ParamsBoundPerformer<D>(
        private val params: SlothParams,
        private val wrapped: ParamsPerformer<D>,
    ) : Performer<D> {

        override suspend fun perform(commandData: D): Result<CommandResult, ErrorCode> {
            return wrapped.perform(params, commandData)
        }

    }

    /**
     * The fallback used for methods with no performer. It ignores the command data.
     */
    class UnsupportedMethodPerformer<D> : Performer<D> {

        // Wraps the empty result as success, or as error if it were an error code
        override suspend fun perform(commandData: D): Result<CommandResult, ErrorCode> {
            // Because NullResult implements CommandResult, the first branch is always taken: the
            // result is Success(NullResult), whose serialize returns null.
            val value: Any = NullResult
            return when (value) {
                is CommandResult -> Result.Success(value)
                is ErrorCode -> Result.Failure(value)
                else -> throw IllegalStateException(
                    "$value is not ${ErrorCode::class} of ${CommandResult::class}".toString()
                )
            }
        }

    }

}
