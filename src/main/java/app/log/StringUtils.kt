package app.log

object StringUtils {

    @JvmStatic
    fun isNullOrBlank(target: String?): Boolean {
        // A whitespace-only string counts as blank here, unlike the empty check in ifNotEmpty.
        return target == null || target.isBlank()
    }

    // invokes effect with target if it is neither null nor empty
    inline fun ifNotEmpty(target: String?, effect: (String) -> Unit) {
        if (target != null && target.isNotEmpty()) effect(target)
    }
}
