/*
 * Persists the current experiments in a preferences file alongside two timestamps: when
 * experiments were last replaced and when the enqueue time was last reset. saveExperiments filters
 * a parsed snapshot through ExperimentsFilter, then replaceAll rewrites the whole file while
 * carrying the enqueue time over. Readers return single values or walk every stored entry except
 * the last-updated key, optionally narrowed to an overrides map and valued from it.
 */
package com.yandex.passport.internal.flags.experiments

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.yandex.passport.common.TimeSource
import com.yandex.passport.internal.report.ExperimentField
import com.yandex.passport.internal.report.ReportParam
import time.Duration

/**
 * Хранилище текущих экспериментов
 */
class ExperimentsStorage(
    private val clock: TimeSource,
    private val experimentsPreferences: SharedPreferences,
    private val experimentsFilter: ExperimentsFilter
) {

    /**
     * With overrides given, only stored keys also in overrides are kept and their values come from
     * overrides; override keys missing from storage are not added. The enqueue-time key is not
     * skipped, so it appears with its number as text.
     */
    private fun collectExperiments(prefixExperiments: String, overrides: Map<String, String>?): Map<String, String> {
        val flagsToCollect = overrides?.keys
        val result = HashMap<String, String>()

        for (entry in experimentsPreferences.all.entries) {
            when {
                entry.key == LAST_UPDATED_EXPERIMENTS_TIME_KEY -> {
                    continue
                }
                flagsToCollect != null && !flagsToCollect.contains(entry.key) -> {
                    continue
                }
                overrides != null && overrides.containsKey(entry.key) -> {
                    result.putPrefixed(prefixExperiments, entry.key, overrides[entry.key])
                }
                else -> {
                    result.putPrefixed(prefixExperiments, entry.key, entry.value)
                }
            }
        }
        return result
    }

    private fun putLong(key: String, value: Long) {
        experimentsPreferences.edit {
            putLong(key, value)
        }
    }

    private fun replaceAll(experiments: Map<String, String>) {
        // Read before clear, which would otherwise erase it.
        val lastEnqueueExperimentsTime = getLastEnqueueTime()

        // The editor clears first when applied, whatever the call order, then writes the new
        // strings and both timestamps; the inner apply is Kotlin's scope function, the outer one
        // writes asynchronously.
        experimentsPreferences.edit()
            .clear()
            .apply {
                for (entry in experiments.entries) {
                    putString(entry.key, entry.value)
                }
                putLong(LAST_UPDATED_EXPERIMENTS_TIME_KEY, clock.currentTimeMillis())
                putLong(LAST_ENQUEUE_EXPERIMENTS_TIME_KEY, lastEnqueueExperimentsTime.millis)
            }
            .apply()
    }

    /**
     * Both time getters return a Duration of 0 ms when nothing has been stored.
     */
    fun getLastEnqueueTime(): Duration {
        return Duration(millis = experimentsPreferences.getLong(LAST_ENQUEUE_EXPERIMENTS_TIME_KEY, 0L))
    }

    fun getLastUpdatedTime(): Duration {
        return Duration(millis = experimentsPreferences.getLong(LAST_UPDATED_EXPERIMENTS_TIME_KEY, 0L))
    }

    /**
     * Same selection as collectExperiments, but unprefixed and with the raw stored values inside
     * ExperimentField.
     */
    fun getExperimentRecords(overrides: Map<String, String>?): List<ReportParam> {
        val flagsToCollect = overrides?.keys
        val result = mutableListOf<ReportParam>()

        for (entry in experimentsPreferences.all.entries) {
            when {
                entry.key == LAST_UPDATED_EXPERIMENTS_TIME_KEY -> {
                    continue
                }
                flagsToCollect != null && !flagsToCollect.contains(entry.key) -> {
                    continue
                }
                overrides != null && overrides.containsKey(entry.key) -> {
                    result.add(ExperimentField(entry.key, overrides[entry.key]))
                }
                else -> {
                    result.add(ExperimentField(entry.key, entry.value))
                }
            }
        }
        return result
    }

    /**
     * Writes one key without touching either timestamp.
     */
    fun putExperiment(key: String, value: String) {
        experimentsPreferences.edit {
            putString(key, value)
        }
    }

    fun saveExperiments(experimentsContainer: ExperimentsSnapshot) {
        // Example: {a=1, b=2} where a's restriction excludes it stores only {b=2}; everything
        // stored before is replaced.
        var resultedExperiments: Map<String, String> = experimentsContainer.experiments.toMap()
        for (entry in experimentsContainer.experiments) {
            val restrictionList = experimentsContainer.restrictionsFor(entry.key)
            resultedExperiments = experimentsFilter.filterOverrides(
                restrictionList,
                resultedExperiments,
                entry.key
            )
        }
        replaceAll(resultedExperiments)
    }

    /**
     * Lists every stored entry, timestamps included, one per line with commas and wrapped in
     * braces; an empty store gives just the braces around two line breaks.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        for (entry in experimentsPreferences.all.entries) {
            if (sb.isNotEmpty()) {
                sb.append(",\n")
            }
            sb.append(entry.key)
            sb.append("=")
            sb.append(entry.value)
        }
        sb.insert(0, "{\n")
        sb.append("\n}")
        return sb.toString()
    }

    private fun MutableMap<String, String>.putPrefixed(
        prefix: String,
        key: String,
        value: Any?
    ) {
        // A null value becomes the string "null".
        put(prefix + key, value.toString())
    }

    fun getExperiment(key: String): String? = experimentsPreferences.getString(key, null)

    fun getAllExperiments(): Map<String, String> = collectExperiments("", null)

    /**
     * Same entries as getAllExperiments, each key prefixed with "experiments_".
     */
    fun getPrefixedExperiments(): Map<String, String> = collectExperiments("experiments_", null)

    companion object {
        private const val LAST_UPDATED_EXPERIMENTS_TIME_KEY = "__last__updated__time"
        private const val LAST_ENQUEUE_EXPERIMENTS_TIME_KEY = "__last__enqueue__time"

        fun getPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences("experiments", Context.MODE_PRIVATE)
        }
    }

    /**
     * Stamps the enqueue time with now; replaceAll keeps it across later saves.
     */
    fun resetEnqueueTime() {
        putLong(LAST_ENQUEUE_EXPERIMENTS_TIME_KEY, clock.currentTimeMillis())
    }
}
