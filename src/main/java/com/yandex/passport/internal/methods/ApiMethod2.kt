/*
 * Describes each Passport call as a typed object that turns its arguments into an Android Bundle
 * and reads the reply back from one. A caller builds a subclass from plain values and calls
 * toBundle, which asks every entry of arguments to put itself into a fresh Bundle. create takes a
 * PassportMethod and such a Bundle and rebuilds the object through the matching Bundle
 * constructor. For the reply, toBundleResult stores either the value, through the subclass's
 * resultSerializer, or the Throwable under "exception", and parseResult reverses this, checking
 * for the exception first. Argument and result bundles are separate, so one key object can both
 * read arguments and serialize results.
 */
package com.yandex.passport.internal.methods

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.yandex.passport.api.UpgradeStatus
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.AuthAccount
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.credentials.Credentials
import com.yandex.passport.internal.entities.AccountFilter
import com.yandex.passport.internal.entities.AuthCode
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.entities.DeviceCode
import com.yandex.passport.internal.entities.JwtToken
import com.yandex.passport.internal.entities.PersonProfile
import com.yandex.passport.internal.entities.TrackId
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.UserCredentials
import com.yandex.passport.internal.network.response.PaymentAuthResponse
import com.yandex.passport.internal.properties.AuthProperties
import com.yandex.passport.internal.properties.AutoLoginProperties
import com.yandex.passport.internal.properties.TurboAppAuthProperties
import com.yandex.passport.internal.stash.StashCell
import com.yandex.passport.internal.upgrader.UpgradeType
import com.yandex.passport.internal.util.ClassLoaderHolder
import results.toResult

/**
 * T is the reply type, and method ties each subclass to one PassportMethod constant. factoryFor
 * maps that constant back to the same subclass, so the two must stay in step whenever a call is
 * added or renamed. Being sealed, every subclass must sit in this package and module.
 */
internal sealed class ApiMethod2<T>(val method: PassportMethod) {
    companion object {
        /**
         * Returns a failure when the bundle carries a Throwable under "exception". Otherwise it
         * returns null, which also happens when that key holds something that is not a Throwable.
         * The null tells parseResult to read a normal value instead.
         */
        private fun <T> readException(bundle: Bundle): Result<T>? {
            // The class loader has to be set before getSerializable unparcels the bundle. With the
            // default loader, a Throwable subclass from this library could fail to load, and the
            // read would throw instead of yielding the stored error.
            bundle.classLoader = ClassLoaderHolder.getClassLoader()
            return (bundle.getSerializable("exception") as? Throwable)?.let {
                Result.failure<T>(it)
            }
        }

        /**
         * Each branch gives a function that builds a subclass from a Bundle. For classes this is a
         * constructor reference, and the expected (Bundle) -> ApiMethod2<*> type selects the
         * Bundle overload. For singleton objects a lambda ignores the bundle and returns the
         * object. The when is an expression with no else branch, so it compiles only while every
         * PassportMethod constant has a branch.
         */
        private fun factoryFor(method: PassportMethod): (Bundle) -> ApiMethod2<*> = when (method) {
            // EchoMethod carries no arguments, yet it has a Bundle constructor, so it fits the
            // same constructor-reference form as the classes that do take arguments.
            PassportMethod.Echo -> ::EchoMethod
            PassportMethod.GetAccountsList -> ::GetAccountsListMethod
            PassportMethod.GetAccountByUid -> ::GetAccountByUidMethod
            PassportMethod.GetAccountByName -> ::GetAccountByNameMethod
            PassportMethod.GetAccountByMachineReadableLogin -> ::GetAccountByMachineReadableLoginMethod
            PassportMethod.GetUidByNormalizedLogin -> ::GetUidByNormalizedLoginMethod
            // GetCurrentAccountMethod takes no arguments, so the same instance comes back for any
            // bundle.
            PassportMethod.GetCurrentAccount -> { GetCurrentAccountMethod }
            PassportMethod.SetCurrentAccount -> ::SetCurrentAccountMethod
            PassportMethod.GetToken -> ::GetTokenMethod
            PassportMethod.DropAllTokensByUid -> ::DropAllTokensByUidMethod
            PassportMethod.DropToken -> ::DropTokenMethod
            PassportMethod.StashValue -> ::StashValueMethod
            PassportMethod.StashValueBatch -> ::StashValueBatchMethod
            PassportMethod.GetAuthorizationUrl -> ::GetAuthorizationUrlMethod
            PassportMethod.GetCodeByCookie -> ::GetCodeByCookieMethod
            PassportMethod.AuthorizeByCode -> ::AuthorizeByCodeMethod
            PassportMethod.AuthorizeByCookie -> ::AuthorizeByCookieMethod
            PassportMethod.GetCodeByUid -> ::GetCodeByUidMethod
            PassportMethod.GetChildCodeByUidParent -> ::GetChildCodeByUidParentMethod
            PassportMethod.TryAutoLogin -> ::TryAutoLoginMethod
            PassportMethod.Logout -> ::LogoutMethod
            PassportMethod.IsAutoLoginDisabled -> ::IsAutoLoginDisabledMethod
            PassportMethod.SetAutoLoginDisabled -> ::SetAutoLoginDisabledMethod
            PassportMethod.GetLinkageCandidate -> ::GetLinkageCandidateMethod
            // This constant is served by GetLinkageForceMethod, whose own method is also
            // PerformLinkageForce, so the pairing still round-trips despite the differing names.
            PassportMethod.PerformLinkageForce -> ::GetLinkageForceMethod
            PassportMethod.CorruptMasterToken -> ::CorruptMasterTokenMethod
            PassportMethod.DowngradeAccount -> ::DowngradeAccountMethod
            PassportMethod.RemoveLegacyExtraDataUid -> ::RemoveLegacyExtraDataUidMethod
            PassportMethod.AddAccount -> ::AddAccountMethod
            PassportMethod.RemoveAccount -> ::RemoveAccountMethod
            PassportMethod.OnPushMessageReceived -> ::OnPushMessageReceivedMethod
            PassportMethod.OnInstanceIdTokenRefresh -> { OnInstanceIdTokenRefreshMethod }
            PassportMethod.GetDebugJSon -> { GetDebugJSonMethod }
            PassportMethod.AuthorizeByUserCredentials -> ::AuthorizeByUserCredentialsMethod
            PassportMethod.IsAutoLoginFromSmartlockDisabled -> { IsAutoLoginFromSmartlockDisabledMethod }
            PassportMethod.SetAutoLoginFromSmartlockDisabled -> ::SetAutoLoginFromSmartlockDisabledMethod
            PassportMethod.UpdatePersonProfile -> ::UpdatePersonProfileMethod
            PassportMethod.GetPersonProfile -> ::GetPersonProfileMethod
            PassportMethod.UpdateAvatar -> ::UpdateAvatarMethod
            PassportMethod.GetLinkageState -> ::GetLinkageStateMethod
            PassportMethod.GetDeviceCode -> ::GetDeviceCodeMethod
            PassportMethod.AcceptDeviceAuthorization -> ::AcceptDeviceAuthorizationMethod
            PassportMethod.AuthorizeByDeviceCode -> ::AuthorizeByDeviceCodeMethod
            PassportMethod.PerformSync -> ::PerformSyncMethod
            PassportMethod.SendAuthToTrack -> ::SendAuthToTrackMethod
            PassportMethod.AuthorizeByTrackId -> ::AuthorizeByTrackIdMethod
            PassportMethod.GetAccountManagementUrl -> ::GetAccountManagementUrlMethod
            PassportMethod.AcceptAuthInTrack -> ::AcceptAuthInTrackMethod
            PassportMethod.OverrideExperiments -> ::OverrideExperimentsMethod
            PassportMethod.GetAnonymizedUserInfo -> ::GetAnonymizedUserInfoMethod
            PassportMethod.GetTurboAppUserInfo -> ::GetTurboAppUserInfoMethod
            PassportMethod.GetAccountUpgradeStatus -> ::GetAccountUpgradeStatusMethod
            PassportMethod.OnAccountUpgradeDeclined -> ::OnAccountUpgradeDeclinedMethod
            PassportMethod.AuthorizeByRawJson -> ::AuthorizeByRawJsonMethod
            PassportMethod.UploadDiary -> { UploadDiaryMethod }
            PassportMethod.IsMasterTokenValid -> ::IsMasterTokenValidMethod
            PassportMethod.GetUidsForPushSubscription -> { GetUidsForPushSubscriptionMethod }
            PassportMethod.SetUidsForPushSubscription -> ::SetUidsForPushSubscriptionMethod
        }

        /**
         * A failure reply holds only the Throwable, under the same "exception" key that
         * readException looks for. putSerializable accepts it because Throwable implements
         * Serializable.
         */
        private fun exceptionBundle(e: Throwable): Bundle = Bundle().apply {
            putSerializable("exception", e)
        }

        /**
         * Any exception thrown by the chosen Bundle constructor passes straight to the caller. One
         * example is OverrideExperimentsMethod's error for a value that is not a string. The
         * return type is ApiMethod2<*> because which call arrives is known only at run time.
         */
        fun create(ref: PassportMethod, bundle: Bundle): ApiMethod2<*> = factoryFor(ref).invoke(bundle)
    }

