/*
 * Answers a request for EULA strings with a JSON object of legal document URLs plus an appType
 * field. Requested keys are narrowed to known document keys, and each is resolved through
 * LegalDocuments, stripped of non-breaking spaces and written under its key name.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.internal.sloth.LegalDocuments
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.ErrorCode
import com.yandex.passport.sloth.command.JSONObjectResult
import com.yandex.passport.sloth.command.ParamsPerformer
import com.yandex.passport.sloth.command.data.GetCustomEulaStringsData
import com.yandex.passport.sloth.data.SlothParams
import collections.filterNotNullValues
import json.putValue
import result.Result

internal class SlothEulaPerformer(
    private val slothEulaSupport: LegalDocuments,
) : ParamsPerformer<GetCustomEulaStringsData> {
    override suspend fun execute(
        params: SlothParams,
        commandData: GetCustomEulaStringsData,
    ): Result<CommandResult, ErrorCode> {
        // A null key list means every known key; otherwise unknown names are dropped, so a request
        // for one known key and "foo" yields only the known one.
        val keys = commandData.keys
            .let { keysToUse ->
                LegalDocuments.DocumentKey.valueSet
                    .let { all ->
                        keysToUse?.intersect(all) ?: all
                    }
            }
        return when (val result: Any = JSONObjectResult {
            // Keys with no matching DocumentKey, or whose url comes back null, are skipped rather
            // than written as null values.
            keys
                .associateWith { LegalDocuments.DocumentKey.fromValue(it) }
                .filterNotNullValues()
                .mapValues { slothEulaSupport.urlFor(it.value) }
                .mapValues { replaceNonBreakingSpaces(it.value) }
                .filterNotNullValues()
                .forEach { (key, value) -> putValue(key, value) }
            putValue("appType", if (slothEulaSupport.isTaxi) "taxi" else "default")
        }) {
            is CommandResult -> Result.Success(result)
            is ErrorCode -> Result.Failure(result)
            else -> throw IllegalStateException("$result is not ${ErrorCode::class} of ${CommandResult::class}")
        }
    }

    /**
     * Both a literal U+00A0 and its HTML entity become plain spaces; a null value stays null so
     * the later filter drops it.
     */
    private fun replaceNonBreakingSpaces(value: String?) =
        value?.replace("\u00A0", " ")?.replace("&#160;", " ")
}
