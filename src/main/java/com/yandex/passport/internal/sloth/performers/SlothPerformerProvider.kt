/*
 * Maps each command method to the performer injected for it, acting as the CommandBinder through
 * which the command framework looks up a handler. Ten methods are bound, and any other method
 * yields null, meaning no handler exists here. The performers are held in fields, so one instance
 * serves every call for its method.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.sloth.command.CommandMethod
import com.yandex.passport.sloth.command.ParamsPerformer
import com.yandex.passport.sloth.dependencies.CommandBinder

internal class SlothPerformerProvider(
    private val getCustomEulaStrings: SlothEulaPerformer,
    private val getOtp: GetOtpCommandPerformer,
    private val getPhoneRegionCode: PhoneRegionPerformer,
    private val getSms: SmsPerformer,
    private val getSmsDebug: AppSignaturePerformer,
    private val getXTokenClientId: GetXTokenClientIdPerformer,
    private val requestLoginCredentials: LoginCredentialsPerformer,
    private val requestMagicLinkParams: RequestMagicLinkParamsPerformer,
    private val requestSavedExperiments: RequestSavedExperimentsPerformer,
    private val saveLoginCredentials: SaveLoginCredentialsCommandPerformer,
) : CommandBinder {
    override fun <D> bind(method: CommandMethod): ParamsPerformer<D>? {
        val performer = when (method) {
            CommandMethod.GetCustomEulaStrings -> getCustomEulaStrings
            CommandMethod.GetOtp -> getOtp
            CommandMethod.GetPhoneRegionCode -> getPhoneRegionCode
            CommandMethod.GetSms -> getSms
            // The debug-only SMS verification hash command is served by the app signature
            // performer.
            CommandMethod.DebugOnlyGetVerificationHashForSms -> getSmsDebug
            CommandMethod.GetXTokenClientId -> getXTokenClientId
            CommandMethod.RequestLoginCredentials -> requestLoginCredentials
            CommandMethod.RequestMagicLinkParams -> requestMagicLinkParams
            CommandMethod.RequestSavedExperiments -> requestSavedExperiments
            CommandMethod.SaveLoginCredentials -> saveLoginCredentials
            else -> null
        }
        // Because of erasure, the cast cannot check D at runtime; it only confirms the object is a
        // ParamsPerformer. The caller must therefore request a D that matches the method's data
        // type, for example Unit for RequestSavedExperiments.
        @Suppress("UNCHECKED_CAST")
        return performer as? ParamsPerformer<D>
    }
}