    /**
     * Defaults to empty, so the argument-less singletons produce an empty bundle from toBundle.
     * Subclasses override it with their wrapped arguments, narrowing the element type as List's
     * covariance allows. The list order is the order in which toBundle writes the arguments.
     */
    open val arguments: List<ApiMethod<*>> = emptyList()

    val methodName get() = method.name

    /**
     * Most classes below follow this layout. The primary constructor holds argument wrappers, one
     * secondary constructor wraps plain values, and another rebuilds the wrappers from a Bundle
     * through a matching Key object. Public getters unwrap each value.
     */
    class GetAccountByUidMethod(
        private val uidArgument: UidArgument
    ) : ApiMethod2<AuthAccount>(PassportMethod.GetAccountByUid) {
        /**
         * Takes a bare Uid. Overload resolution tells it apart from the Bundle constructor by the
         * argument's type.
         */
        constructor(uid: Uid) : this(uidArgument = UidArgument(uid))

        /**
         * Reads the uid with UidKey. For a round trip through toBundle and create to work, it must
         * understand what UidArgument wrote.
         */
        constructor(bundle: Bundle) : this(UidKey.readFromBundle(bundle))

        /**
         * A one-element list, so toBundle writes only the uid.
         */
        override val arguments: List<UidArgument> = listOf(uidArgument)

        val uid: Uid
            get() = uidArgument.value

        /**
         * AccountSerializer handles a non-null AuthAccount, unlike NullableAccountSerializer used
         * where no account may be returned.
         */
        override val resultSerializer = AccountSerializer
    }

    /**
     * Carries one String, held in a SetAccountNameMethod wrapper and read back with
     * AccountNameKey. The reply is an AuthAccount.
     */
    class GetAccountByNameMethod(
        private val accountNameArgument: SetAccountNameMethod
    ) : ApiMethod2<AuthAccount>(PassportMethod.GetAccountByName) {
        constructor(accountName: String) : this(accountNameArgument = SetAccountNameMethod(accountName))

        /**
         * AccountNameKey.readFromBundle must return the SetAccountNameMethod wrapper, since the
         * result is passed to the primary constructor.
         */
        constructor(bundle: Bundle) : this(AccountNameKey.readFromBundle(bundle))

        override val arguments: List<SetAccountNameMethod> = listOf(accountNameArgument)

        val accountName: String
            get() = accountNameArgument.value

        override val resultSerializer = AccountSerializer
    }

    /**
     * Same one-string layout as GetAccountByNameMethod, with MachineReadableLoginArgument and
     * MachineReadableLoginKey as the wrapper and reader pair.
     */
    class GetAccountByMachineReadableLoginMethod(
        private val machineReadableLoginArgument: MachineReadableLoginArgument
    ) : ApiMethod2<AuthAccount>(PassportMethod.GetAccountByMachineReadableLogin) {
        constructor(machineReadableLogin: String) : this(
            machineReadableLoginArgument = MachineReadableLoginArgument(
                machineReadableLogin
            )
        )

        constructor(bundle: Bundle) : this(MachineReadableLoginKey.readFromBundle(bundle))

        override val arguments: List<MachineReadableLoginArgument> = listOf(machineReadableLoginArgument)

        val machineReadableLogin: String
            get() = machineReadableLoginArgument.value

        override val resultSerializer = AccountSerializer
    }

    /**
     * Returns a Uid rather than a whole account, from a string held in
     * SetNormalizedDisplayLoginMethod.
     */
    class GetUidByNormalizedLoginMethod(
        private val normalizedLoginArgument: SetNormalizedDisplayLoginMethod
    ) : ApiMethod2<Uid>(PassportMethod.GetUidByNormalizedLogin) {
        constructor(normalizedLogin: String) : this(
            normalizedLoginArgument = SetNormalizedDisplayLoginMethod(
                normalizedLogin
            )
        )

        constructor(bundle: Bundle) : this(NormalizedLoginKey.readFromBundle(bundle))

        override val arguments: List<SetNormalizedDisplayLoginMethod> = listOf(normalizedLoginArgument)

        val normalizedLogin: String
            get() = normalizedLoginArgument.value

        /**
         * UidKey is the result serializer here and the reader of uid arguments elsewhere. The
         * result goes into the fresh bundle built by toBundleResult, so the two uses never share a
         * bundle.
         */
        override val resultSerializer = UidKey
    }

    /**
     * An object because it takes no arguments, so arguments stays empty. The nullable result type
     * lets a successful reply hold no account.
     */
    object GetCurrentAccountMethod : ApiMethod2<AuthAccount?>(PassportMethod.GetCurrentAccount) {
        override val resultSerializer = NullableAccountSerializer
    }

    /**
     * The Unit result means only success or failure travels back.
     */
    class SetCurrentAccountMethod(
        private val uidArgument: UidArgument
    ) : ApiMethod2<Unit>(PassportMethod.SetCurrentAccount) {
        constructor(uid: Uid) : this(uidArgument = UidArgument(uid))

        constructor(bundle: Bundle) : this(UidKey.readFromBundle(bundle))

        override val arguments: List<UidArgument> = listOf(uidArgument)

        val uid: Uid
            get() = uidArgument.value

        /**
         * UnitSerializer carries no data. Success or failure is decided by whether parseResult
         * finds the exception key.
         */
        override val resultSerializer = UnitSerializer
    }

