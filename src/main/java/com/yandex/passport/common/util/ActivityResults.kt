package com.yandex.passport.common.util

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult

/**
 * An activity result whose intent carries the bundle as extras; no bundle gives no intent.
 */
fun createActivityResult(resultCode: Int, data: Bundle? = null): ActivityResult =
    ActivityResult(resultCode, data?.let { Intent().putExtras(it) })
