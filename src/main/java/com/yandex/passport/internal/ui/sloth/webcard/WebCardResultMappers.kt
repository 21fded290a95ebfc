/*
 * Converts results from the sloth layer into WebCardResult values, and converts WebCardResult
 * values into ActivityResult objects that carry a result code and an extras bundle.
 * WebCardResult.parse reads back the same bundle keys and codes written here, so changing only one
 * side breaks the round trip.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import com.yandex.passport.common.util.createActivityResult
import com.yandex.passport.common.util.createActivityResultWithBundle
import com.yandex.passport.sloth.SlothErrors
import com.yandex.passport.sloth.SlothExternalRedirectResult
import com.yandex.passport.sloth.SlothOpenUrlResult
import com.yandex.passport.api.exception.HostProcessedException

internal fun SlothOpenUrlResult.toOpenUrlWithPurposeResult(): WebCardResult {
    return WebCardResult.OpenUrlWithPurpose(url = url, purpose = purpose)
}

internal fun SlothExternalRedirectResult.toOpenUrlResult(): WebCardResult {
    return WebCardResult.OpenUrl(url = url)
}

/**
 * Merges the error list into one exception through HostProcessedException.from, so callers get a
 * single FailedWithException.
 */
internal fun SlothErrors.toFailedResult(): WebCardResult {
    return WebCardResult.FailedWithException(throwable = HostProcessedException.from(this.errors))
}

internal fun openUrlWithPurposeToBundle(result: WebCardResult.OpenUrlWithPurpose): Bundle {
    return bundleOf(
        "passport-result-url" to result.url,
        "passport-result-purpose" to result.purpose
    )
}

internal fun failureToBundle(result: WebCardResult.FailedWithException): Bundle {
    // The throwable is stored as a Serializable extra, which parseFailure reads back with
    // getSerializable.
    return bundleOf("exception" to result.throwable)
}

internal fun openUrlToBundle(result: WebCardResult.OpenUrl): Bundle {
    return bundleOf("passport-result-url" to result.url)
}

internal fun reloginToBundle(result: WebCardResult.Relogin): Bundle {
    // The environment is stored as its integer and the uid as a long, so both fit primitive bundle
    // entries.
    return bundleOf(
        "passport-result-environment" to result.selectedUid.accountEnvironment.integer,
        "passport-result-uid" to result.selectedUid.normalizedValue
    )
}

/**
 * The when is exhaustive over the sealed interface, so a new WebCardResult variant will not
 * compile until it gets a code here. Success is written as RESULT_OK and Cancelled as 666, and
 * parse maps both back to the same variants.
 */
internal fun WebCardResult.toActivityResult(): ActivityResult = when (this) {
    is WebCardResult.Cancelled -> createActivityResult(666)
    is WebCardResult.Success -> createActivityResult(Activity.RESULT_OK)
    is WebCardResult.OpenUrlWithPurpose -> createActivityResultWithBundle(
        42,
        openUrlWithPurposeToBundle(this)
    )
    is WebCardResult.FailedWithException -> createActivityResultWithBundle(
        13,
        failureToBundle(this)
    )
    is WebCardResult.Relogin -> createActivityResultWithBundle(
        392,
        reloginToBundle(this)
    )
    is WebCardResult.OpenUrl -> createActivityResultWithBundle(
        43,
        openUrlToBundle(this)
    )
}