    /**
     * Has three arguments. The client credentials and payment auth data may both be null.
     */
    class GetTokenMethod(
        private val uidArgument: UidArgument,
        private val clientCredentialsArgument: ClientCredentialsArgument,
        private val paymentAuthArgument: PaymentAuthArgument
    ) : ApiMethod2<ClientToken>(PassportMethod.GetToken) {
        constructor(
            uid: Uid,
            clientCredentials: ClientCredentials?,
            paymentAuthArguments: PaymentAuthResponse?
        ) : this(
            UidArgument(uid),
            ClientCredentialsArgument(clientCredentials),
            PaymentAuthArgument(paymentAuthArguments)
        )

        /**
         * Each Key returns the wrapper type its position expects, so reading them in a different
         * order would fail to compile.
         */
        constructor(bundle: Bundle) : this(
            UidKey.readFromBundle(bundle),
            ClientCredentialsKey.readFromBundle(bundle),
            PaymentAuthKey.readFromBundle(bundle)
        )

        /**
         * The element type allows nullable Parcelables because the credentials and payment values
         * may be null.
         */
        override val arguments: List<SimpleArgument<out Parcelable?>> =
            listOf(uidArgument, clientCredentialsArgument, paymentAuthArgument)

        val uid: Uid
            get() = uidArgument.value

        val clientCredentials: ClientCredentials?
            get() = clientCredentialsArgument.value

        /**
         * ClientTokenKey also reads DropTokenMethod's argument, so one object serves both as a
         * result serializer and as an argument reader.
         */
        override val resultSerializer = ClientTokenKey
    }

    class DropAllTokensByUidMethod(
        private val uidArgument: UidArgument
    ) : ApiMethod2<Unit>(PassportMethod.DropAllTokensByUid) {
        constructor(uid: Uid) : this(uidArgument = UidArgument(uid))

        constructor(bundle: Bundle) : this(UidKey.readFromBundle(bundle))

        override val arguments: List<UidArgument> = listOf(uidArgument)

        val uid: Uid
            get() = uidArgument.value

        override val resultSerializer = UnitSerializer
    }

    /**
     * Names the token to drop by the ClientToken value itself, where DropAllTokensByUidMethod uses
     * a uid.
     */
    class DropTokenMethod(
        private val clientTokenArgument: ClientTokenArgument
    ) : ApiMethod2<Unit>(PassportMethod.DropToken) {
        constructor(clientToken: ClientToken) : this(clientTokenArgument = ClientTokenArgument(clientToken))

        constructor(bundle: Bundle) : this(ClientTokenKey.readFromBundle(bundle))

        override val arguments: List<ClientTokenArgument> = listOf(clientTokenArgument)

        val clientToken: ClientToken
            get() = clientTokenArgument.value

        override val resultSerializer = UnitSerializer
    }

    /**
     * Targets one account's stash cell. The value may be null, and it is wrapped and sent as
     * given.
     */
    class StashValueMethod(
        private val uidArgument: UidArgument,
        private val cellArgument: CellArgument,
        private val valueArgument: ValueArgument
    ) : ApiMethod2<Unit>(PassportMethod.StashValue) {
        constructor(uid: Uid, cell: String, value: String?) : this(
            UidArgument(uid),
            CellArgument(cell),
            ValueArgument(value)
        )

        constructor(bundle: Bundle) : this(
            UidKey.readFromBundle(bundle),
            CellKey.readFromBundle(bundle),
            ValueKey.readFromBundle(bundle)
        )

        /**
         * The arguments mix Uid, String and nullable String, so the list falls back to
         * SimpleArgument<out Any?>.
         */
        override val arguments: List<SimpleArgument<out Any?>> = listOf(uidArgument, cellArgument, valueArgument)

        val uid: Uid
            get() = uidArgument.value

        /**
         * Converted on every read through CellArgument.toStashCell; the class stores only the cell
         * string.
         */
        val stash: StashCell
            get() = cellArgument.toStashCell

        val value: String?
            get() = valueArgument.value

        override val resultSerializer = UnitSerializer
    }

    /**
     * Works like StashValueMethod, but one cell and value apply to a list of uids. Nothing here
     * rejects an empty list.
     */
    class StashValueBatchMethod(
        private val uidsArgument: UidsArgument,
        private val cellArgument: CellArgument,
        private val valueArgument: ValueArgument
    ) : ApiMethod2<Unit>(PassportMethod.StashValueBatch) {
        constructor(uids: List<Uid>, cell: String, value: String?) : this(
            UidsArgument(uids),
            CellArgument(cell),
            ValueArgument(value)
        )

        /**
         * UidsKey reads the list; GetUidsForPushSubscriptionMethod also uses UidsKey, as its
         * result serializer.
         */
        constructor(bundle: Bundle) : this(
            UidsKey.readFromBundle(bundle),
            CellKey.readFromBundle(bundle),
            ValueKey.readFromBundle(bundle)
        )

        override val arguments: List<SimpleArgument<out Any?>> = listOf(uidsArgument, cellArgument, valueArgument)

        val uids: List<Uid>
            get() = uidsArgument.value

        val stash: StashCell
            get() = cellArgument.toStashCell

        val value: String?
            get() = valueArgument.value

        override val resultSerializer = UnitSerializer
    }

    /**
     * Takes AuthProperties and returns a String, which UrlMethodCredential writes and reads.
     */
    class GetAuthorizationUrlMethod(
        private val propertiesArgument: AuthorizationUrlPropertiesMethod
    ) :
        ApiMethod2<String>(PassportMethod.GetAuthorizationUrl) {
        constructor(properties: AuthProperties) : this(propertiesArgument = AuthorizationUrlPropertiesMethod(properties))

        constructor(bundle: Bundle) : this(AuthPropertiesKey.readFromBundle(bundle))

        override val arguments: List<AuthorizationUrlPropertiesMethod> = listOf(propertiesArgument)

        val properties: AuthProperties
            get() = propertiesArgument.value

        override val resultSerializer = UrlMethodCredential
    }

    /**
     * Exchanges a Cookie for an AuthCode. PassportCodeMethod writes the code, and
     * AuthorizeByCodeMethod's Bundle constructor reads its argument with the same object.
     */
    class GetCodeByCookieMethod(
        private val cookieArgument: CookieRequest
    ) : ApiMethod2<AuthCode>(PassportMethod.GetCodeByCookie) {
        constructor(cookie: Cookie) : this(cookieArgument = CookieRequest(cookie))

        constructor(bundle: Bundle) : this(CookieKey.readFromBundle(bundle))

        override val arguments: List<CookieRequest> = listOf(cookieArgument)

        val cookie: Cookie
            get() = cookieArgument.value

        override val resultSerializer = PassportCodeMethod
    }

