/*
 * Converts between Java ints and fixed-width byte sequences of 1, 2, 3 or 4 bytes, in the byte
 * order chosen by the bigEdian flag, for single values and for arrays. The public array methods
 * size the output as length times width when encoding, or length divided by width when decoding.
 * They then hand it to private loops that pack or unpack each value at a running offset. Encoders
 * keep only the low width×8 bits of each int. Decoders narrower than 32 bits return unsigned
 * values, while the 32-bit decoders return a signed int. The class also reverses arrays in place
 * for Circuit.byteToBigInteger and boxes byte arrays into lists for InputArrayUtil.
 */
package com.cydenix.jugo.circuit;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CircuitEndoder {

    /**
     * With a width of one byte, byte order cannot matter, so the output is exactly as long as the
     * input.
     */
    public static final byte[] int8sToBytes(int[] arr, boolean bigEdian) {
        byte[] ret = new byte[arr.length * 1];
        int8sToBytes(arr, ret, bigEdian);
        return ret;
    }

    /**
     * Example: {0x1234} gives {0x12, 0x34} big-endian and {0x34, 0x12} little-endian; any bits
     * above 16 are dropped.
     */
    public static final byte[] int16sToBytes(int[] arr, boolean bigEdian) {
        byte[] ret = new byte[arr.length * 2];
        int16sToBytes(arr, ret, bigEdian);
        return ret;
    }

    public static final byte[] int24sToBytes(int[] arr, boolean bigEdian) {
        byte[] ret = new byte[arr.length * 3];
        int24sToBytes(arr, ret, bigEdian);
        return ret;
    }

    public static final byte[] int32sToBytes(int[] arr, boolean bigEdian) {
        byte[] ret = new byte[arr.length * 4];
        int32sToBytes(arr, ret, bigEdian);
        return ret;
    }

    /**
     * Both branches write the same byte because a single byte has no order; only the low 8 bits
     * are kept, so 300 is stored as 44 (0x2C).
     */
    private static void int8sToBytes(int[] arr, byte[] b, boolean bigEdian) {
        if (!bigEdian) {
            for (int i = 0, off = 0; i < arr.length; i++) {
                int ii = arr[i];
                b[off++] = (byte) ((ii) & 0xFF);
            }
        } else {
            for (int i = 0, off = 0; i < arr.length; i++) {
                int ii = arr[i];
                b[off++] = (byte) ((ii) & 0xFF);
            }

        }
    }

    /**
     * off advances by two per value, so value i lands in b[2i] and b[2i+1]; b must be at least 2 *
     * arr.length long.
     */
    private static void int16sToBytes(int[] arr, byte[] b, boolean bigEdian) {
        if (!bigEdian) {
            for (int i = 0, off = 0; i < arr.length; i++) {
                int ii = arr[i];
                b[off++] = (byte) ((ii) & 0xFF);
                b[off++] = (byte) ((ii >> 8) & 0xFF);
            }
        } else {
            for (int i = 0, off = 0; i < arr.length; i++) {
                int ii = arr[i];
                b[off++] = (byte) ((ii >> 8) & 0xFF);
                b[off++] = (byte) ((ii) & 0xFF);
            }

        }
    }

    /**
     * Example: 0x123456 is written as 56 34 12 little-endian and 12 34 56 big-endian; the top 8
     * bits are discarded, so a negative input loses its sign.
     */
    private static void int24sToBytes(int[] arr, byte[] b, boolean bigEdian) {
        if (!bigEdian) {
            for (int i = 0, off = 0; i < arr.length; i++) {
                int ii = arr[i];
                b[off++] = (byte) ((ii) & 0xFF);
                b[off++] = (byte) ((ii >> 8) & 0xFF);
                b[off++] = (byte) ((ii >> 16) & 0xFF);
            }
        } else {

            for (int i = 0, off = 0; i < arr.length; i++) {
                int ii = arr[i];
                b[off++] = (byte) ((ii >> 16) & 0xFF);
                b[off++] = (byte) ((ii >> 8) & 0xFF);
                b[off++] = (byte) ((ii) & 0xFF);
            }

        }
    }

    /**
     * All 32 bits are kept, so -1 becomes FF FF FF FF in either order.
     */
    private static void int32sToBytes(int[] arr, byte[] b, boolean bigEdian) {

        if (!bigEdian) {
            for (int i = 0, off = 0; i < arr.length; i++) {
                int ii = arr[i];
                b[off++] = (byte) ((ii) & 0xFF);
                b[off++] = (byte) ((ii >> 8) & 0xFF);
                b[off++] = (byte) ((ii >> 16) & 0xFF);
                b[off++] = (byte) ((ii >> 24) & 0xFF);
            }
        } else {
            for (int i = 0, off = 0; i < arr.length; i++) {
                int ii = arr[i];
                b[off++] = (byte) ((ii >> 24) & 0xFF);
                b[off++] = (byte) ((ii >> 16) & 0xFF);
                b[off++] = (byte) ((ii >> 8) & 0xFF);
                b[off++] = (byte) ((ii) & 0xFF);

            }

        }
    }

    /**
     * Each byte becomes one int from 0 to 255.
     */
    public static final int[] bytesToInt8s(byte[] arr, boolean bigEdian) {
        int[] ret = new int[arr.length / 1];
        bytesToInt8s(arr, ret, bigEdian);
        return ret;
    }

    /**
     * Integer division drops trailing bytes that do not fill a whole value: 5 bytes give 2 ints
     * and the fifth byte is ignored.
     */
    public static final int[] bytesToInt16s(byte[] arr, boolean bigEdian) {
        int[] ret = new int[arr.length / 2];
        bytesToInt16s(arr, ret, bigEdian);
        return ret;
    }

    public static final int[] bytesToInt24s(byte[] arr, boolean bigEdian) {
        int[] ret = new int[arr.length / 3];
        bytesToInt24s(arr, ret, bigEdian);
        return ret;
    }

    public static final int[] bytesToInt32s(byte[] arr, boolean bigEdian) {
        int[] ret = new int[arr.length / 4];
        bytesToInt32s(arr, ret, bigEdian);
        return ret;
    }

    private static void bytesToInt8s(byte[] b, int[] arr, boolean bigEdian) {
        if (!bigEdian) {
            for (int i = 0, off = 0; i < arr.length; i++) {
                int ii = (b[off++] & 0xFF);
                arr[i] = ii;
            }
        } else {
            for (int i = 0, off = 0; i < arr.length; i++) {
                int ii = (b[off++] & 0xFF);
                arr[i] = ii;
            }

        }
    }

    /**
     * The 0xFF and 0xFF00 masks cancel Java's sign extension of byte, so results lie in 0..65535;
     * little-endian {0xFF, 0xFF} gives 65535, not -1.
     */
    private static void bytesToInt16s(byte[] b, int[] arr, boolean bigEdian) {
        if (!bigEdian) {
            for (int i = 0, off = 0; i < arr.length; i++) {
                int ii = (b[off++] & 0xFF);
                ii = ii | ((b[off++] << 8) & 0xFF00);
                arr[i] = ii;
            }
        } else {
            for (int i = 0, off = 0; i < arr.length; i++) {
                int ii = ((b[off++] << 8) & 0xFF00) | (b[off++] & 0xFF);
                arr[i] = ii;
            }

        }
    }

    /**
     * The same masking keeps every result in 0..0xFFFFFF, so a negative value encoded by
     * int24sToBytes comes back positive.
     */
    private static void bytesToInt24s(byte[] b, int[] arr, boolean bigEdian) {
        if (!bigEdian) {
            for (int i = 0, off = 0; i < arr.length; i++) {
                int ii = (b[off++] & 0xFF);
                ii = ii | ((b[off++] << 8) & 0xFF00);
                ii = ii | ((b[off++] << 16) & 0xFF0000);
                arr[i] = ii;
            }
        } else {
            for (int i = 0, off = 0; i < arr.length; i++) {
                int ii = ((b[off++] << 16) & 0xFF0000);
                ii = ii | ((b[off++] << 8) & 0xFF00);
                ii = ii | ((b[off++]) & 0xFF);
                arr[i] = ii;
            }

        }
    }

    /**
     * The high byte is shifted by 24 without a mask, so its sign bit lands in bit 31 and the
     * result is the full signed int; big-endian FF FF FF FE gives -2.
     */
    private static void bytesToInt32s(byte[] b, int[] arr, boolean bigEdian) {
        if (!bigEdian) {
            for (int i = 0, off = 0; i < arr.length; i++) {
                int ii = (b[off++] & 0xFF);
                ii = ii | ((b[off++] << 8) & 0xFF00);
                ii = ii | ((b[off++] << 16) & 0xFF0000);
                ii = ii | (b[off++] << 24);
                arr[i] = ii;
            }
        } else {
            for (int i = 0, off = 0; i < arr.length; i++) {
                int ii = b[off++] << 24;
                ii = ii | ((b[off++] << 16) & 0xFF0000);
                ii = ii | ((b[off++] << 8) & 0xFF00);
                ii = ii | ((b[off++]) & 0xFF);
                arr[i] = ii;
            }

        }
    }

    /**
     * These single-value encoders give the same bytes as the array versions called with one
     * element.
     */
    public static final byte[] int8ToBytes(int val, boolean bigEdian) {
        byte[] result = new byte[1];
        if (!bigEdian) {
            result[0] = (byte) (val & 0xff);
        } else {
            result[0] = (byte) (val & 0xff);
        }
        return result;
    }

    public static final byte[] int16ToBytes(int val, boolean bigEdian) {
        byte[] result = new byte[2];
        if (!bigEdian) {
            result[0] = (byte) (val & 0xff);
            result[1] = (byte) (val >> 8 & 0xff);
        } else {
            // Big-endian puts the high byte first: 0x0102 becomes {0x01, 0x02}.
            result[0] = (byte) (val >> 8 & 0xff);
            result[1] = (byte) (val & 0xff);
        }
        return result;
    }

    public static final byte[] int24ToBytes(int val, boolean bigEdian) {
        byte[] result = new byte[3];
        if (!bigEdian) {
            result[0] = (byte) (val & 0xff);
            result[1] = (byte) (val >> 8 & 0xff);
            result[2] = (byte) (val >> 16 & 0xff);
        } else {
            // Slots are filled from the end, but the result still has the high byte first:
            // 0x123456 becomes {0x12, 0x34, 0x56}.
            result[2] = (byte) (val & 0xff);
            result[1] = (byte) (val >> 8 & 0xff);
            result[0] = (byte) (val >> 16 & 0xff);
        }
        return result;
    }

    public static final byte[] int32ToBytes(int val, boolean bigEdian) {
        // ByteBuffer.putInt writes in the buffer's configured order, and array() returns the
        // 4-byte backing array.
        ByteOrder bo = bigEdian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;
        return ByteBuffer.allocate(4).order(bo).putInt(val).array();
    }

    /**
     * Only b[0] is read, so extra bytes are ignored and an empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int bytesToInt8(byte[] b, boolean bigEdian) {

        if (!bigEdian) {
            int result = 0;
            int off = 0;
            int ii = (b[off++] & 0xFF);
            result = ii;
            return result;
        } else {
            int result = 0;
            int off = 0;
            int ii = (b[off++] & 0xFF);
            result = ii;
            return result;
        }

    }

    /**
     * Only the first two bytes are read and the result is unsigned: big-endian {0x80, 0x00} gives
     * 32768.
     */
    public static final int bytesToInt16(byte[] b, boolean bigEdian) {
        if (!bigEdian) {
            int off = 0;
            int ii = (b[off++] & 0xFF);
            ii = ii | ((b[off++] << 8) & 0xFF00);
            return ii;
        } else {
            int off = 0;
            int ii = ((b[off++] << 8) & 0xFF00) | (b[off++] & 0xFF);
            return ii;
        }

    }

    /**
     * Only the first three bytes are read, giving a value from 0 to 0xFFFFFF.
     */
    public static final int bytesToInt24(byte[] b, boolean bigEdian) {
        if (!bigEdian) {
            int off = 0;
            int ii = (b[off++] & 0xFF);
            ii = ii | ((b[off++] << 8) & 0xFF00);
            ii = ii | ((b[off++] << 16) & 0xFF0000);
            return ii;
        } else {
            int off = 0;
            int ii = ((b[off++] << 16) & 0xFF0000);
            ii = ii | ((b[off++] << 8) & 0xFF00);
            ii = ii | ((b[off++]) & 0xFF);
            return ii;
        }

    }

    /**
     * The result is signed: little-endian {0x00, 0x00, 0x00, 0x80} gives Integer.MIN_VALUE.
     */
    public static final int bytesToInt32(byte[] b, boolean bigEdian) {
        if (!bigEdian) {
            int off = 0;
            int ii = (b[off++] & 0xFF);
            ii = ii | ((b[off++] << 8) & 0xFF00);
            ii = ii | ((b[off++] << 16) & 0xFF0000);
            ii = ii | (b[off++] << 24);
            return ii;
        } else {
            int off = 0;
            int ii = b[off++] << 24;
            ii = ii | ((b[off++] << 16) & 0xFF0000);
            ii = ii | ((b[off++] << 8) & 0xFF00);
            ii = ii | ((b[off++]) & 0xFF);
            return ii;

        }
    }

    /**
     * Boxes each byte in order so that callers can addAll it to a List<Byte>; a null argument
     * throws NullPointerException at org.length.
     */
    public static List<Byte> byteToByte(byte[] org) {
        List<Byte> result = new ArrayList<>();
        for (int i = 0; i < org.length; i++) {
            result.add(org[i]);
        }

        return result;
    }

    /**
     * Swaps pairs from both ends inward and returns the same array object, so the argument itself
     * is changed; Circuit.byteToBigInteger reverses a copied slice, so its source data is left
     * untouched. {1,2,3} becomes {3,2,1}, and arrays of length 0 or 1 are returned unchanged.
     */
    public static byte[] reversal(byte[] srcByteArray) {
        for (int start = 0, end = srcByteArray.length - 1; start < end; start++, end--) {
            byte temp = srcByteArray[end];
            srcByteArray[end] = srcByteArray[start];
            srcByteArray[start] = temp;
        }
        return srcByteArray;
    }

    public static void test01(byte[] input) {
    }

    /**
     * Prints [1, 2, 3] through the varargs array that test03 receives.
     */
    public static void main(String[] args) {
        test03(1, 2, 3);

    }

    private static void test03(int... arr) {
        int[] b = arr;
        System.out.println(Arrays.toString(b));

    }

    private static void test02() {

    }

}
