/*
 * Hosts the user menu sloth screen and turns its outcome into the activity's result. It reads
 * UserMenuProperties from the launching intent, builds a UserMenuSlothHost from the process-global
 * component and shows that host's UI. It then runs four coroutines side by side: one binds and
 * renders, and three collect the view model's command requests, sloth results and menu events.
 * Dismissal, cancel, an opened URL or a selected item finish the activity at once. Unsupported
 * commands, unsupported results and errors go through the host's showButton.
 */
package com.yandex.passport.internal.ui.sloth.menu

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.api.ActionResult
import com.yandex.passport.api.toActivityResult
import com.yandex.passport.api.toWebResult
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.properties.UserMenuProperties
import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuEvent
import com.yandex.passport.internal.ui.finishWithActivityResult
import com.yandex.passport.sloth.SlothCancelled
import com.yandex.passport.sloth.SlothDismissed
import com.yandex.passport.sloth.SlothErrors
import com.yandex.passport.sloth.SlothOpenUrlResult
import com.yandex.passport.sloth.ui.SlothUiState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.Logger

internal class UserMenuActivity : AppCompatActivity() {

    private lateinit var globalComponent: PassportProcessGlobalComponent
    private lateinit var component: UserMenuSlothHost

    private val viewModel by viewModels<UserMenuViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "onCreate(savedInstanceState=$savedInstanceState)")
        }
        // The global component must be set before createUserMenuActivityComponent runs below.
        globalComponent = PassportDi.getPassportProcessGlobalComponent()
        super.onCreate(savedInstanceState)
        component = globalComponent.createUserMenuActivityComponent(createMenuDelegate())
        setContentView(component.uiController.binding.root)
        // Cancelling from the UI gives the same empty result as SlothDismissed.
        component.uiController.setOnCancelListener { finishWithActivityResult(ActionResult.Empty.toActivityResult()) }
        lifecycleScope.launch()
        {
            bind()
        }
    }

    /**
     * Throws if the intent has no extras or fromBundle yields null, so the activity cannot start
     * without properties.
     */
    private fun createMenuDelegate(): UserMenuSlothModule {
        val properties = intent.extras?.let { UserMenuProperties.fromBundle(it) }
            ?: throw IllegalStateException("no userMenuProperties provided")
        return UserMenuSlothModule(this, properties)
    }

    /**
     * coroutineScope suspends until all four child jobs end, and all of them are cancelled with
     * lifecycleScope.
     */
    private suspend fun bind() = coroutineScope {
        launch() {
            // bind suspends until the view model produces a state, which is rendered once.
            val uiState = viewModel.bind(component.params)
            component.uiController.binding.render(SlothUiState(uiState))
        }
        // Every command request is unsupported here, so each one passes an error-finishing action
        // to showButton.
        launch() {
            viewModel.commandRequests.collect { commandRequest ->
                component.uiController.showButton(false)
                {
                    showError("$commandRequest is not supported at user menu sloth")
                }
            }
        }
        launch() {
            viewModel.slothResults.collect { result ->
                when (result) {
                    SlothDismissed -> finishWithActivityResult(ActionResult.Empty.toActivityResult())
                    is SlothOpenUrlResult -> finishWithActivityResult(ActionResult.SuccessUrl(result.url, result.purpose).toActivityResult())
                    SlothCancelled -> component.uiController.showButton(false)
                    {
                        showError("Sloth returned crash")
                    }
                    is SlothErrors -> component.uiController.showButton(result.errors.firstOrNull()?.isLostConnection() == true)
                    {
                        // The flag is true only when the first error reports a lost connection; an
                        // empty list gives null and so false. The action returns the errors as a
                        // web result.
                        returnResult(result)
                    }
                    else -> component.uiController.showButton(false)
                    {
                        showError("$result is not supported at user menu sloth")
                    }
                }
            }
        }
        launch() {
            // Only ItemSelected finishes; other menu events are ignored.
            viewModel.userMenuEvents.collect { event ->
                if (event is UserMenuEvent.ItemSelected) {
                    finishWithActivityResult(ActionResult.SuccessItem(event.item, event.params).toActivityResult())
                }
            }
        }
    }

    /**
     * Wraps the message in a plain Throwable and finishes with a failure result.
     */
    private fun showError(msg: String) {
        finishWithActivityResult(ActionResult.FailedWithException(Throwable(msg)).toActivityResult())
    }

    private fun returnResult(errors: SlothErrors) {
        finishWithActivityResult(errors.toWebResult().toActivityResult())
    }
}
