/*
 * Checks the integer value types. Out-of-range values throw UnsupportedOperationException at
 * construction. toByteArray(true) gives the high byte first and false gives the low byte first.
 * getTypeAsString reports the lowercase type name.
 */
package com.cydenix.jugo.circuit.datatypes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.math.BigInteger;

import org.junit.Test;

public class IntTypeTest {

    @Test(expected = UnsupportedOperationException.class)
    public void int8RefusesAValueAboveItsRange() {
        // 128 is one above the signed 8-bit maximum of 127.
        new Int8(BigInteger.valueOf(128));
    }

    @Test(expected = UnsupportedOperationException.class)
    public void uint8RefusesANegativeValue() {
        new Uint8(BigInteger.valueOf(-1));
    }

    @Test
    public void valueBytesInBothOrders() {
        Int32 value = new Int32(BigInteger.valueOf(0x01020304));
        assertArrayEquals(new byte[] {1, 2, 3, 4}, value.toByteArray(true));
        assertArrayEquals(new byte[] {4, 3, 2, 1}, value.toByteArray(false));
        // Signed -2 is written in two's complement, fe ff with the low byte first.
        assertArrayEquals(new byte[] {(byte) 0xfe, (byte) 0xff}, new Int16(BigInteger.valueOf(-2)).toByteArray(false));
        // 65535, the unsigned 16-bit maximum, is accepted and written as ff ff.
        assertArrayEquals(new byte[] {(byte) 0xff, (byte) 0xff}, new Uint16(BigInteger.valueOf(65535)).toByteArray(true));
        assertEquals("uint16", new Uint16(BigInteger.ONE).getTypeAsString());
    }
}
