package com.yandex.passport.internal.methods

import android.os.Bundle

/**
 * Returns Method.UploadDiaryMethod for every bundle, typed only as Method<*>.
 */
internal object NullBundleDefaultProvider : (Bundle) -> Method<*> {
    // The method takes no arguments, so the bundle is ignored.
    override fun invoke(bundle: Bundle): Method<*> =
        Method.UploadDiaryMethod
}
