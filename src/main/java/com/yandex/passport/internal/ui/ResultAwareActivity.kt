/*
 * Base activity that reads its input from intent extras, runs the subclass's suspending process in
 * the lifecycle scope, and finishes with the output or an error. Subclasses supply parseInput,
 * process and resultToBundle, and may override resultCode and the content view. On success it sets
 * resultCode(result) with the bundle as extras. Any other Exception goes back under the
 * "exception" extra with code 13.
 */
package com.yandex.passport.internal.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.api.exception.PassportRuntimeException
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.common.ProgressLayout
import factory.UiComponent
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.Logger
import java.util.concurrent.CancellationException

/**
 * Activity helper class that handles async processing in the background and exchanging results
 */
abstract class ResultAwareActivity<I: Any, O: Any> : AppCompatActivity() {

    private val component: PassportProcessGlobalComponent = PassportDi.getPassportProcessGlobalComponent()
    /**
     * Its root is set as the content view in onCreate before processing starts, so it is on screen
     * while process runs.
     */
    protected open val viewWrapper: UiComponent<out View> by lazy { ProgressLayout(this) }

    protected abstract suspend fun process(input: I): O

    protected open fun resultCode(result: O): Int = Activity.RESULT_OK

    protected abstract fun Bundle.parseInput(): I?

    /**
     * if return null then no output data will be provided
     */
    protected abstract fun O.resultToBundle(): Bundle?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewWrapper.root)
        // Missing extras and a null parseInput both fall through to the "no input data" error
        // below. The return stops a launched job from also reaching that error.
        intent?.extras?.let { it.parseInput() }?.let { input ->
            lifecycleScope.launch {
                try {
                    val result = process(input)
                    finishWithResult(result)
                } catch (e: Exception) {
                    // Coroutine cancellation arrives as this type, since the kotlinx type is an
                    // alias of it. The activity then finishes without setting a result, so the
                    // caller gets the default cancelled code.
                    when (e) {
                        is CancellationException -> {
                            if (Logger.isEnabled()) {
                                Logger.log(LogLevel.DEBUG, null, "activity cancelled", e)
                            }
                            finish()
                        }
                        else -> {
                            if (Logger.isEnabled()) {
                                Logger.log(LogLevel.ERROR, null, "activity error", e)
                            }
                            finishWithException(e)
                        }
                    }
                }
            }
            return
        }
        finishWithException(PassportRuntimeException("no input data"))
    }

    private fun finishWithResult(result: O) {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "activity finishWithResult ${result}")
        }
        val rc = resultCode(result)
        val data = Intent()
        // A null bundle still sends an Intent, just without extras.
        val bundle = result.resultToBundle()
        bundle?.let { data.putExtras(it) }
        setResult(rc, data)
        finish()
    }

    private fun finishWithException(e: Exception) {
        val data = Intent()
        data.putExtra("exception", e)
        // 13: result code that carries a throwable in the "exception" extra
        setResult(13, data)
        finish()
    }
}
