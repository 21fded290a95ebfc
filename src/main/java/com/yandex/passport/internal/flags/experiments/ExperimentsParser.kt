/*
 * Turns a server experiments response into an ExperimentsSnapshot of flag values plus per-flag
 * restrictions. parse walks each experiment's passport flags in order: plain key=value entries are
 * recorded and gathered into a current group, and the appID and am_version entries after them
 * attach a restriction to every flag in that group. A failure inside one experiment is reported
 * and the loop moves on to the next.
 */
package com.yandex.passport.internal.flags.experiments

import android.text.TextUtils
import com.yandex.passport.internal.network.response.ExperimentsResponse
import com.yandex.passport.internal.report.reporters.FailureReporter
import logging.LogLevel
import logging.Logger

class ExperimentsParser(private val experimentsReporter: FailureReporter) {

    /**
     * Parses the experiments response into a snapshot
     */
    fun parse(experiments: ExperimentsResponse): ExperimentsSnapshot {
        // Any status other than "ok" reports "status" and yields an empty snapshot.
        if (!TextUtils.equals(experiments.result.status, "ok")) {
            experimentsReporter.reportReason("status")
            return ExperimentsSnapshot.empty()
        }

        val parsedExperiments: MutableMap<String, String> = LinkedHashMap()
        val map: MutableMap<String, List<ExperimentRestriction>> = LinkedHashMap()
        for (experiment in experiments.result.experiments) {
            try {
                val flags = experiment.passport.flags
                // value turns false after a restriction, so the next plain flag starts a new
                // group: ["a=1", "b=2", "am_version>=7.30", "c=3"] gives the restriction to a and
                // b but not c. Restrictions before any plain flag meet an empty group and attach
                // to nothing.
                var value = true
                var list = mutableListOf<String>()
                for (flag in flags) {
                    if (flag.startsWith(PASSPORT_APP_ID_FLAG)) {
                        parseAppIdRestriction(
                            flag,
                            map,
                            list
                        )
                    } else if (flag.startsWith(MOBILE_AM_VERSION_FLAG)) {
                        parseVersionRestriction(
                            flag,
                            map,
                            list
                        )
                    } else {
                        if (!value) {
                            value = true
                            list = mutableListOf()
                        }

                        parseFlagValue(
                            flag,
                            parsedExperiments,
                            list
                        )
                        continue
                    }

                    value = false
                }
            } catch (ex: Exception) {
                experimentsReporter.reportReason("flags")
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "parseExperimentsResponse()", ex)
                }
            }
        }

        return ExperimentsSnapshot.create(parsedExperiments, map, experiments.serverDate)
    }

    /**
     * A receiver shorter than the prefix never matches.
     */
    private fun String.startsWith(flag: String): Boolean {
        if (length < flag.length) return false
        for (i in flag.indices) {
            if (this[i] != flag[i]) return false
        }
        return true
    }

    // Packs a dotted version into a number with two decimal digits per component
    private fun parseVersion(version: String): Int {
        var value = 0
        var multi = 1
        // Components are read from the right, each taking the next power of 100: "7.30.1" gives 1
        // + 30*100 + 7*10000 = 73001; a component of 100 or more spills into the next slot.
        for (q in version.split(".").reversed()) {
            value += q.toInt() * multi
            multi *= 100
        }
        return value
    }

    private fun parseVersionRestriction(
        flag: String,
        map: MutableMap<String, List<ExperimentRestriction>>,
        list: MutableList<String>
    ) {
        // The text after the prefix splits into operator characters and the rest, e.g. ">=7.30"
        // becomes ">=" and "7.30".
        val (opString, versionString) = splitRestriction(flag.split(MOBILE_AM_VERSION_FLAG)[1])

        val excluder = ExperimentRestriction.VersionRestriction(
            operator = ExperimentOperator.fromSymbol(opString),
            version = parseVersion(versionString)
        )

        for (flag2 in list) {
            // Copies the stored list before appending, so the restriction is added to each flag of
            // the current group.
            val currentList = map[flag2]?.toMutableList() ?: mutableListOf()
            currentList.add(excluder)
            map[flag2] = currentList
        }
    }

    private fun parseFlagValue(
        flag: String,
        parsedExperiments: MutableMap<String, String>,
        list: MutableList<String>
    ) {
        // limit = 2 keeps any later "=" in the value: "k=a=b" gives key k and value "a=b". A
        // repeated key overwrites the earlier value.
        val flagValue = flag.split(EQ.toRegex(), limit = 2).toTypedArray()

        list.add(flagValue[0])
        parsedExperiments[flagValue[0]] = flagValue[1]
    }

    private fun parseAppIdRestriction(
        flag: String,
        map: MutableMap<String, List<ExperimentRestriction>>,
        list: MutableList<String>
    ) {
        val appIdRestriction = flag.split(PASSPORT_APP_ID_FLAG)[1]

        // The lookbehind splits right after the first "=", keeping it with the operator: "=[x, y]"
        // gives "=" and "[x, y]", so EQUAL with apps x and y. Text with no "=" yields one part and
        // the destructuring throws.
        val (opString, values) = appIdRestriction.split(ZERO_WIDTH_EQ_REGEX, limit = 2)

        val restriction = ExperimentRestriction.AppIdRestriction(
            operator = ExperimentOperator.fromSymbol(opString),
            exemptedApps = values.split("[", ",", " ", "]").filter { !it.isBlank() }
        )

        for (flag2 in list) {
            val currentList = map[flag2]?.toMutableList() ?: mutableListOf()
            currentList.add(restriction)
            map[flag2] = currentList
        }
    }

    private fun splitRestriction(expression: String): Pair<String, String> {
        val opStringBuilder = StringBuilder()
        val valueStringBuilder = StringBuilder()

        // Operator characters are pulled out wherever they appear, not only at the start;
        // everything else, spaces included, goes to the value.
        for (char in expression) {
            when (char) {
                '>', '<', '=', '!' -> opStringBuilder.append(char)
                else -> valueStringBuilder.append(char)
            }
        }

        return Pair(opStringBuilder.toString(), valueStringBuilder.toString())
    }

    companion object {
        private const val EQ = "="
        private const val PASSPORT_APP_ID_FLAG = "appID"
        private const val MOBILE_AM_VERSION_FLAG = "am_version"
        private val ZERO_WIDTH_EQ_REGEX = "((?<=$EQ))".toRegex()
    }

}