    class AuthorizeByCodeMethod(
        private val codeArgument: CodeRequest
    ) : ApiMethod2<AuthAccount>(PassportMethod.AuthorizeByCode) {
        constructor(code: AuthCode) : this(codeArgument = CodeRequest(code))

        /**
         * Reads the code with PassportCodeMethod, the result serializer of GetCodeByCookieMethod,
         * GetCodeByUidMethod and GetChildCodeByUidParentMethod.
         */
        constructor(bundle: Bundle) : this(PassportCodeMethod.readFromBundle(bundle))

        override val arguments: List<CodeRequest> = listOf(codeArgument)

        val code: AuthCode
            get() = codeArgument.value

        override val resultSerializer = AccountSerializer
    }

    /**
     * Shares CookieRequest and CookieKey with GetCodeByCookieMethod. It differs only in its method
     * constant and its AuthAccount result.
     */
    class AuthorizeByCookieMethod(
        private val cookieArgument: CookieRequest
    ) : ApiMethod2<AuthAccount>(PassportMethod.AuthorizeByCookie) {
        constructor(cookie: Cookie) : this(cookieArgument = CookieRequest(cookie))

        constructor(bundle: Bundle) : this(CookieKey.readFromBundle(bundle))

        override val arguments: List<CookieRequest> = listOf(cookieArgument)

        val cookie: Cookie
            get() = cookieArgument.value

        override val resultSerializer = AccountSerializer
    }

    /**
     * Both arguments are non-null Parcelables, which is why the list is typed SimpleArgument<out
     * Parcelable>.
     */
    class GetCodeByUidMethod(
        private val uidArgument: UidArgument,
        private val credentialProviderArgument: CredentialProviderRequest
    ) : ApiMethod2<AuthCode>(PassportMethod.GetCodeByUid) {
        constructor(uid: Uid, credentialProvider: Credentials) : this(
            UidArgument(uid),
            CredentialProviderRequest(credentialProvider)
        )

        constructor(bundle: Bundle) : this(
            UidKey.readFromBundle(bundle),
            CredentialProviderKey.readFromBundle(bundle)
        )

        override val arguments: List<SimpleArgument<out Parcelable>> = listOf(uidArgument, credentialProviderArgument)

        val uid: Uid
            get() = uidArgument.value

        val credentialProvider: Credentials
            get() = credentialProviderArgument.value

        override val resultSerializer = PassportCodeMethod
    }

    /**
     * Holds its two uids in distinct wrappers, which ChildUidKey and ParentUidKey read back
     * separately. GetLinkageStateMethod uses the same pair in the opposite order.
     */
    class GetChildCodeByUidParentMethod(
        private val childUidArgument: ChildUidArgument,
        private val parentUidArgument: ParentUidArgument
    ) : ApiMethod2<AuthCode>(PassportMethod.GetChildCodeByUidParent) {
        constructor(childUid: Uid, parentUid: Uid) : this(
            ChildUidArgument(childUid),
            ParentUidArgument(parentUid)
        )

        /**
         * Reads child then parent, matching the primary constructor. Since both values are Uid, a
         * swap here would still compile, so the Key objects are the only guard against mixing
         * them.
         */
        constructor(bundle: Bundle) : this(
            ChildUidKey.readFromBundle(bundle),
            ParentUidKey.readFromBundle(bundle)
        )

        override val resultSerializer = PassportCodeMethod

        /**
         * Both wrappers carry a Uid, so the list can be SimpleArgument<Uid> with no projection.
         */
        override val arguments: List<SimpleArgument<Uid>> = listOf(childUidArgument, parentUidArgument)

        val childUid: Uid
            get() = childUidArgument.value

        val parentUid: Uid
            get() = parentUidArgument.value
    }

    /**
     * Takes a single AutoLoginProperties argument and returns the account it logs into.
     */
    class TryAutoLoginMethod(
        private val propertiesArgument: AutoLoginPropertiesArgument
    ) : ApiMethod2<AuthAccount>(PassportMethod.TryAutoLogin) {
        constructor(properties: AutoLoginProperties) : this(propertiesArgument = AutoLoginPropertiesArgument(properties))

        constructor(bundle: Bundle) : this(AutoLoginPropertiesKey.readFromBundle(bundle))

        override val arguments: List<AutoLoginPropertiesArgument> = listOf(propertiesArgument)

        val properties: AutoLoginProperties
            get() = propertiesArgument.value

        override val resultSerializer = AccountSerializer
    }

    class LogoutMethod(
        private val uidArgument: UidArgument
    ) : ApiMethod2<Unit>(PassportMethod.Logout) {
        constructor(uid: Uid) : this(uidArgument = UidArgument(uid))

        constructor(bundle: Bundle) : this(UidKey.readFromBundle(bundle))

        override val arguments: List<UidArgument> = listOf(uidArgument)

        val uid: Uid
            get() = uidArgument.value

        override val resultSerializer = UnitSerializer
    }

    /**
     * Boolean reply for one uid.
     */
    class IsAutoLoginDisabledMethod(
        private val uidArgument: UidArgument
    ) : ApiMethod2<Boolean>(PassportMethod.IsAutoLoginDisabled) {
        constructor(uid: Uid) : this(uidArgument = UidArgument(uid))

        constructor(bundle: Bundle) : this(UidKey.readFromBundle(bundle))

        override val arguments: List<UidArgument> = listOf(uidArgument)

        val uid: Uid
            get() = uidArgument.value

        /**
         * Each Boolean reply here gets a NamedBooleanSerializer built with its own name.
         * IsAutoLoginFromSmartlockDisabledMethod uses BooleanKey instead.
         */
        override val resultSerializer = NamedBooleanSerializer("is-auto-login-disabled")
    }

    /**
     * Sets a per-account flag, carried by SetDisabledMethod next to the uid.
     */
    class SetAutoLoginDisabledMethod(
        private val uidArgument: UidArgument,
        private val autoLoginDisabledArgument: SetDisabledMethod
    ) : ApiMethod2<Unit>(PassportMethod.SetAutoLoginDisabled) {
        constructor(uid: Uid, isDisabled: Boolean) : this(
            UidArgument(uid),
            SetDisabledMethod(isDisabled)
        )

        /**
         * BooleanKey reads the flag; SetAutoLoginFromSmartlockDisabledMethod reads its flag the
         * same way.
         */
        constructor(bundle: Bundle) : this(
            UidKey.readFromBundle(bundle),
            BooleanKey.readFromBundle(bundle)
        )

        override val arguments: List<SimpleArgument<out Any?>> = listOf(uidArgument, autoLoginDisabledArgument)

        val uid: Uid
            get() = uidArgument.value

        val isAutoLoginDisabled: Boolean
            get() = autoLoginDisabledArgument.value

        override val resultSerializer = UnitSerializer
    }

    /**
     * No arguments, so it is a singleton. Its Boolean reply goes through BooleanKey, the same
     * object that reads the flag for both setter classes.
     */
    object IsAutoLoginFromSmartlockDisabledMethod : ApiMethod2<Boolean>(PassportMethod.IsAutoLoginFromSmartlockDisabled) {
        override val resultSerializer = BooleanKey
    }

