/*
 * Derives numeric hashes from a string's UTF-8 bytes by truncating an MD5 or SHA-1 digest.
 */
package app.histogram;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {
    public static long hashMd5(String str) {
        byte[] strBuf = null;
        try {
            strBuf = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            // Reads the first 8 digest bytes as a big-endian long; ExponentialHistogram uses this
            // as its bucket hash.
            return ByteBuffer.wrap(strBuf)
                    .order(ByteOrder.BIG_ENDIAN)
                    .getLong();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Checked failures are rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static int hashSha1(String str) {
        byte[] strBuf = null;
        try {
            strBuf = MessageDigest.getInstance("SHA-1").digest(str.getBytes("UTF-8"));
            // Reads only the first 4 digest bytes, in little-endian order, as an int.
            return ByteBuffer.wrap(strBuf)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .getInt();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
