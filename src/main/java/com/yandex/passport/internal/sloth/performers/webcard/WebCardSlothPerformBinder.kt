/*
 * Tells the sloth command dispatcher which performer runs each JS command a web card may send. It
 * covers six methods: popup sizing, starting the change-password flow, phone region code, saved
 * experiments, custom EULA strings and login credentials. Each performer is injected once, and the
 * same instance is returned on every lookup.
 */
package com.yandex.passport.internal.sloth.performers.webcard

import com.yandex.passport.internal.sloth.performers.LoginCredentialsPerformer
import com.yandex.passport.internal.sloth.performers.PhoneRegionPerformer
import com.yandex.passport.internal.sloth.performers.RequestSavedExperimentsPerformer
import com.yandex.passport.internal.sloth.performers.SlothEulaPerformer
import com.yandex.passport.sloth.command.CommandMethod
import com.yandex.passport.sloth.command.JsExternalCommandPerformer
import com.yandex.passport.sloth.dependencies.CommandBinder

internal class WebCardSlothPerformBinder(
    private val beginChangePasswordFlow: BeginChangePasswordFlowCommandPerformer,
    private val setPopupSizeCommand: SetPopupSizeCommandPerformer,
    private val getPhoneRegionCode: PhoneRegionPerformer,
    private val requestSavedExperiments: RequestSavedExperimentsPerformer,
    private val getCustomEulaStrings: SlothEulaPerformer,
    private val requestLoginCredentials: LoginCredentialsPerformer,
) : CommandBinder {
    /**
     * The cast is unchecked because D is erased at runtime. A caller must ask for the data type
     * the chosen performer declares, for example SetPopupSizeData for SetPopupSize. Otherwise the
     * mismatch shows up only when the performer is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <D : Any?> getPerformerForCommand(method: CommandMethod): JsExternalCommandPerformer<D> {
        return when (method) {
            CommandMethod.SetPopupSize -> setPopupSizeCommand
            CommandMethod.BeginChangePasswordFlow -> beginChangePasswordFlow
            CommandMethod.GetPhoneRegionCode -> getPhoneRegionCode
            CommandMethod.RequestSavedExperiments -> requestSavedExperiments
            CommandMethod.GetCustomEulaStrings -> getCustomEulaStrings
            CommandMethod.RequestLoginCredentials -> requestLoginCredentials
            else -> null
        } as JsExternalCommandPerformer<D>
    }
}