    /**
     * Unlike SetAutoLoginDisabledMethod it carries no uid, only the flag.
     */
    class SetAutoLoginFromSmartlockDisabledMethod(
        private val autoLoginDisabledArgument: SetDisabledMethod
    ) : ApiMethod2<Unit>(PassportMethod.SetAutoLoginFromSmartlockDisabled) {
        constructor(isDisabled: Boolean) : this(autoLoginDisabledArgument = SetDisabledMethod(isDisabled))

        constructor(bundle: Bundle) : this(BooleanKey.readFromBundle(bundle))

        override val arguments: List<SetDisabledMethod> = listOf(autoLoginDisabledArgument)

        val isAutoLoginFromSmartlockDisabled: Boolean
            get() = autoLoginDisabledArgument.value

        override val resultSerializer = UnitSerializer
    }

    class DowngradeAccountMethod(
        private val uidArgument: UidArgument
    ) : ApiMethod2<Unit>(PassportMethod.DowngradeAccount) {
        constructor(uid: Uid) : this(uidArgument = UidArgument(uid))

        constructor(bundle: Bundle) : this(UidKey.readFromBundle(bundle))

        override val arguments: List<UidArgument> = listOf(uidArgument)

        val uid: Uid
            get() = uidArgument.value

        override val resultSerializer = UnitSerializer
    }

    /**
     * Asks about one uid's master token. The reply uses a NamedBooleanSerializer with its own
     * name, separate from the auto-login one.
     */
    class IsMasterTokenValidMethod(
        private val uidArgument: UidArgument
    ) : ApiMethod2<Boolean>(PassportMethod.IsMasterTokenValid) {
        constructor(uid: Uid) : this(uidArgument = UidArgument(uid))

        constructor(bundle: Bundle) : this(UidKey.readFromBundle(bundle))

        override val arguments: List<UidArgument> = listOf(uidArgument)

        val uid: Uid
            get() = uidArgument.value

        override val resultSerializer = NamedBooleanSerializer("master_token_valid")
    }

    class CorruptMasterTokenMethod(
        private val uidArgument: UidArgument
    ) : ApiMethod2<Unit>(PassportMethod.CorruptMasterToken) {
        constructor(uid: Uid) : this(uidArgument = UidArgument(uid))

        constructor(bundle: Bundle) : this(UidKey.readFromBundle(bundle))

        override val arguments: List<UidArgument> = listOf(uidArgument)

        val uid: Uid
            get() = uidArgument.value

        override val resultSerializer = UnitSerializer
    }

    /**
     * No arguments, so factoryFor hands back this singleton whatever the bundle holds.
     */
    object OnInstanceIdTokenRefreshMethod : ApiMethod2<Unit>(PassportMethod.OnInstanceIdTokenRefresh) {
        override val resultSerializer = UnitSerializer
    }

    /**
     * Forwards a sender string and a data Bundle; the push data is itself a Bundle, carried as one
     * argument.
     */
    class OnPushMessageReceivedMethod(
        private val fromArgument: PushFromArgument,
        private val pushDataArgument: PushDataRequest
    ) :
        ApiMethod2<Unit>(PassportMethod.OnPushMessageReceived) {
        constructor(fromValue: String, pushData: Bundle) : this(
            PushFromArgument(fromValue),
            PushDataRequest(pushData)
        )

        constructor(bundle: Bundle) : this(
            PushFromKey.readFromBundle(bundle),
            PushDataKey.readFromBundle(bundle)
        )

        override val arguments: List<SimpleArgument<out Any?>> = listOf(fromArgument, pushDataArgument)

        val from: String
            get() = fromArgument.value

        val pushData: Bundle
            get() = pushDataArgument.value

        override val resultSerializer = UnitSerializer
    }

    /**
     * Adds an account from an environment and a master token held as a String in
     * MasterTokenRequest.
     */
    class AddAccountMethod(
        private val environmentArgument: SetEnvironmentMethod,
        private val masterTokenArgument: MasterTokenRequest
    ) : ApiMethod2<AuthAccount>(PassportMethod.AddAccount) {
        constructor(environment: Environment, masterTokenValue: String) : this(
            SetEnvironmentMethod(environment),
            MasterTokenRequest(masterTokenValue)
        )

        /**
         * EnvironmentKey is the environment reader shared by every class that takes a
         * SetEnvironmentMethod.
         */
        constructor(bundle: Bundle) : this(
            EnvironmentKey.readFromBundle(bundle),
            MasterTokenKey.readFromBundle(bundle)
        )

        override val arguments: List<SimpleArgument<out Any?>> = listOf(environmentArgument, masterTokenArgument)

        val environment: Environment
            get() = environmentArgument.value

        val masterTokenValue: String
            get() = masterTokenArgument.value

        override val resultSerializer = AccountSerializer
    }

    class RemoveLegacyExtraDataUidMethod(
        private val uidArgument: UidArgument
    ) : ApiMethod2<Unit>(PassportMethod.RemoveLegacyExtraDataUid) {
        constructor(uid: Uid) : this(uidArgument = UidArgument(uid))

        constructor(bundle: Bundle) : this(UidKey.readFromBundle(bundle))

        override val arguments: List<UidArgument> = listOf(uidArgument)

        val uid: Uid
            get() = uidArgument.value

        override val resultSerializer = UnitSerializer
    }

    class RemoveAccountMethod(
        private val uidArgument: UidArgument
    ) : ApiMethod2<Unit>(PassportMethod.RemoveAccount) {
        constructor(uid: Uid) : this(uidArgument = UidArgument(uid))

        constructor(bundle: Bundle) : this(UidKey.readFromBundle(bundle))

        override val arguments: List<UidArgument> = listOf(uidArgument)

        val uid: Uid
            get() = uidArgument.value

        override val resultSerializer = UnitSerializer
    }

    /**
     * Has an empty primary constructor and a Bundle constructor that ignores its bundle, so it is
     * a class rather than an object. Each create call returns a new instance with no arguments.
     */
    class EchoMethod() : ApiMethod2<Unit>(PassportMethod.Echo) {
        constructor(bundle: Bundle) : this()

        override val resultSerializer = UnitSerializer
    }

    /**
     * Returns a list through AccountListSerializer; the filter is the only argument.
     */
    class GetAccountsListMethod(
        private val filterArgument: AccountFilterArgument
    ) : ApiMethod2<List<AuthAccount>>(PassportMethod.GetAccountsList) {
        constructor(filter: AccountFilter) : this(filterArgument = AccountFilterArgument(filter))

        constructor(bundle: Bundle) : this(AccountFilterKey.readFromBundle(bundle))

        override val arguments: List<AccountFilterArgument> = listOf(filterArgument)

        val filter: AccountFilter
            get() = filterArgument.value

        override val resultSerializer = AccountListSerializer
    }

    /**
     * Wraps UserCredentials in SetCredentialsMethod, which UserCredentialsKey reads back.
     */
    class AuthorizeByUserCredentialsMethod(
        private val userCredentialsArgument: SetCredentialsMethod
    ) : ApiMethod2<AuthAccount>(PassportMethod.AuthorizeByUserCredentials) {
        constructor(credentials: UserCredentials) : this(userCredentialsArgument = SetCredentialsMethod(credentials))

        constructor(bundle: Bundle) : this(UserCredentialsKey.readFromBundle(bundle))

        override val arguments: List<SetCredentialsMethod> = listOf(userCredentialsArgument)

        val credentials: UserCredentials
            get() = userCredentialsArgument.value

        override val resultSerializer = AccountSerializer
    }

