/*
 * Static helpers for byte arrays and protobuf messages: polynomial hashes in the style of Java's
 * own hashCode methods, null checks, merging one MessageLite into another, and UTF-8 checks and
 * decoding.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLite;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class BytesUtil
{
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public static final Charset ISO88591 = Charset.forName("ISO-8859-1");
    /**
     * Shared empty array, plus a buffer and a protobuf input stream that both read from it.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final ByteBuffer EMPTY_BUFFER = ByteBuffer.wrap(BytesUtil.EMPTY_BYTES);	
    public static final CodedInputStream EMPTY_CODEC = CodedInputStream.newInstance(BytesUtil.EMPTY_BYTES);
    
    /**
     * Folds each byte into the running hash as 31 * h + b, starting from the given hash; for
     * example hash 2 with bytes {1, 2} gives 31 * 63 + 2 = 1955. Bytes are signed, so 0xFF adds
     * -1.
     */
    public static int hashBytes(final int hash, final byte[] bytes, final int offset, final int length) {
        int j = offset;
        int result = hash;
        while (j < offset + length) {
            result = 31 * result + bytes[j];
            ++j;
        }
        return result;
    }
    
    public static int hashLong(final long n) {
        // XORs the high 32 bits into the low 32, as Long.hashCode does.
        return (int)(n ^ n >>> 32);
    }
    
    public static int hashBoolean(final boolean b) {
        // The same two constants that Boolean.hashCode uses.
        return b ? 1231 : 1237;
    }
    
    public static int hashArray(final byte[] array) {
        final int length = array.length;
        // Seeded with the length, and a result of 0 is turned into 1, so 0 is never returned; for
        // example an empty array hashes to 0 and then returns 1.
        final int hashBytes = hashBytes(length, array, 0, length);
        if (hashBytes != 0) {
            return hashBytes;
        }
        return 1;
    }
    
    public static <T> T requireNonNull(final T t) {
        if (t == null) {
            throw new NullPointerException();
        }
        return t;
    }
    
    /**
     * Both arguments must be MessageLite, or a ClassCastException is thrown. The second node is merged
     * over a builder made from the first.
     */
    public static Object mergeMessage(final Object destination, final Object source) {
        final MessageLite.Builder builder = ((MessageLite) destination).toBuilder();
        builder.mergeFrom((MessageLite) source);
        return builder.build();
    }
    
    public static <T> T requireNonNull(final T t, final String message) {
        if (t == null) {
            throw new NullPointerException(message);
        }
        return t;
    }
    
    public static boolean isFalse(final MessageLite node) {
        // Returns false for every argument, including null.
        return false;
    }
    
    public static boolean isValidUtf8(final byte[] array) {
        return Internal.isValidUtf8(array);
    }
    
    public static String decodeUtf8(final byte[] array) {
		// Malformed byte sequences are replaced with U+FFFD instead of throwing, as new
		// String(byte[], Charset) does.
		return new String(array, BytesUtil.UTF8);
	}
}
