/*
 * Holds the shared ten-second pause that the identifier loader waits between metrica retries.
 */
package com.yandex.passport.common.analytics

import time.Duration

val timeout = Duration(seconds = 10)