    /**
     * Singleton returning a String through DebugJsonKey.
     */
    object GetDebugJSonMethod : ApiMethod2<String>(PassportMethod.GetDebugJSon) {
        override val resultSerializer = DebugJsonKey
    }

    /**
     * Takes a typed TrackId, unlike SendAuthToTrackMethod, which takes the track as a raw String.
     */
    class AuthorizeByTrackIdMethod(
        private val trackIdArgument: TrackIdArgument
    ) : ApiMethod2<AuthAccount>(PassportMethod.AuthorizeByTrackId) {
        constructor(trackId: TrackId) : this(trackIdArgument = TrackIdArgument(trackId))

        constructor(bundle: Bundle) : this(TrackIdKey.readFromBundle(bundle))

        override val arguments: List<TrackIdArgument> = listOf(trackIdArgument)

        val trackId: TrackId
            get() = trackIdArgument.value

        override val resultSerializer = AccountSerializer
    }

    /**
     * Sends a raw track string together with an optional extra string that may be null.
     */
    class SendAuthToTrackMethod(
        private val uidArgument: UidArgument,
        private val trackIdStringArgument: TrackIdStringArgument,
        private val extraArgument: ExtraArgument
    ) : ApiMethod2<Unit>(PassportMethod.SendAuthToTrack) {
        constructor(uid: Uid, trackIdString: String, extra: String?) : this(
            UidArgument(uid),
            TrackIdStringArgument(trackIdString),
            ExtraArgument(extra)
        )

        constructor(bundle: Bundle) : this(
            UidKey.readFromBundle(bundle),
            TrackIdStringKey.readFromBundle(bundle),
            ExtraKey.readFromBundle(bundle)
        )

        override val arguments: List<SimpleArgument<out Any?>> = listOf(uidArgument, trackIdStringArgument, extraArgument)

        val uid: Uid
            get() = uidArgument.value

        val trackIdString: String
            get() = trackIdStringArgument.value

        val extra: String?
            get() = extraArgument.value

        override val resultSerializer = UnitSerializer
    }

    /**
     * Pairs an environment with a raw JSON string, held in OauthTokenRequest and read back with
     * RawJsonKey.
     */
    class AuthorizeByRawJsonMethod(
        private val environmentArgument: SetEnvironmentMethod,
        private val rawJsonArgument: OauthTokenRequest
    ) : ApiMethod2<AuthAccount>(PassportMethod.AuthorizeByRawJson) {
        constructor(environment: Environment, rawJson: String) : this(
            SetEnvironmentMethod(environment),
            OauthTokenRequest(rawJson)
        )

        constructor(bundle: Bundle) : this(
            EnvironmentKey.readFromBundle(bundle),
            RawJsonKey.readFromBundle(bundle)
        )

        override val arguments: List<SimpleArgument<out Any?>> = listOf(environmentArgument, rawJsonArgument)

        val environment: Environment
            get() = environmentArgument.value

        val rawJson: String
            get() = rawJsonArgument.value

        override val resultSerializer = AccountSerializer
    }

    class OnAccountUpgradeDeclinedMethod(
        private val uidArgument: UidArgument
    ) : ApiMethod2<Unit>(PassportMethod.OnAccountUpgradeDeclined) {
        constructor(uid: Uid) : this(uidArgument = UidArgument(uid))

        constructor(bundle: Bundle) : this(UidKey.readFromBundle(bundle))

        override val arguments: List<UidArgument> = listOf(uidArgument)

        val uid: Uid
            get() = uidArgument.value

        override val resultSerializer = UnitSerializer
    }

    /**
     * Asks for one uid's UpgradeStatus for a given UpgradeType; UpgradeStatusMethod serializes the
     * reply.
     */
    class GetAccountUpgradeStatusMethod(
        private val uidArgument: UidArgument,
        private val requestTypeArgument: RequestTypeRequest
    ) : ApiMethod2<UpgradeStatus>(PassportMethod.GetAccountUpgradeStatus) {
        constructor(uid: Uid, requestType: UpgradeType) : this(
            UidArgument(uid),
            RequestTypeRequest(requestType)
        )

        constructor(bundle: Bundle) : this(
            UidKey.readFromBundle(bundle),
            RequestTypeKey.readFromBundle(bundle)
        )

        override val arguments: List<SimpleArgument<out Any?>> = listOf(uidArgument, requestTypeArgument)

        val uid: Uid
            get() = uidArgument.value

        val requestType: UpgradeType
            get() = requestTypeArgument.value

        override val resultSerializer = UpgradeStatusMethod
    }

    /**
     * Singleton whose Int result is written by an UploadDiaryResultKey built with its own key
     * name.
     */
    object UploadDiaryMethod : ApiMethod2<Int>(PassportMethod.UploadDiary) {
        override val resultSerializer = UploadDiaryResultKey("UPLOAD_DIARY_RESULT_KEY")
    }

    /**
     * Returns a JwtToken through JwtTokenSerializer, as GetAnonymizedUserInfoMethod does.
     */
    class GetTurboAppUserInfoMethod(
        private val environmentArgument: SetEnvironmentMethod,
        private val oAuthTokenArgument: SetOauthTokenMethod
    ) : ApiMethod2<JwtToken>(PassportMethod.GetTurboAppUserInfo) {
        constructor(environment: Environment, oauthToken: String) : this(
            SetEnvironmentMethod(environment),
            SetOauthTokenMethod(oauthToken)
        )

        constructor(bundle: Bundle) : this(
            EnvironmentKey.readFromBundle(bundle),
            OauthTokenKey.readFromBundle(bundle)
        )

        override val arguments: List<SimpleArgument<out Any?>> = listOf(environmentArgument, oAuthTokenArgument)

        val environment: Environment
            get() = environmentArgument.value

        val oauthToken: String
            get() = oAuthTokenArgument.value

        override val resultSerializer = JwtTokenSerializer
    }

    /**
     * Takes TurboAppAuthProperties as its single argument and shares the JwtToken reply type with
     * GetTurboAppUserInfoMethod.
     */
    class GetAnonymizedUserInfoMethod(
        private val turboAppAuthPropertiesArgument: TurboAppAuthPropertiesArgument
    ) : ApiMethod2<JwtToken>(PassportMethod.GetAnonymizedUserInfo) {
        constructor(turboAppAuthProperties: TurboAppAuthProperties) : this(
            turboAppAuthPropertiesArgument = TurboAppAuthPropertiesArgument(
                turboAppAuthProperties
            )
        )

        constructor(bundle: Bundle) : this(TurboAppAuthPropertiesKey.readFromBundle(bundle))

        override val arguments: List<TurboAppAuthPropertiesArgument> = listOf(turboAppAuthPropertiesArgument)

        val turboAppAuthProperties: TurboAppAuthProperties
            get() = turboAppAuthPropertiesArgument.value

        override val resultSerializer = JwtTokenSerializer
    }

