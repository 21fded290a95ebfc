package helpers

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * An explicit intent for the given component, carrying the bundle as extras.
 */
fun createIntent(context: Context, cls: Class<*>, extras: Bundle?): Intent =
    Intent(context, cls).apply { extras?.let { putExtras(it) } }
