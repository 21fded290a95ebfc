/*
 * Answers a sloth command with a short hash for this app: the package name and its first signature
 * are joined by a space, hashed with SHA-256 and cut to 11 base64 characters. Any failure becomes
 * an "Error: ..." text sent back in place of the hash.
 */
package com.yandex.passport.internal.sloth.performers

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.ErrorCode
import com.yandex.passport.sloth.command.ParamsPerformer
import com.yandex.passport.sloth.command.StringResult
import com.yandex.passport.sloth.data.SlothParams
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Arrays
import result.Result

class AppSignaturePerformer(
    private val context: Context,
) : ParamsPerformer<Unit> {
    override suspend fun execute(
        params: SlothParams,
        commandData: Unit,
    ): Result<CommandResult, ErrorCode> {
        // Catching Throwable keeps execute from failing, so the error text travels in the same
        // StringResult a hash would.
        val hash = try {
            val packageName = context.packageName
            val packageManager = context.packageManager
            // Only the first entry of the signatures array is used; an empty array throws here and
            // ends up as the error text.
            val signature = packageManager.getPackageInfo(packageName,
                PackageManager.GET_SIGNATURES).signatures[0].toCharsString()
            hashSignature(packageName, signature)
        } catch (e: Throwable) {
            "Error: ${e.message}"
        }
        return Result.Success(StringResult(hash))
    }

    /** First 11 base64 characters of the SHA-256 of "<package> <signature>". */
    @SuppressLint("NewApi")
    private fun hashSignature(packageName: String, signature: String): String {
        val signatureWithPackage = "$packageName $signature"
        val digester: MessageDigest = MessageDigest.getInstance("SHA-256")
        digester.update(signatureWithPackage.toByteArray(StandardCharsets.UTF_8))
        val hash: ByteArray? = digester.digest()
        // Keeps 9 of the 32 digest bytes; 9 bytes are 72 bits, which base64 writes as exactly 12
        // characters with no padding.
        val hashBody: ByteArray = Arrays.copyOfRange(hash, 0, 9)
        val base64hash: String = Base64.encodeToString(hashBody, Base64.NO_PADDING or Base64.NO_WRAP)
        // Dropping the twelfth character leaves 11.
        return base64hash.substring(0, 11)
    }

    companion object
}
