/*
 * Routes each ApiMethod2 request to the object that carries it out and turns the outcome into a
 * Bundle. perform first records the method in the diary, then resolvePerformer picks a performer
 * by the method's type. That performer is one of those injected through the constructor, a no-op
 * for EchoMethod, or a ProviderActionPerformer that pairs the shared AccountProviderHelper with
 * one of the nested function objects. Each function object casts the method to the one subtype it
 * is paired with and calls a single helper method with that subtype's fields. The performer's
 * Result is logged at debug level and passed on through runMethodAsBundle.
 */
package com.yandex.passport.internal.methods.performer

import android.net.Uri
import android.os.Bundle
import com.yandex.passport.internal.account.AuthAccount
import com.yandex.passport.internal.autologin.AutoLoginPerformer
import com.yandex.passport.internal.entities.JwtToken
import com.yandex.passport.internal.methods.ApiMethod2
import com.yandex.passport.internal.provider.AccountProviderHelper
import com.yandex.passport.internal.report.diary.DiaryRecorder
import logging.LogLevel
import logging.Logger

/**
 * Holds one injected performer per method type with its own implementation; helper is shared by
 * every ProviderActionPerformer built in resolvePerformer, and diaryRecorder is used only by
 * perform.
 */
internal class MethodPerformerDispatcher(
    private val helper: AccountProviderHelper,
    private val diaryRecorder: DiaryRecorder,

    private val getAccountUpgradeStatus: GetAccountUpgradeStatusPerformer,
    private val getCodeByUid: CodeByUidPerformer,
    private val onAccountUpgradeDeclined: OnAccountUpgradeDeclinedPerformer,
    private val logoutPerformer: LogoutPerformer,
    private val syncPerformer: SyncPerformer,
    private val corruptMasterTokenPerformer: CorruptMasterTokenPerformer,
    private val dropTokenPerformer: DropTokenPerformer,
    private val removeAccountPerformer: RemoveAccountPerformer,
    private val getPersonProfilePerformer: GetPersonProfilePerformer,
    private val setCurrentAccountPerformer: SetCurrentAccountPerformer,
    private val getUidByNormalizedLoginPerformer: GetUidByNormalizedLoginPerformer,
    private val authorizeByRawJsonPerformer: AuthorizeByRawJsonPerformer,
    private val authorizeByUserCredentialsPerformer: AuthorizeByUserCredentialsPerformer,
    private val sendAuthToTrackPerformer: SendAuthToTrackPerformer,
    private val getCodeByCookiePerformer: CodeByCookiePerformer,
    private val authorizeByTrackIdPerformer: AuthorizeByTrackIdPerformer,
    private val getDeviceCodePerformer: DeviceCodePerformer,
    private val authorizeByDeviceCodePerformer: AuthorizeByDeviceCodePerformer,
    private val authorizeByCookiePerformer: AuthorizeByCookiePerformer,
    private val authorizeByCodePerformer: AuthorizeByCodePerformer,
    private val updateAvatarPerformer: UpdateAvatarPerformer,
    private val uploadDiaryPerformer: UploadDiaryPerformer,
    private val getAccountsListPerformer: AccountsListPerformer,
    private val getAccountByUidPerformer: GetAccountByUidPerformer,
    private val getAccountByNamePerformer: GetAccountByNamePerformer,
    private val getCurrentAccountPerformer: CurrentAccountPerformer,
    private val getAccountByMachineReadableLoginPerformer: GetAccountByMachineReadableLoginPerformer,
    private val isMasterTokenValidPerformer: IsMasterTokenValidPerformer,
    private val acceptDeviceAuthorizationPerformer: AcceptDeviceAuthorizationPerformer,
    private val getUidsForPushSubscriptionPerformer: GetExtraUidsPerformer,
    private val setUidsForPushSubscriptionPerformer: SetUidsForPushSubscriptionPerformer,
    private val getTokenPerformer: GetTokenPerformer,
    private val addAccountPerformer: AddAccountPerformer,
    private val getChildCodeByUidParentPerformer: ChildCodeByUidParentPerformer,
    private val autoLoginPerformer: AutoLoginPerformer,
    private val getLinkageStatePerformer: GetLinkageStatePerformer,
) {

    // Methods without a dedicated performer are delegated straight to the provider helper.
    @Suppress("UNCHECKED_CAST")
    private fun <R> resolvePerformer(method: ApiMethod2<R>): MethodPerformer<R, ApiMethod2<R>> {
        // The when is used as an expression and has no else branch, so the compiler requires it to
        // cover every ApiMethod2 subtype; adding a new method type means adding a branch here.
        // Injected performers are reused across calls, while NoOpPerformer and every
        // ProviderActionPerformer are created anew on each resolve.
        return when (method) {
            is ApiMethod2.EchoMethod -> NoOpPerformer<R>()

            is ApiMethod2.GetAccountsListMethod -> getAccountsListPerformer
            is ApiMethod2.GetAccountByUidMethod -> getAccountByUidPerformer
            is ApiMethod2.GetAccountByNameMethod -> getAccountByNamePerformer
            is ApiMethod2.GetAccountByMachineReadableLoginMethod -> getAccountByMachineReadableLoginPerformer
            is ApiMethod2.GetUidByNormalizedLoginMethod -> getUidByNormalizedLoginPerformer
            // Written without is, this branch compares the method to the single value
            // ApiMethod2.GetCurrentAccountMethod by equality; the other branches without is work
            // the same way.
            ApiMethod2.GetCurrentAccountMethod -> getCurrentAccountPerformer
            is ApiMethod2.SetCurrentAccountMethod -> setCurrentAccountPerformer
            is ApiMethod2.GetTokenMethod -> getTokenPerformer
            is ApiMethod2.DropAllTokensByUidMethod -> ProviderActionPerformer(helper, SendDiaryLegacyPerformer)
            is ApiMethod2.DropTokenMethod -> dropTokenPerformer
            is ApiMethod2.AuthorizeByCodeMethod -> authorizeByCodePerformer
            is ApiMethod2.AuthorizeByCookieMethod -> authorizeByCookiePerformer
            is ApiMethod2.GetAuthorizationUrlMethod -> ProviderActionPerformer(helper, GetAuthorizationUrlLegacyPerformer)
            is ApiMethod2.GetCodeByCookieMethod -> getCodeByCookiePerformer
            is ApiMethod2.GetCodeByUidMethod -> getCodeByUid
            is ApiMethod2.GetChildCodeByUidParentMethod -> getChildCodeByUidParentPerformer
            is ApiMethod2.LogoutMethod -> logoutPerformer
            is ApiMethod2.StashValueMethod -> ProviderActionPerformer(helper, AuthorizeByTrackLegacyPerformer)
            is ApiMethod2.StashValueBatchMethod -> ProviderActionPerformer(helper, AuthorizeByPasswordLegacyPerformer)
            is ApiMethod2.TryAutoLoginMethod -> autoLoginPerformer
            is ApiMethod2.IsAutoLoginDisabledMethod -> ProviderActionPerformer(helper, IsAccountFlagLegacyPerformer)
            is ApiMethod2.RemoveAccountMethod -> removeAccountPerformer
            is ApiMethod2.SetAutoLoginDisabledMethod -> ProviderActionPerformer(helper, SetCurrentUidLegacyPerformer)
            is ApiMethod2.AddAccountMethod -> addAccountPerformer
            is ApiMethod2.CorruptMasterTokenMethod -> corruptMasterTokenPerformer
            is ApiMethod2.DowngradeAccountMethod -> ProviderActionPerformer(helper, SetPushTokenLegacyPerformer)
            is ApiMethod2.GetAuthAccountMethod -> ProviderActionPerformer(helper, GetAccountByUidLegacyPerformer)
            is ApiMethod2.PerformLinkageForceMethod -> ProviderActionPerformer(helper, SetAccountPairLegacyPerformer)
            is ApiMethod2.RemoveLegacyExtraDataUidMethod -> ProviderActionPerformer(helper, ClearSessionLegacyPerformer)
            is ApiMethod2.AuthorizeByUserCredentialsMethod -> authorizeByUserCredentialsPerformer
            // The paired function object takes GetDebugJSonMethod itself as its parameter type, so
            // it needs no cast inside.
            ApiMethod2.GetDebugJSonMethod -> ProviderActionPerformer(helper, GetDebugJsonLegacyPerformer)
            is ApiMethod2.GetPersonProfileMethod -> getPersonProfilePerformer
            ApiMethod2.IsAutoLoginFromSmartlockDisabledMethod -> ProviderActionPerformer(helper, IsDebugEnabledLegacyPerformer)
            // LogoutAllLegacyPerformer is typed on FlushPushTokensMethod directly and only calls
            // flushPushTokens on the helper, without reading the method.
            ApiMethod2.FlushPushTokensMethod -> ProviderActionPerformer(helper, LogoutAllLegacyPerformer)
            is ApiMethod2.OnPushMessageReceivedMethod -> ProviderActionPerformer(helper, SetAccountStateLegacyPerformer)
            is ApiMethod2.SetAutoLoginFromSmartlockDisabledMethod -> ProviderActionPerformer(helper, SetAutoLoginFromSmartlockDisabledLegacyPerformer)
            is ApiMethod2.UpdateAvatarMethod -> updateAvatarPerformer
            is ApiMethod2.SetAccountMetadataMethod -> ProviderActionPerformer(helper, UpdateAccountLegacyPerformer)
            is ApiMethod2.AcceptDeviceAuthorizationMethod -> acceptDeviceAuthorizationPerformer
            is ApiMethod2.AuthorizeByDeviceCodeMethod -> authorizeByDeviceCodePerformer
            is ApiMethod2.GetDeviceCodeMethod -> getDeviceCodePerformer
            is ApiMethod2.GetLinkageStateMethod -> getLinkageStatePerformer
            is ApiMethod2.SyncMethod -> syncPerformer
            is ApiMethod2.AcceptAuthMethod -> ProviderActionPerformer(helper, AcceptAuthLegacyPerformer)
            is ApiMethod2.AuthorizeByTrackIdMethod -> authorizeByTrackIdPerformer
            is ApiMethod2.GetAccountManagementUrlMethod -> ProviderActionPerformer(helper, GetAccountManagementUrlLegacyPerformer)
            is ApiMethod2.GetAnonymizedUserInfoMethod -> ProviderActionPerformer(helper, GetAnonymizedUserInfoLegacyPerformer)
            is ApiMethod2.GetTurboAppUserInfoMethod -> ProviderActionPerformer(helper, GetTurboAppUserInfoLegacyPerformer)
            is ApiMethod2.OverrideExperimentsMethod -> ProviderActionPerformer(helper, SetUserAgentLegacyPerformer)
            is ApiMethod2.SendAuthToTrackMethod -> sendAuthToTrackPerformer

            is ApiMethod2.GetAccountUpgradeStatusMethod -> getAccountUpgradeStatus
            is ApiMethod2.OnAccountUpgradeDeclinedMethod -> onAccountUpgradeDeclined

            is ApiMethod2.AuthorizeByRawJsonMethod -> authorizeByRawJsonPerformer

            // Matched by equality like the other branches without is, so only the single value
            // UploadDiaryMethod reaches uploadDiaryPerformer.
            ApiMethod2.UploadDiaryMethod -> uploadDiaryPerformer
            is ApiMethod2.IsMasterTokenValidMethod -> isMasterTokenValidPerformer
            is ApiMethod2.GetUidsForPushSubscriptionMethod -> getUidsForPushSubscriptionPerformer
            is ApiMethod2.SetUidsForPushSubscriptionMethod -> setUidsForPushSubscriptionPerformer
        } as? MethodPerformer<R, ApiMethod2<R>> ?: error("Internal error: performer type mismatch")
    }

    // The performer is resolved as soon as this extension runs, not when the returned lambda is
    // invoked. So a type-mismatch error from resolvePerformer is thrown during the call to
    // createPerformerCall itself. The lambda only calls perform on that performer and logs the
    // outcome.
    private fun <R> ApiMethod2<R>.createPerformerCall() = let { method ->
        resolvePerformer(method).let { performer ->
            {
                // also passes the Result through unchanged, so logging never alters what the
                // caller receives, whether success or failure.
                performer.perform(method).also {
                    // Checking isEnabled first avoids building the interpolated message, which
                    // calls toString on the Result, when logging is off.
                    if (Logger.isEnabled()) {
                        Logger.log(LogLevel.DEBUG, message = "performMethod resulted in $it")
                    }
                }
            }
        }
    }

    // Public entry point for every method. The diary entry is written before the performer is
    // resolved or run, so a method is recorded even if resolution or execution then throws. Both
    // steps run inside the block given to runMethodAsBundle, which produces the returned Bundle.
    fun <T> perform(method: ApiMethod2<T>): Bundle {
        return method.runMethodAsBundle {
            diaryRecorder.recordMethod(method)
            method.createPerformerCall().invoke()
        }
    }

    // Used only for EchoMethod. It returns success with Unit. Because T is erased at runtime, the
    // Unit as T cast is unchecked and performs no type check at this point.
    private class NoOpPerformer<T> : MethodPerformer<T, ApiMethod2<T>> {
        override fun perform(method: ApiMethod2<T>): Result<T> {
            return Result.success(Unit as T)
        }
    }

    // Each nested object below implements a two-argument function type taking the helper and the
    // method. Each casts the method to the one subtype that resolvePerformer pairs it with, so
    // using one with any other method makes the as cast throw ClassCastException. This one reads
    // GetAuthAccountMethod.uid and returns the helper's getAccount result, which may be null.
    object GetAccountByUidLegacyPerformer : (AccountProviderHelper, ApiMethod2<AuthAccount?>) -> AuthAccount? {
        override fun invoke(provider: AccountProviderHelper, method: ApiMethod2<AuthAccount?>): AuthAccount? {
            return provider.getAccount((method as ApiMethod2.GetAuthAccountMethod).uid)
        }
    }

    // Paired with SetAutoLoginDisabledMethod; passes its uid and isAutoLoginDisabled, in that
    // order, to setAccountFlag.
    internal object SetCurrentUidLegacyPerformer : (AccountProviderHelper, ApiMethod2<Unit>) -> Unit {
        override fun invoke(provider: AccountProviderHelper, method: ApiMethod2<Unit>) {
            return (method as ApiMethod2.SetAutoLoginDisabledMethod).let {
                provider.setAccountFlag(it.uid, it.isAutoLoginDisabled)
            }
        }
    }

    // Paired with StashValueBatchMethod; hands the whole uids collection to stashValueForAll
    // together with the stash's value and the value to store.
    internal object AuthorizeByPasswordLegacyPerformer : (AccountProviderHelper, ApiMethod2<Unit>) -> Unit {
        override fun invoke(provider: AccountProviderHelper, method: ApiMethod2<Unit>) {
            return (method as ApiMethod2.StashValueBatchMethod).let {
                provider.stashValueForAll(it.uids, it.stash.value, it.value)
            }
        }
    }

    // Paired with StashValueMethod; the single-uid counterpart of the batch object above, calling
    // stashValue with uid, stash.value and value.
    internal object AuthorizeByTrackLegacyPerformer : (AccountProviderHelper, ApiMethod2<Unit>) -> Unit {
        override fun invoke(provider: AccountProviderHelper, method: ApiMethod2<Unit>) {
            return (method as ApiMethod2.StashValueMethod).let {
                provider.stashValue(it.uid, it.stash.value, it.value)
            }
        }
    }

    // Paired with GetAuthorizationUrlMethod; forwards its properties and returns the helper's
    // String unchanged.
    internal object GetAuthorizationUrlLegacyPerformer : (AccountProviderHelper, ApiMethod2<String>) -> String {
        override fun invoke(provider: AccountProviderHelper, method: ApiMethod2<String>): String {
            return provider.getAuthorizationUrl((method as ApiMethod2.GetAuthorizationUrlMethod).properties)
        }
    }

    // Paired with DropAllTokensByUidMethod; calls clearTokens with that method's uid.
    internal object SendDiaryLegacyPerformer : (AccountProviderHelper, ApiMethod2<Unit>) -> Unit {
        override fun invoke(provider: AccountProviderHelper, method: ApiMethod2<Unit>) {
            return provider.clearTokens((method as ApiMethod2.DropAllTokensByUidMethod).uid)
        }
    }

    // Paired with OverrideExperimentsMethod; forwards its experiments to setExperiments.
    internal object SetUserAgentLegacyPerformer : (AccountProviderHelper, ApiMethod2<Unit>) -> Unit {
        override fun invoke(provider: AccountProviderHelper, method: ApiMethod2<Unit>) {
            return provider.setExperiments((method as ApiMethod2.OverrideExperimentsMethod).experiments)
        }
    }

    // Paired with GetTurboAppUserInfoMethod; passes environment and oauthToken to the helper and
    // returns the JwtToken it produces.
    internal object GetTurboAppUserInfoLegacyPerformer : (AccountProviderHelper, ApiMethod2<JwtToken>) -> JwtToken {
        override fun invoke(provider: AccountProviderHelper, method: ApiMethod2<JwtToken>): JwtToken {
            return (method as ApiMethod2.GetTurboAppUserInfoMethod).let {
                provider.getTurboAppUserInfo(it.environment, it.oauthToken)
            }
        }
    }

    // Paired with GetAnonymizedUserInfoMethod; forwards only its turboAppAuthProperties and
    // returns the helper's JwtToken.
    internal object GetAnonymizedUserInfoLegacyPerformer : (AccountProviderHelper, ApiMethod2<JwtToken>) -> JwtToken {
        override fun invoke(provider: AccountProviderHelper, method: ApiMethod2<JwtToken>): JwtToken {
            return provider.getAnonymizedUserInfo((method as ApiMethod2.GetAnonymizedUserInfoMethod).turboAppAuthProperties)
        }
    }

    // Paired with GetAccountManagementUrlMethod; returns the Uri the helper builds for the given
    // uid.
    internal object GetAccountManagementUrlLegacyPerformer : (AccountProviderHelper, ApiMethod2<Uri>) -> Uri {
        override fun invoke(provider: AccountProviderHelper, method: ApiMethod2<Uri>): Uri {
            return provider.getAccountManagementUrl((method as ApiMethod2.GetAccountManagementUrlMethod).uid)
        }
    }

    // Paired with DowngradeAccountMethod; calls setFlag with that method's uid.
    internal object SetPushTokenLegacyPerformer : (AccountProviderHelper, ApiMethod2<Unit>) -> Unit {
        override fun invoke(provider: AccountProviderHelper, method: ApiMethod2<Unit>) {
            return provider.setFlag((method as ApiMethod2.DowngradeAccountMethod).uid)
        }
    }

    // Paired with OnPushMessageReceivedMethod; passes its from and pushData fields to
    // onPushMessage.
    internal object SetAccountStateLegacyPerformer : (AccountProviderHelper, ApiMethod2<Unit>) -> Unit {
        override fun invoke(provider: AccountProviderHelper, method: ApiMethod2<Unit>) {
            return (method as ApiMethod2.OnPushMessageReceivedMethod).let {
                provider.onPushMessage(it.from, it.pushData)
            }
        }
    }

    // Paired with SetAutoLoginFromSmartlockDisabledMethod; forwards only its
    // isAutoLoginFromSmartlockDisabled flag, with no uid, to the helper.
    internal object SetAutoLoginFromSmartlockDisabledLegacyPerformer : (AccountProviderHelper, ApiMethod2<Unit>) -> Unit {
        override fun invoke(provider: AccountProviderHelper, method: ApiMethod2<Unit>) {
            return provider.setAutoLoginFromSmartlockDisabled(
                (method as ApiMethod2.SetAutoLoginFromSmartlockDisabledMethod).isAutoLoginFromSmartlockDisabled
            )
        }
    }

    // Paired with IsAutoLoginDisabledMethod; returns the Boolean the helper's isAccountEnabled
    // gives for that uid.
    internal object IsAccountFlagLegacyPerformer : (AccountProviderHelper, ApiMethod2<Boolean>) -> Boolean {
        override fun invoke(provider: AccountProviderHelper, method: ApiMethod2<Boolean>): Boolean {
            return provider.isAccountEnabled((method as ApiMethod2.IsAutoLoginDisabledMethod).uid)
        }
    }

    // Paired with AcceptAuthMethod; passes uid and url to acceptAuth and returns its Boolean.
    internal object AcceptAuthLegacyPerformer : (AccountProviderHelper, ApiMethod2<Boolean>) -> Boolean {
        override fun invoke(provider: AccountProviderHelper, method: ApiMethod2<Boolean>): Boolean {
            return (method as ApiMethod2.AcceptAuthMethod).let {
                provider.acceptAuth(it.uid, it.url)
            }
        }
    }

    // Paired with SetAccountMetadataMethod; forwards its uid and metadata to setAccountMetadata.
    internal object UpdateAccountLegacyPerformer : (AccountProviderHelper, ApiMethod2<Unit>) -> Unit {
        override fun invoke(provider: AccountProviderHelper, method: ApiMethod2<Unit>) {
            return (method as ApiMethod2.SetAccountMetadataMethod).let {
                provider.setAccountMetadata(it.uid, it.metadata)
            }
        }
    }

    // The parameter is typed as FlushPushTokensMethod rather than ApiMethod2<Unit>, so no cast is
    // needed; the method carries nothing this object reads.
    internal object LogoutAllLegacyPerformer : (AccountProviderHelper, ApiMethod2.FlushPushTokensMethod) -> Unit {
        override fun invoke(provider: AccountProviderHelper, method: ApiMethod2.FlushPushTokensMethod) {
            return provider.flushPushTokens()
        }
    }

    // Typed directly on IsAutoLoginFromSmartlockDisabledMethod, so it needs no cast; the method is
    // not read, and the answer is whatever hasAccounts returns.
    internal object IsDebugEnabledLegacyPerformer : (AccountProviderHelper, ApiMethod2.IsAutoLoginFromSmartlockDisabledMethod) -> Boolean {
        override fun invoke(provider: AccountProviderHelper, method: ApiMethod2.IsAutoLoginFromSmartlockDisabledMethod): Boolean {
            return provider.hasAccounts()
        }
    }

    // Typed directly on GetDebugJSonMethod; returns the helper's getDebugJSon String without
    // reading the method.
    internal object GetDebugJsonLegacyPerformer : (AccountProviderHelper, ApiMethod2.GetDebugJSonMethod) -> String {
        override fun invoke(provider: AccountProviderHelper, method: ApiMethod2.GetDebugJSonMethod): String {
            return provider.getDebugJSon()
        }
    }

    // Paired with RemoveLegacyExtraDataUidMethod; calls removeLegacyExtraDataUid with that
    // method's uid.
    internal object ClearSessionLegacyPerformer : (AccountProviderHelper, ApiMethod2<Unit>) -> Unit {
        override fun invoke(provider: AccountProviderHelper, method: ApiMethod2<Unit>) {
            return provider.removeLegacyExtraDataUid((method as ApiMethod2.RemoveLegacyExtraDataUidMethod).uid)
        }
    }

    // Paired with PerformLinkageForceMethod; passes the pair's first and second uids to
    // relinkAccounts in that order, so swapping the pair swaps the arguments.
    internal object SetAccountPairLegacyPerformer : (AccountProviderHelper, ApiMethod2<Unit>) -> Unit {
        override fun invoke(provider: AccountProviderHelper, method: ApiMethod2<Unit>) {
            return (method as ApiMethod2.PerformLinkageForceMethod).let {
                provider.relinkAccounts(it.uidPair.first, it.uidPair.second)
            }
        }
    }
}
