/*
 * Bridges Flutter method-channel calls to the Passport SDK wrapper. handleMethodCall sends each
 * method name to a handler that parses the argument map into a passport.bridge request and
 * converts it with the environment set by initialize. The handler then either launches an SDK
 * activity or runs a suspend call in the main scope. Screen launches only report that the activity
 * started; the outcome arrives later through onActivityResult, which routes by request code and
 * pushes a map to uidEventSink or phoneEventSink. screenShown allows one launched screen at a
 * time, and attachToActivity must supply a binding before any screen can open.
 */
package auth.provider

import android.app.Activity
import android.content.Context
import android.content.Intent
import channel.ChannelEventSink
import channel.toArgumentMap
import com.yandex.passport.api.Environment
import com.yandex.passport.api.Uid
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import passport.bridge.AccountConfig
import passport.bridge.LoginOptions
import passport.bridge.LoginRequest
import passport.bridge.PhoneLoginRequest
import passport.bridge.PhoneResultReport
import passport.bridge.ResultCode
import passport.bridge.Token
import passport.bridge.UidResultReport
import passport.bridge.UserCredentialsRequest

/**
 * Built only through create, which wraps the given context in a PassportProvider; the instance
 * also acts as the activity result listener of whichever binding is attached.
 */
internal class NativePassportProviderImpl private constructor(
    private val provider: PassportProvider,
) : PassportPlugin,
    PluginRegistry.ActivityResultListener {
    companion object {
        fun create(
            appContext: Context,
        ): PassportPlugin = NativePassportProviderImpl(PassportProvider(appContext))
    }

    /**
     * Method reference, so the channel routes every incoming call through handleMethodCall.
     */
    override val callHandler = MethodChannel.MethodCallHandler(::handleMethodCall)
    override val uidEventSink = ChannelEventSink()
    override val phoneEventSink = ChannelEventSink()

    private var binding: ActivityPluginBinding? = null
    /**
     * Set after a screen activity is started and cleared in onActivityResult; while it is true,
     * both show handlers reject new requests.
     */
    private var screenShown = false
    /**
     * Used until handleInitialize runs; every request conversion and Uid creation reads the
     * current value, so calls made before initialize target production.
     */
    private var environment: Environment = com.yandex.passport.internal.Environment.PRODUCTION
    /**
     * Copied with loginScopes from the AccountConfig in handleInitialize and read only when
     * handleShowLoginScreen builds its request; loginScopes stays null until then.
     */
    private var loginInProgress = false
    private var loginScopes: List<String>? = null
    /**
     * Main-dispatcher scope shared by the async handlers, created on first use and cancelled by
     * dispose.
     */
    private val scope by lazy {
        MainScope()
    }

    /**
     * Returns true only for the two request codes this class launches, which tells Flutter the
     * result was consumed; screenShown is cleared in every branch.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ): Boolean =
        when (requestCode) {
            REQUEST_CODE_LOGIN -> {
                screenShown = false
                onLoginResult(resultCode, data)
                true
            }

            REQUEST_CODE_BIND -> {
                screenShown = false
                onBindPhoneResult(resultCode, data)
                true
            }

            else -> {
                screenShown = false
                false
            }
        }

    /**
     * Removes the listener from the previous binding before storing the new one, so a rebind never
     * leaves it registered twice; passing null only detaches.
     */
    override fun attachToActivity(binding: ActivityPluginBinding?) {
        this.binding?.removeActivityResultListener(this)
        this.binding = binding
        this.binding?.addActivityResultListener(this)
    }

    override fun dispose() {
        scope.cancel()
    }

    private fun handleMethodCall(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        // activate needs no work and succeeds at once; unknown names get notImplemented.
        when (call.method) {
            "showBindPhoneScreen" -> handleShowBindPhoneScreen(call.arguments, result)
            "activate" -> result.success(null)
            "showLoginScreen" -> handleShowLoginScreen(call.arguments, result)
            "dropToken" -> handleDropToken(call.arguments, result)
            "getAuthUrl" -> handleGetAuthUrl(call.arguments, result)
            "initialize" -> handleInitialize(call.arguments, result)
            "getToken" -> handleGetToken(call.arguments, result)
            "showExperimentsScreen" -> handleShowExperimentsScreen(result)
            else -> result.notImplemented()
        }
    }

    private fun handleShowBindPhoneScreen(
        arguments: Any?,
        result: MethodChannel.Result,
    ) {
        // Rejects a second launch while the earlier activity has not returned, because both
        // screens share the one screenShown flag.
        if (screenShown) {
            result.error(
                "errorScreenAlreadyShown",
                "showBindPhoneScreen was called before, activity is not finished yet. Ignoring request",
                null,
            )
            return
        }

        val activity = binding?.activity
        // With no binding attached there is no activity to start the screen from.
        if (activity == null) {
            result.error("errorNoActivity", null, null)
            return
        }

        val phoneRequest = PhoneLoginRequest.fromMap(toArgumentMap(arguments))
        val loginProperties = phoneRequest.toSdkParams(environment)
        val intent = provider.createBindPhoneIntent(activity, loginProperties)
        activity.startActivityForResult(intent, REQUEST_CODE_BIND)
        // Success means only that the screen was launched; the phone outcome comes later on
        // phoneEventSink.
        screenShown = true
        result.success(null)
    }

    private fun handleShowLoginScreen(
        arguments: Any?,
        result: MethodChannel.Result,
    ) {
        if (screenShown) {
            result.error(
                "errorScreenAlreadyShown",
                "showLoginScreen was called before, activity is not finished yet. Ignoring request",
                null,
            )
            return
        }
        val activity = binding?.activity
        if (activity == null) {
            result.error("errorNoActivity", null, null)
            return
        }
        val options = LoginOptions.fromMap(toArgumentMap(arguments))
        // Pulls in environment, loginInProgress and loginScopes from the last initialize call.
        val loginProperties = options.toSdkRequest(environment, loginInProgress, loginScopes)
        val intent = provider.createLoginIntent(activity, loginProperties)
        activity.startActivityForResult(intent, REQUEST_CODE_LOGIN)
        // The login outcome arrives later as a uid event, not through this method result.
        screenShown = true
        result.success(null)
    }

    private fun handleShowExperimentsScreen(result: MethodChannel.Result) {
        provider.openExperimentsScreen()
        result.success(null)
    }

    /**
     * Only stores settings for later calls, so calling it again simply replaces them.
     */
    private fun handleInitialize(
        arguments: Any?,
        result: MethodChannel.Result,
    ) {
        val accountConfig = AccountConfig.fromMap(toArgumentMap(arguments))
        environment = accountConfig.environment.toSdkEnvironment()
        loginInProgress = accountConfig.preferPhonishAuth
        loginScopes = accountConfig.partitions
        result.success(null)
    }

    private fun handleDropToken(
        arguments: Any?,
        result: MethodChannel.Result,
    ) {
        val tokenParam = Token.fromMap(toArgumentMap(arguments))
        // The SDK call runs on IO inside PassportProvider, and the result is answered after it
        // completes; it is always success because provider.dropToken discards exceptions.
        scope.launch {
            provider.dropToken(tokenParam.token)
            result.success(null)
        }
    }

    private fun handleGetAuthUrl(
        arguments: Any?,
        result: MethodChannel.Result,
    ) {
        val loginRequest = LoginRequest.fromMap(toArgumentMap(arguments))
        val sdkParams = loginRequest.toSdkParams(environment)
        // Failures come back inside the report's result kind rather than as channel errors.
        scope.launch {
            val urlReport = provider.getAuthUrl(sdkParams)
            result.success(urlReport.toMap())
        }
    }

    private fun handleGetToken(
        arguments: Any?,
        result: MethodChannel.Result,
    ) {
        val credentialsParams = UserCredentialsRequest.fromMap(toArgumentMap(arguments))
        // The Uid is tied to the current environment; null credentials select the credential-free
        // branch in PassportProvider.fetchToken.
        val uid = Uid.createUid(environment, credentialsParams.uid)
        val credentials = credentialsParams.credentials?.toSdkCredentials()
        scope.launch {
            val tokenReport = provider.getToken(uid, credentials)
            result.success(tokenReport.toMap())
        }
    }

    private fun onLoginResult(
        resultCode: Int,
        data: Intent?,
    ) {
        // A non-OK code, missing data, or any exception while reading the uid all produce
        // Cancelled with uid 0, so listeners cannot tell these cases apart.
        uidEventSink.send(
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    UidResultReport(ResultCode.Ok, provider.getUid(data).value)
                } catch (e: Exception) {
                    UidResultReport(ResultCode.Cancelled, 0L)
                }
            } else {
                UidResultReport(ResultCode.Cancelled, 0L)
            }.toMap(),
        )
    }

    private fun onBindPhoneResult(
        resultCode: Int,
        data: Intent?,
    ) {
        phoneEventSink.send(
            if (resultCode == Activity.RESULT_OK && data != null) {
                // phone can still be null with Ok if the intent lacks the phone-number extra.
                PhoneResultReport(
                    ResultCode.Ok,
                    phone = provider.getPhoneNumber(data),
                )
            } else {
                PhoneResultReport(ResultCode.Cancelled, null)
            }.toMap(),
        )
    }
}

/**
 * Distinct codes let onActivityResult tell the login and bind-phone screens apart.
 */
private const val REQUEST_CODE_LOGIN = 1
private const val REQUEST_CODE_BIND = 2
