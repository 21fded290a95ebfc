package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.api.ScenarioType
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.sloth.SlothError

/**
 * Внешние запросы к хосту
 */
internal sealed interface BouncerRequest {
    /**
     * These object requests carry no data, so each one is a single shared instance.
     */
    object NoOpRequest : BouncerRequest

    object CancelRequest : BouncerRequest

    object DismissRequest : BouncerRequest

    data class SocialRequest(
        val socialConfigRaw: String,
    ) : BouncerRequest

    /**
     * Запрос на открытие saml-авторизации по указанной ссылке
     */
    data class SamlSsoRequest(val authUrl: CommonUrl) : BouncerRequest

    /**
     * Запрос на завершение flow с результатом
     */
    data class FinishWithResult(
        val account: MasterAccount,
        val uid: Uid,
        val loginAction: ScenarioType,
        val additionalActionResponse: String?,
        val phoneNumber: String?,
    ) : BouncerRequest

    /**
     * The list type allows an empty list, so the host may receive no errors.
     */
    data class ReportToHostErrors(val errors: List<SlothError>) : BouncerRequest

    data class StorePhoneNumber(val number: String) : BouncerRequest

    /**
     * Попросить хост открыть указанный урл.
     */
    data class FinishWithOpenUrl(
        val url: CommonUrl,
        val purpose: String,
    ) : BouncerRequest

    /**
     * Запросить у хоста авторизацию для удаленного аккаунта с uid.
     */
    data class DeletedAccountAuth(val uid: Uid) : BouncerRequest

    /**
     * Запросить у хоста чтобы он запустил авторизацию
     */
    data class Relogin(val uid: Uid) : BouncerRequest
}
