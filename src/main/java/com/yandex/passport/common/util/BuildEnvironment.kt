package com.yandex.passport.common.util

import android.os.Build

/**
 * The build type of the system image: "user" on release devices, "userdebug" or "eng" otherwise.
 */
fun currentEnvironment(): String = Build.TYPE

fun isDebug(environment: String): Boolean = environment != "user"
