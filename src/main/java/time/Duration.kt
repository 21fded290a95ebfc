/*
 * Duration backed by milliseconds, with unit-based construction, addition and comparison. now()
 * wraps the current wall-clock time since the epoch as a Duration.
 */
package time

import java.util.concurrent.TimeUnit

@JvmInline
value class Duration private constructor(val millis: Long) : Comparable<Duration> {

    operator fun plus(other: Duration): Duration = Duration(millis + other.millis)

    override fun compareTo(other: Duration): Int = millis.compareTo(other.millis)

    fun toDays(): Long = TimeUnit.MILLISECONDS.toDays(millis)

    fun toMillis(): Long = millis

    companion object {
        val ZERO = Duration(0L)

        /**
         * Each unit is converted through TimeUnit and the results are summed. Fractions are cut by
         * toLong first, so seconds = 1.5 counts as 1000 ms; minutes = 2 with millis = 500 gives
         * 120500.
         */
        operator fun invoke(
            hours: Number = 0,
            minutes: Number = 0,
            seconds: Number = 0,
            millis: Number = 0,
            days: Number = 0,
        ): Duration = Duration(
            TimeUnit.DAYS.toMillis(days.toLong()) +
                TimeUnit.HOURS.toMillis(hours.toLong()) +
                TimeUnit.MINUTES.toMillis(minutes.toLong()) +
                TimeUnit.SECONDS.toMillis(seconds.toLong()) +
                millis.toLong()
        )

        fun now(): Duration = Duration(System.currentTimeMillis())
    }
}
