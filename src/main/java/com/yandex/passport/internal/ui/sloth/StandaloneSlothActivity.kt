/*
 * Hosts sloth as a standalone screen. StartContract packs SlothParams into the launch intent, and
 * onCreate builds the screen component from those extras. bind then connects the view model to the
 * UI and to two collectors. Commands go to ResultCollector and results to ActionCollector, and
 * these call back into sendPerformResult, sendFailureResult or finish to close the screen.
 */
package com.yandex.passport.internal.ui.sloth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.api.toActivityResult
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.sloth.toErrorResult
import com.yandex.passport.internal.sloth.toResult
import com.yandex.passport.internal.ui.finishWithActivityResult
import com.yandex.passport.sloth.SlothLoginResult
import com.yandex.passport.sloth.SlothErrors
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.ui.SlothUiState
import results.IntentResult
import results.ResultCode
import helpers.createIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class StandaloneSlothActivity : AppCompatActivity() {

    /**
     * viewModels() keeps this across configuration changes, while component is rebuilt on every
     * onCreate.
     */
    private val viewModel: StandaloneSlothViewModel by viewModels()

    private lateinit var component: SlothScreen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component: PassportProcessGlobalComponent =
            PassportDi.getPassportProcessGlobalComponent()
        // Starting without extras throws here. StartContract puts the params bundle into the
        // intent's extras.
        val data = intent?.extras ?: error("no extras data")
        this.component = component.createStandaloneSlothComponent(SlothLaunchArgs(this, data))
        setContentView(this.component.ui.root)
        // bind runs in lifecycleScope, so its coroutines are cancelled when the activity is
        // destroyed. component is already assigned by the time bind reads it.
        lifecycleScope.launch {
            bind()
        }
    }

    internal fun sendPerformResult(performResult: SlothErrors) {
        finishWithActivityResult(this, performResult.toErrorResult().toActivityResult())
    }

    internal fun sendFailureResult(loginResult: SlothLoginResult) {
        finishWithActivityResult(this, loginResult.toResult().toActivityResult())
    }

    private suspend fun bind() = coroutineScope {
        launch {
            val params = component.params
            val interactor = viewModel.bind(params)

            // The UI is filled only after viewModel.bind has returned the interactor for these
            // params.
            component.ui.contentSlot().insert(SlothUiState(interactor))
        }

        // CoroutineScope(coroutineContext) reuses this scope's context and Job, so both collectors
        // run as children of bind's scope and are cancelled with it.
        CoroutineScope(coroutineContext).launch {
            viewModel.commands.collect(ResultCollector(this@StandaloneSlothActivity))
        }
        CoroutineScope(coroutineContext).launch {
            viewModel.results.collect(ActionCollector(this@StandaloneSlothActivity))
        }
    }

    class StartContract : ActivityResultContract<SlothParams, IntentResult>() {
        override fun createIntent(context: Context, input: SlothParams): Intent {
            return createIntent(
                context,
                StandaloneSlothActivity::class.java,
                Bundle().apply {
                    putAll(input.toBundle())
                })
        }

        /**
         * Maps the two platform result codes onto ResultCode and keeps any other code, such as 666
         * from ResultCollector, as Other. The intent is passed through unchanged.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): IntentResult {
            return IntentResult(
                when (resultCode) {
                    Activity.RESULT_OK -> ResultCode.Ok
                    Activity.RESULT_CANCELED -> ResultCode.Canceled
                    else -> ResultCode.Other(resultCode)
                },
                intent
            )
        }
    }
}
