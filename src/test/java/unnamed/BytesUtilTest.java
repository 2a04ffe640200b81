/*
 * Checks BytesUtil's protobuf merge, its hash helpers, and its UTF-8 checks and decoding.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.Timestamp;

import org.junit.Test;

public class BytesUtilTest {

    @Test
    public void hashesMergesAndReadsUtf8() {
        Timestamp a = Timestamp.newBuilder().setSeconds(5).setNanos(1).build();
        Timestamp b = Timestamp.newBuilder().setNanos(7).build();
        // b's seconds is 0, the default, so the merge keeps a's 5, while b's nanos of 7 replaces
        // 1.
        Timestamp merged = (Timestamp) BytesUtil.mergeMessage(a, b);
        assertEquals(5, merged.getSeconds());
        assertEquals(7, merged.getNanos());
        // a keeps its nanos, so the merge builds a new message instead of changing a.
        assertEquals(1, a.getNanos());

        byte[] text = "héllo".getBytes(BytesUtil.UTF8);
        assertTrue(BytesUtil.isValidUtf8(text));
        assertEquals("héllo", BytesUtil.decodeUtf8(text));
    }

    @Test
    public void hashRulesAndInvalidUtf8() {
        // Seeded with the length 2: (31 * 2 + 1) * 31 + 2.
        assertEquals(1955, BytesUtil.hashArray(new byte[] {1, 2}));
        // Bytes count as signed. The seed is the length 1, giving 31 * 1 + (-128) = -97.
        assertEquals(31 - 128, BytesUtil.hashArray(new byte[] {(byte) 0x80}));
        // 31 * 1 + (-31) = 0 is returned as 1, and so is the empty array, whose seed is 0. A zero
        // hash becomes 1.
        assertEquals(1, BytesUtil.hashArray(new byte[] {-31}));
        assertEquals(1, BytesUtil.hashArray(new byte[0]));
        assertEquals(Long.hashCode(0x123456789ABCDEFL), BytesUtil.hashLong(0x123456789ABCDEFL));
        // The high and low 32-bit halves are both 1, so they cancel out to 0.
        assertEquals(0, BytesUtil.hashLong(0x100000001L));
        assertEquals(1231, BytesUtil.hashBoolean(true));
        assertEquals(1237, BytesUtil.hashBoolean(false));
        // The first array ends halfway through a two-byte sequence. The byte 0xFF cannot appear
        // anywhere in UTF-8.
        assertFalse(BytesUtil.isValidUtf8(new byte[] {'a', (byte) 0xC3}));
        assertFalse(BytesUtil.isValidUtf8(new byte[] {(byte) 0xFF}));
    }
}
