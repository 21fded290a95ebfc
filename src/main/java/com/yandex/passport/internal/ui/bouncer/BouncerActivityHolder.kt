/*
 * Wraps a BouncerActivity, reads LoginProperties from the launch extras once at construction, and
 * exposes the same activity as Activity and ComponentActivity.
 */
package com.yandex.passport.internal.ui.bouncer

import android.app.Activity
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.yandex.passport.internal.properties.LoginProperties

class BouncerActivityHolder(val bouncerActivity: BouncerActivity, extras: Bundle?) {
    val properties: LoginProperties?

    init {
        // Stays null when extras are null.
        properties = extras?.let { LoginProperties.fromBundle(it) }
    }

    val activity: Activity
        get() = bouncerActivity
    val componentActivity: ComponentActivity
        get() = bouncerActivity
}
