/*
 * Maps web action outcomes to ActivityResults and turns SlothErrors into an ActionResult. Empty
 * maps to RESULT_CANCELED, and failures map to code 13 with the throwable under "exception".
 */
package com.yandex.passport.api

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import com.yandex.passport.api.exception.HostProcessedException
import com.yandex.passport.common.util.createActivityResult
import com.yandex.passport.sloth.SlothErrors

public fun ActionResult.toActivityResult(): ActivityResult {
    // SuccessUrl gets code 42 with url and purpose, and SuccessItem gets RESULT_OK with item and
    // params, so the code tells them apart.
    return when (this) {
        is ActionResult.SuccessUrl -> createActivityResult(
            resultCode = 42,
            data = toRedirectBundle(),
        )
        is ActionResult.SuccessItem -> createActivityResult(
            resultCode = Activity.RESULT_OK,
            data = toItemBundle(),
        )
        ActionResult.Empty -> createActivityResult(
            resultCode = Activity.RESULT_CANCELED,
        )
        is ActionResult.FailedWithException -> createActivityResult(
            resultCode = 13,
            data = toFailureBundle(),
        )
    }
}

public fun ActionResult.SuccessItem.toItemBundle(): Bundle {
    return bundleOf(
        "item" to item,
        "params" to params,
    )
}

public fun ActionResult.SuccessUrl.toRedirectBundle(): Bundle {
    return bundleOf(
        "url" to url,
        "purpose" to purpose,
    )
}

public fun ActionResult.FailedWithException.toFailureBundle(): Bundle {
    return bundleOf("exception" to throwable)
}

internal fun SlothErrors.toWebResult(): ActionResult {
    // Only the first error decides: if it is a lost connection the result is Empty, otherwise all
    // errors go into HostProcessedException; an empty list also gives FailedWithException.
    val firstError = errors.firstOrNull()

    return if (firstError?.isLostConnection == true) {
        ActionResult.Empty
    } else {
        ActionResult.FailedWithException(HostProcessedException.fromSlothErrors(errors))
    }
}