    /**
     * The only class whose argument count depends on the input: it gets one argument per
     * experiment, and there may be none.
     */
    class OverrideExperimentsMethod(
        experimentArguments: List<ApiMethod<String>>
    ) : ApiMethod2<Unit>(PassportMethod.OverrideExperiments) {
        /**
         * Kept so that experiments and arguments both read from the same list.
         */
        private val experimentList = experimentArguments

        // Every key of the bundle is an experiment name mapped to a required string value
        constructor(bundle: Bundle) : this(
            bundle.keySet().map { key ->
                val value = bundle.getString(key) ?: error("can't get required string $key")
                // getString returns null both for a missing value and for a value of another type.
                // A bundle holding an Int under some key therefore makes this constructor throw
                // IllegalStateException through error.
                StringParameter(key, value)
            }
        )

        /**
         * Rebuilt on every read, and associate keeps the last value when names repeat. Example: a
         * bundle holding exp_a as "on" and exp_b as "off" gives two parameters and the map
         * {exp_a=on, exp_b=off}. An empty bundle gives an empty map.
         */
        val experiments: Map<String, String>
            get() = experimentList.associate { it.name to it.value }

        /**
         * toBundle writes each experiment through that experiment's own putToBundle.
         */
        override val arguments: List<ApiMethod<String>> = experimentList

        override val resultSerializer = UnitSerializer
    }

    /**
     * Takes a uid and a Uri; the Boolean reply goes through AcceptedOrDeclinedKey.
     */
    class AcceptAuthInTrackMethod(
        private val uidArgument: UidArgument,
        private val urlArgument: UrlRequest
    ) : ApiMethod2<Boolean>(PassportMethod.AcceptAuthInTrack) {
        constructor(uid: Uid, uri: Uri) : this(UidArgument(uid), UrlRequest(uri))

        constructor(bundle: Bundle) : this(
            UidKey.readFromBundle(bundle),
            UrlKey.readFromBundle(bundle)
        )

        override val arguments: List<SimpleArgument<out Parcelable>> = listOf(uidArgument, urlArgument)

        val uid: Uid
            get() = uidArgument.value

        val uri: Uri
            get() = urlArgument.value

        override val resultSerializer = AcceptedOrDeclinedKey
    }

    /**
     * Returns a Uri through UriMethod, which UpdateAvatarMethod's Bundle constructor also uses to
     * read its uri argument.
     */
    class GetAccountManagementUrlMethod(
        private val uidArgument: UidArgument
    ) : ApiMethod2<Uri>(PassportMethod.GetAccountManagementUrl) {
        constructor(uid: Uid) : this(uidArgument = UidArgument(uid))

        constructor(bundle: Bundle) : this(UidKey.readFromBundle(bundle))

        override val arguments: List<UidArgument> = listOf(uidArgument)

        val uid: Uid
            get() = uidArgument.value

        override val resultSerializer = UriMethod
    }

    /**
     * Note the pairing: UriRequest writes the uri here, but UriMethod reads it back in the Bundle
     * constructor.
     */
    class UpdateAvatarMethod(
        private val uidArgument: UidArgument,
        private val uriArgument: UriRequest
    ) : ApiMethod2<Unit>(PassportMethod.UpdateAvatar) {
        constructor(uid: Uid, uri: Uri) : this(UidArgument(uid), UriRequest(uri))

        constructor(bundle: Bundle) : this(
            UidKey.readFromBundle(bundle),
            UriMethod.readFromBundle(bundle)
        )

        override val arguments: List<SimpleArgument<out Parcelable>> = listOf(uidArgument, uriArgument)

        val uid: Uid
            get() = uidArgument.value

        val uri: Uri
            get() = uriArgument.value

        override val resultSerializer = UnitSerializer
    }

    /**
     * PersonProfileKey reads the profile here and also serializes GetPersonProfileMethod's result.
     */
    class UpdatePersonProfileMethod(
        private val uidArgument: UidArgument,
        private val personProfileArgument: PersonProfileArgument
    ) : ApiMethod2<Unit>(PassportMethod.UpdatePersonProfile) {
        constructor(uid: Uid, personProfile: PersonProfile) : this(
            UidArgument(uid),
            PersonProfileArgument(personProfile)
        )

        constructor(bundle: Bundle) : this(
            UidKey.readFromBundle(bundle),
            PersonProfileKey.readFromBundle(bundle)
        )

        override val arguments: List<SimpleArgument<out Parcelable>> = listOf(uidArgument, personProfileArgument)

        val uid: Uid
            get() = uidArgument.value

        val personProfile: PersonProfile
            get() = personProfileArgument.value

        override val resultSerializer = UnitSerializer
    }

    /**
     * needDisplayNameVariants travels as a separate Boolean argument next to the uid.
     */
    class GetPersonProfileMethod(
        private val uidArgument: UidArgument,
        private val needDisplayNameVariantsArgument: DisplayNameVariantsRequest
    ) : ApiMethod2<PersonProfile>(PassportMethod.GetPersonProfile) {
        constructor(uid: Uid, needDisplayNameVariants: Boolean) : this(
            UidArgument(uid),
            DisplayNameVariantsRequest(needDisplayNameVariants)
        )

        constructor(bundle: Bundle) : this(
            UidKey.readFromBundle(bundle),
            DisplayNameVariantsKey.readFromBundle(bundle)
        )

        override val arguments: List<SimpleArgument<out Any?>> = listOf(uidArgument, needDisplayNameVariantsArgument)

        val uid: Uid
            get() = uidArgument.value

        val needDisplayNameVariants: Boolean
            get() = needDisplayNameVariantsArgument.value

        override val resultSerializer = PersonProfileKey
    }

    /**
     * Declares parent before child, the reverse of GetChildCodeByUidParentMethod. Its primary
     * constructor, Bundle constructor and arguments list all follow that same order.
     */
    class GetLinkageStateMethod(
        private val parentUidArgument: ParentUidArgument,
        private val childUidArgument: ChildUidArgument
    ) : ApiMethod2<String>(PassportMethod.GetLinkageState) {
        constructor(parentUid: Uid, childUid: Uid) : this(
            ParentUidArgument(parentUid),
            ChildUidArgument(childUid)
        )

        constructor(bundle: Bundle) : this(
            ParentUidKey.readFromBundle(bundle),
            ChildUidKey.readFromBundle(bundle)
        )

        override val arguments: List<SimpleArgument<Uid>> = listOf(parentUidArgument, childUidArgument)

        val parentUid: Uid
            get() = parentUidArgument.value

        val childUid: Uid
            get() = childUidArgument.value

        override val resultSerializer = UriKey
    }

    /**
     * The nullable result means a successful reply may hold no account, read through
     * NullableAccountSerializer.
     */
    class GetLinkageCandidateMethod(
        private val uidArgument: UidArgument
    ) : ApiMethod2<AuthAccount?>(PassportMethod.GetLinkageCandidate) {
        constructor(uid: Uid) : this(uidArgument = UidArgument(uid))

        constructor(bundle: Bundle) : this(UidKey.readFromBundle(bundle))

        override val arguments: List<UidArgument> = listOf(uidArgument)

        val uid: Uid
            get() = uidArgument.value

        override val resultSerializer = NullableAccountSerializer
    }

