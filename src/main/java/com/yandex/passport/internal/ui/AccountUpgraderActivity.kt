/*
 * Runs an account upgrade flow in the Sloth UI. onCreate reads UpgraderExtras from the intent and
 * asks the launch use case for a URL and an account. It then starts StandaloneSlothActivity with
 * Sloth params built from them. The Sloth result comes back through the registered launcher and
 * reaches onResult; a failed launch reaches onResult as well. onResult runs the success use case
 * for a LoggedIn result and the refuse use case for any other result, then finishes with that
 * result converted to an activity result.
 */
package com.yandex.passport.internal.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.api.AuthResult
import com.yandex.passport.api.toActivityResult
import com.yandex.passport.common.properties.CommonProperties
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.sloth.toCommonEnvironment
import com.yandex.passport.internal.sloth.toSlothTheme
import com.yandex.passport.internal.ui.sloth.StandaloneSlothActivity
import com.yandex.passport.internal.upgrader.AccountUpgradeLaunchUseCase.AccountUpgradeLaunchParams
import com.yandex.passport.sloth.data.AuthAction
import com.yandex.passport.sloth.data.SlothParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import logging.LogLevel
import logging.Logger

/**
 * Activity to upgrade an account.
 *
 * It shows Sloth ui and processes authentication result.
 */
internal class AccountUpgraderActivity : AppCompatActivity() {

    private lateinit var binding: AccountUpgraderBinding
    private lateinit var upgraderExtras: UpgraderExtras

    /**
     * Registered while the activity is being constructed, because AndroidX requires result
     * callbacks to be registered before the activity is started. onResult is a suspend function,
     * so the callback runs it in a coroutine on the main dispatcher.
     */
    private val resultLauncher =
        registerForActivityResult(StandaloneSlothActivity.StartContract()) { result ->
            AuthResult.fromBundle(result).also { authResult ->
                CoroutineScope(Dispatchers.Main).launch {
                    onResult(authResult)
                }
            }
        }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AccountUpgraderBinding(this)
        setContentView(binding.root)

        // With no extras the activity throws from onCreate instead of finishing with a result.
        upgraderExtras = intent.extras
            ?.let(UpgraderExtras::fromBundle)
            ?: error("no extras in $intent")

        lifecycleScope.launch {
            val useCase = PassportDi.getComponent().accountUpgradeLaunchUseCase
            val result = useCase.run(AccountUpgradeLaunchParams(this@AccountUpgraderActivity, upgraderExtras))

            result.onSuccess { launchResult ->
                if (Logger.isEnabled()) Logger.log(LogLevel.DEBUG, null, "result url ${launchResult.url.toJavaUri()}")

                val url = launchResult.url
                val masterAccount = launchResult.account
                // A success that carries no account throws inside the coroutine, so it never
                // reaches the onFailure branch.
                val uid = masterAccount?.uid ?: error("no uid in the result")
                val slothTheme = upgraderExtras.theme.toSlothTheme()
                val action = AuthAction.AccountUpgradeAction(url = url, uid = uid, theme = slothTheme)

                // The Sloth environment comes from the account's uid, not from the upgrader
                // extras.
                val environment = masterAccount.uid.environment.toCommonEnvironment()
                val properties = CommonProperties(canGoBack = true)
                val params = SlothParams(action, environment = environment, properties = properties)
                resultLauncher.launch(params)
            }

            result.onFailure {
                Toast.makeText(this@AccountUpgraderActivity, "Error $it", Toast.LENGTH_SHORT).show()
                if (Logger.isEnabled()) Logger.log(LogLevel.ERROR, null, "Failed to create webcard intent", it)
                // A launch failure is handled like a refusal, because onResult runs the refuse use
                // case for every result that is not LoggedIn.
                onResult(AuthResult.FailedWithException(it))
            }
        }
    }

    private suspend fun onResult(authResult: AuthResult) {
        when (authResult) {
            is AuthResult.LoggedIn -> {
                // Only LoggedIn results reach the success use case; cancellations and errors reach
                // the refuse use case with the uid from the extras.
                PassportDi.getComponent().accountUpgradeSuccessUseCase.run(authResult)
            }
            else -> {
                PassportDi.getComponent().accountUpgradeRefuseUseCase.run(upgraderExtras.uid)
            }
        }
        // Runs after either use case finishes, so the caller gets its result only once the upgrade
        // state has been updated.
        finishWithActivityResult(this@AccountUpgraderActivity, authResult.toActivityResult())
    }

    companion object
}
