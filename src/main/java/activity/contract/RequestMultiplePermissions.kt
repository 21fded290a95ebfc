/*
 * Requests a set of permissions by name and reports whether each one was granted.
 * getSynchronousResult answers without launching anything when every permission is already held.
 * Otherwise createIntent packs the names into a request intent, and parseResult reads the names
 * and grant codes back from the returned intent and pairs them up.
 */
package activity.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * An {@link ActivityResultContract} to request permissions.
 */
class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    /**
     * This synchronous method allows us to check if we already have all of the permissions
     * that are required without actually launching the request screen.
     */
    override fun getSynchronousResult(context: Context, input: Array<String>):
            SynchronousResult<Map<String, Boolean>>? {
        // An empty request needs no screen, so it resolves at once to an empty map.
        if (input.isEmpty()) return SynchronousResult(emptyMap())

        val grantState = input.all {
            ContextCompat
                .checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

        // A single missing permission returns null, which means the intent must be launched; if
        // both a and b are held, the result is {a=true, b=true}.
        return if (grantState) {
            SynchronousResult(
                input.associateWith { true }
            )
        } else null
    }

    override fun createIntent(context: Context, input: Array<String>): Intent = createIntent(input)

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Map<String, Boolean> {
        // A cancelled or failed request reports no permissions at all, rather than marking them as
        // denied.
        if (resultCode != Activity.RESULT_OK) return emptyMap();

        if (intent == null) {
            return emptyMap()
        }

        val permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS)
        val grantResults = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS)
        return if (grantResults == null || permissions == null) {
            emptyMap()
        } else {
            // zip stops at the shorter array, so names without a grant code, or codes without a
            // name, are dropped.
            permissions.toList().zip(
                (grantResults.map { it == PackageManager.PERMISSION_GRANTED }).toList()
            ).toMap()
        }
    }

    companion object {

        const val ACTION_REQUEST_PERMISSIONS = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"

        const val EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS"

        const val EXTRA_PERMISSION_GRANT_RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"

        fun createIntent(input: Array<String>): Intent {
            return Intent(ACTION_REQUEST_PERMISSIONS)
                .putExtra(EXTRA_PERMISSIONS, input)
        }
    }
}