    /**
     * Singleton whose List<Uid> result goes through UidsKey, the reader
     * SetUidsForPushSubscriptionMethod uses for its argument.
     */
    object GetUidsForPushSubscriptionMethod : ApiMethod2<List<Uid>>(PassportMethod.GetUidsForPushSubscription) {
        override val resultSerializer = UidsKey
    }

    class SetUidsForPushSubscriptionMethod(
        private val uidsArgument: UidsArgument
    ) : ApiMethod2<Boolean>(PassportMethod.SetUidsForPushSubscription) {
        constructor(uids: List<Uid>) : this(uidsArgument = UidsArgument(uids))

        constructor(bundle: Bundle) : this(UidsKey.readFromBundle(bundle))

        /**
         * The type is written out here, while other classes let Kotlin infer the serializer's own
         * type. Both satisfy the abstract declaration.
         */
        override val resultSerializer: BundleSerializable<Boolean> =
            NamedBooleanSerializer("uids_for_push_subscription_stored")

        /**
         * Typed as the base List<ApiMethod<*>> instead of a narrower list, which works the same
         * for toBundle.
         */
        override val arguments: List<ApiMethod<*>> = listOf(uidsArgument)

        val uids: List<Uid>
            get() = uidsArgument.value
    }

    /**
     * Holds both uids in one Pair argument, unlike the linkage classes that wrap each uid
     * separately.
     */
    class GetLinkageForceMethod(
        private val uidPairArgument: UidPairArgument
    ) : ApiMethod2<Unit>(PassportMethod.PerformLinkageForce) {
        constructor(uids: Pair<Uid, Uid>) : this(
            UidPairArgument(
                uids
            )
        )

        constructor(bundle: Bundle) : this(UidPairKey.readFromBundle(bundle))

        override val arguments: List<UidPairArgument> = listOf(uidPairArgument)

        val uids: Pair<Uid, Uid>
            get() = uidPairArgument.value

        override val resultSerializer = UnitSerializer
    }

    /**
     * deviceName may be null, while isClientBound is a plain Boolean. All three values are written
     * by toBundle.
     */
    class GetDeviceCodeMethod(
        private val environmentArgument: SetEnvironmentMethod,
        private val deviceNameArgument: SetDeviceNameMethod,
        private val isClientBoundArgument: IsClientBoundArgument
    ) : ApiMethod2<DeviceCode>(PassportMethod.GetDeviceCode) {
        constructor(environment: Environment, deviceName: String?, isClientBound: Boolean) : this(
            SetEnvironmentMethod(environment),
            SetDeviceNameMethod(deviceName),
            IsClientBoundArgument(isClientBound)
        )

        constructor(bundle: Bundle) : this(
            EnvironmentKey.readFromBundle(bundle),
            DeviceNameKey.readFromBundle(bundle),
            IsClientBoundKey.readFromBundle(bundle)
        )

        override val arguments: List<SimpleArgument<out Any?>> =
            listOf(environmentArgument, deviceNameArgument, isClientBoundArgument)

        val environment: Environment
            get() = environmentArgument.value

        val deviceName: String?
            get() = deviceNameArgument.value

        val isClientBound: Boolean
            get() = isClientBoundArgument.value

        override val resultSerializer = DeviceCodeResultKey
    }

    /**
     * Exchanges a device code string, together with its environment, for an account.
     */
    class AuthorizeByDeviceCodeMethod(
        private val environmentArgument: SetEnvironmentMethod,
        private val deviceCodeStringArgument: SetDeviceCodeMethod
    ) : ApiMethod2<AuthAccount>(PassportMethod.AuthorizeByDeviceCode) {
        constructor(
            environment: Environment,
            deviceCode: String
        ) : this(SetEnvironmentMethod(environment), SetDeviceCodeMethod(deviceCode))

        constructor(bundle: Bundle) : this(
            EnvironmentKey.readFromBundle(bundle),
            DeviceCodeKey.readFromBundle(bundle)
        )

        override val arguments: List<SimpleArgument<out Any?>> = listOf(environmentArgument, deviceCodeStringArgument)

        val environment: Environment
            get() = environmentArgument.value

        val deviceCode: String
            get() = deviceCodeStringArgument.value

        override val resultSerializer = AccountSerializer
    }

    /**
     * clientId may be null, while uid and userCode are required.
     */
    class AcceptDeviceAuthorizationMethod(
        private val uidArgument: UidArgument,
        private val userCodeArgument: SetUserCodeMethod,
        private val clientIdArgument: ClientIdArgument
    ) : ApiMethod2<Unit>(PassportMethod.AcceptDeviceAuthorization) {
        constructor(uid: Uid, userCode: String, clientId: String?) : this(
            UidArgument(uid),
            SetUserCodeMethod(userCode),
            ClientIdArgument(clientId)
        )

        constructor(bundle: Bundle) : this(
            UidKey.readFromBundle(bundle),
            UserCodeKey.readFromBundle(bundle),
            ClientIdKey.readFromBundle(bundle)
        )

        override val arguments: List<SimpleArgument<out Any?>> = listOf(uidArgument, userCodeArgument, clientIdArgument)

        val uid: Uid
            get() = uidArgument.value

        val userCode: String
            get() = userCodeArgument.value

        val clientId: String?
            get() = clientIdArgument.value

        override val resultSerializer = UnitSerializer
    }

    /**
     * Single-uid request with a Unit reply.
     */
    class PerformSyncMethod(
        private val uidArgument: UidArgument
    ) : ApiMethod2<Unit>(PassportMethod.PerformSync) {
        constructor(uid: Uid) : this(uidArgument = UidArgument(uid))

        constructor(bundle: Bundle) : this(UidKey.readFromBundle(bundle))

        override val arguments: List<UidArgument> = listOf(uidArgument)

        val uid: Uid
            get() = uidArgument.value

        override val resultSerializer = UnitSerializer
    }

    /**
     * Every subclass sets this. It is the only thing toBundleResult and parseResult use to write
     * and read a successful value, so both ends must use the same subclass for a given call.
     */
    abstract val resultSerializer: BundleSerializable<T>

    /**
     * Builds a new Bundle on each call. Only the arguments are written, not method, so create also
     * needs the PassportMethod to pick the right factory.
     */
    fun toBundle(): Bundle = Bundle().apply {
        arguments.forEach { it.putToBundle(this) }
    }

    /**
     * Only a Result returned by block becomes a bundle; an exception thrown out of block escapes
     * this function. Example: for IsMasterTokenValidMethod, Result.success(true) yields a bundle
     * written by its NamedBooleanSerializer. Result.failure(e) yields a bundle holding only e
     * under "exception".
     */
    fun toBundleResult(block: () -> Result<T>): Bundle =
        block().fold(
            onSuccess = { Bundle().apply { resultSerializer.writeToBundle(this, it) } },
            onFailure = { exceptionBundle(it) }
        )

    /**
     * The exception key wins, so a bundle holding both a Throwable and a value parses as a
     * failure. Otherwise the subclass serializer reads the value and asSuccess wraps it. An
     * exception thrown by readFromBundle propagates rather than becoming a failure.
     */
    fun parseResult(bundle: Bundle): Result<T> {
        return readException<T>(bundle) ?: resultSerializer.readFromBundle(bundle).asSuccess()
    }
}
