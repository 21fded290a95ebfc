/*
 * Builds a Duration by folding calendar units into hours, taking a month as 31 days and a year as
 * 365.
 */
package com.yandex.passport.common.util

import time.Duration

fun durationOf(
    years: Int = 0, months: Int = 0, weeks: Int = 0, days: Int = 0,
    hours: Int = 0, minutes: Int = 0, seconds: Int = 0, millis: Int = 0
): Duration {
    // E.g. weeks = 1, hours = 2 gives 170 hours.
    return Duration(
        hours + days * 24 + weeks * 7 * 24 + months * 31 * 24 + years * 365 * 24,
        minutes,
        seconds,
        millis
    )
}
