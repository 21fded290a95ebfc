/*
 * Turns a year-month-day birthday string into a Date through one shared formatter. Null input
 * gives null, and unparseable text gives null after a debug log when logging is enabled.
 */
package com.yandex.passport.internal.util

import android.annotation.SuppressLint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import logging.LogLevel
import logging.Logger

@SuppressLint("SimpleDateFormat")
private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

fun parseBirthday(birthday: String?): Date? {
    return try {
        birthday?.let(dateFormat::parse)
    } catch (e: ParseException) {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "Failed to parse birthday $birthday")
        }
        null
    }
}
