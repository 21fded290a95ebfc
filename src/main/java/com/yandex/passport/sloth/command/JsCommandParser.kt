/*
 * Turns a JSON message string into a typed JsCommand in two passes. parse first decodes a
 * JsRequest envelope, whose data field StringJsonTransformer keeps as raw JSON text, and looks up
 * the CommandMethod whose methodName equals message. createCommand then decodes that text a second
 * time into the payload class for that method, or uses Unit for methods that take no payload.
 * Failures come back as Result.Failure holding a CommandException instead of being thrown: an
 * unmatched message gives InvalidMessage, and an IllegalArgumentException during either pass gives
 * BadTypes.
 */
package com.yandex.passport.sloth.command

import diagnostics.fail
import com.yandex.passport.sloth.command.data.FinishWithItemData
import com.yandex.passport.sloth.command.data.FinishWithUrlData
import com.yandex.passport.sloth.command.data.GetCustomEulaStringsData
import com.yandex.passport.sloth.command.data.GetOtpData
import com.yandex.passport.sloth.command.data.GetXTokenClientIdData
import com.yandex.passport.sloth.command.data.ReadyData
import com.yandex.passport.sloth.command.data.SamlSsoAuthData
import com.yandex.passport.sloth.command.data.SaveLoginCredentialsData
import com.yandex.passport.sloth.command.data.SendMetricsData
import com.yandex.passport.sloth.command.data.SetPopupSizeData
import com.yandex.passport.sloth.command.data.SocialAuthData
import com.yandex.passport.sloth.command.data.StorePhoneNumberData
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer
import logging.LogLevel
import logging.Logger
import result.Result

internal class JsCommandParser {

    private val json = Json {
        encodeDefaults = true
        // Unknown keys are skipped in both the envelope and every payload class, so extra fields
        // in a message do not fail decoding.
        ignoreUnknownKeys = true
    }

    /**
     * The kotlinx SerializationException extends IllegalArgumentException, so malformed JSON or
     * wrong field types in either decoding pass end up in the catch block below.
     */
    fun parse(payload: String): Result<JsCommand<*>, CommandException> = try {
        val jsRequest = json.decodeFromString<JsRequest>(payload)
        // This is a linear search over all enum constants. If two constants share a methodName,
        // the first one declared wins.
        CommandMethod
            .values()
            .find { it.methodName == jsRequest.message }
            ?.let { method -> Result.Success(createCommand(method, jsRequest)) }
            ?: Result.Failure(
                CommandException(
                    jsRequest.message,
                    jsRequest.requestId,
                    ErrorCode.InvalidMessage
                )
            )
    } catch (e: IllegalArgumentException) {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.ERROR, null, "Command parse error", e)
        }
        // Because the catch also covers createCommand, a payload decoding error still reports
        // these fixed placeholders instead of the envelope's message and request id.
        Result.Failure(
            CommandException(
                "N/A",
                "",
                ErrorCode.BadTypes
            )
        )
    }

    private fun createCommand(
        method: CommandMethod,
        jsRequest: JsRequest,
    ): JsCommand<*> {
        // The when is used as an expression over the enum, so it must name every CommandMethod and
        // will not compile until a new constant is mapped. The inferred type of data is Any, which
        // is why the result is JsCommand<*>.
        val data = when (method) {
            // Methods with a payload need a non-null data string, which is decoded with the same
            // Json settings into that method's payload class.
            CommandMethod.Ready -> json.decodeFromString<ReadyData>(
                jsRequest.data ?: fail("data must be not null")
            )
            // Unit marks a method without a payload; any data sent with it is never decoded.
            CommandMethod.Close -> Unit
            CommandMethod.RequestLoginCredentials -> Unit
            CommandMethod.SaveLoginCredentials -> json.decodeFromString<SaveLoginCredentialsData>(
                jsRequest.data ?: fail("data must be not null")
            )
            CommandMethod.SocialAuth -> json.decodeFromString<SocialAuthData>(
                jsRequest.data ?: fail("data must be not null")
            )
            CommandMethod.SamlSsoAuth -> json.decodeFromString<SamlSsoAuthData>(
                jsRequest.data ?: fail("data must be not null")
            )
            CommandMethod.ChooseAccount -> Unit
            CommandMethod.GetSms -> Unit
            CommandMethod.StorePhoneNumber -> json.decodeFromString<StorePhoneNumberData>(
                jsRequest.data ?: fail("data must be not null")
            )
            CommandMethod.RequestPhoneNumberHint -> Unit
            CommandMethod.RequestMagicLinkParams -> Unit
            CommandMethod.GetCustomEulaStrings -> json.decodeFromString<GetCustomEulaStringsData>(
                jsRequest.data ?: fail("data must be not null")
            )
            CommandMethod.BeginChangePasswordFlow -> Unit
            CommandMethod.SendMetrics -> json.decodeFromString<SendMetricsData>(
                jsRequest.data ?: fail("data must be not null")
            )
            CommandMethod.SetPopupSize -> json.decodeFromString<SetPopupSizeData>(
                jsRequest.data ?: fail("data must be not null")
            )
            CommandMethod.GetPhoneRegionCode -> Unit
            CommandMethod.PrimaryActionTriggered -> Unit
            CommandMethod.GetXTokenClientId -> json.decodeFromString<GetXTokenClientIdData>(
                jsRequest.data ?: fail("data must be not null")
            )
            CommandMethod.GetOtp -> json.decodeFromString<GetOtpData>(
                jsRequest.data ?: fail("data must be not null")
            )
            CommandMethod.DeletedAccountAuth -> Unit
            CommandMethod.ShowDebugInfo -> Unit
            CommandMethod.DebugOnlyGetVerificationHashForSms -> Unit
            CommandMethod.RequestSavedExperiments -> Unit
            CommandMethod.Stub -> Unit
            CommandMethod.FinishWithUrl -> json.decodeFromString<FinishWithUrlData>(
                jsRequest.data ?: fail("data must be not null")
            )
            CommandMethod.FinishWithItem -> json.decodeFromString<FinishWithItemData>(
                jsRequest.data ?: fail("data must be not null")
            )
        }
        // The request id is copied unchanged from the envelope into the command.
        return JsCommand(method, jsRequest.requestId, data)
    }

    /**
     * Envelope of every message. Because data uses StringJsonTransformer, a JSON object or array
     * in that field is kept as text for the second decoding pass.
     */
    @Serializable
    private data class JsRequest(
        val version: Int,
        val message: String,
        val requestId: String,
        @Serializable(StringJsonTransformer::class) val data: String?,
    )
}

/** Keeps the raw JSON of the `data` field as a string for later typed decoding. */
private object StringJsonTransformer : JsonTransformingSerializer<String>(String.serializer()) {
    /**
     * The element is re-serialized as a string, so an object {"a":1} becomes the text {"a":1}. A
     * JSON string value "x" becomes the text "x" with its quotes kept.
     */
    override fun transformDeserialize(element: JsonElement): JsonElement =
        JsonPrimitive(element.toString())
}
