/*
 * Checks that CircuitEndoder packs int arrays into 16-bit and 32-bit byte sequences and unpacks
 * them again. The boolean picks the byte order: false puts the low byte first, true puts the high
 * byte first. Decoding with the same flag restores the original values.
 */
package com.cydenix.jugo.circuit;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class CircuitEndoderTest {

    @Test
    public void int16ArraysToBytesAndBackInBothOrders() {
        int[] values = {0x0102, 0xfffe};
        // With false, 0x0102 becomes 02 01 and 0xfffe becomes fe ff, so only the low 16 bits of
        // each int are written.
        assertArrayEquals(new byte[] {2, 1, (byte) 0xfe, (byte) 0xff}, CircuitEndoder.int16sToBytes(values, false));
        assertArrayEquals(new byte[] {1, 2, (byte) 0xff, (byte) 0xfe}, CircuitEndoder.int16sToBytes(values, true));
        assertArrayEquals(values, CircuitEndoder.bytesToInt16s(CircuitEndoder.int16sToBytes(values, false), false));
        assertArrayEquals(values, CircuitEndoder.bytesToInt16s(CircuitEndoder.int16sToBytes(values, true), true));
    }

    @Test
    public void int32ArraysToBytesAndBackInBothOrders() {
        int[] values = {0x01020304, -2};
        // -2 is 0xfffffffe as a 32-bit int, so low-byte-first order gives fe ff ff ff.
        assertArrayEquals(new byte[] {4, 3, 2, 1, (byte) 0xfe, -1, -1, -1}, CircuitEndoder.int32sToBytes(values, false));
        assertArrayEquals(new byte[] {1, 2, 3, 4, -1, -1, -1, (byte) 0xfe}, CircuitEndoder.int32sToBytes(values, true));
        assertArrayEquals(values, CircuitEndoder.bytesToInt32s(CircuitEndoder.int32sToBytes(values, false), false));
        assertArrayEquals(values, CircuitEndoder.bytesToInt32s(CircuitEndoder.int32sToBytes(values, true), true));
    }
}
