/*
 * Returns the Application behind a context by following ContextWrapper base contexts until an
 * Application appears, or null when the chain ends without one.
 */
package app.perf

import android.app.Application
import android.content.Context
import android.content.ContextWrapper

object ApplicationResolver {

    private fun findApplication(context: Context): Application? = when {
        context is Application -> context
        context is ContextWrapper -> findApplication(context.baseContext)
        else -> null
    }

    fun getApplication(context: Context): Application? =
            findApplication(context)
}
