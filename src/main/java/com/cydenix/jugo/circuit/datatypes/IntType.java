/*
 * Fixed-width integer value whose type name is the prefix joined with its bit size, such as
 * "int256". The constructor validates through the overridable valid method and throws for a bad
 * size or value. toByteArray then writes the value into exactly bitSize/8 bytes, padding negatives
 * with 0xff.
 */
package com.cydenix.jugo.circuit.datatypes;

import com.cydenix.jugo.circuit.CircuitEndoder;

import java.math.BigInteger;

public abstract class IntType extends NumericType {
    protected final BigInteger RADIX_NUM = new BigInteger("2");

    private int bitSize;

    private String typePrefix;

    public IntType(String typePrefix, int bitSize, BigInteger value) {
        super(typePrefix + bitSize, value);
        this.bitSize = bitSize;
        this.typePrefix = typePrefix;

        // valid is dispatched virtually, so a subclass such as Int adds its range check here;
        // RADIX_NUM is already set because field initializers run right after the super call.
        if (!valid(bitSize, value)) {
            throw new UnsupportedOperationException("Bitsize must be 8 bit aligned, and in range 0 < bitSize <= 256, or the value invalid.");
        }
    }

    public int getBitSize() {
        return bitSize;
    }

    public byte[] toByteArray() {
        return toByteArray(true);
    }

    public byte[] toByteArray(boolean bigEndian) {
        final int size = bitSize / 8;
        byte[] destByteArray = new byte[size];

        if (value.compareTo(BigInteger.ZERO) == -1) {
            // Negative values are sign-extended with 0xff
            for (int i = 0; i < destByteArray.length; i++) {
                destByteArray[i] = (byte) 0xff;
            }
        }

        byte[] srcByteArray = value.toByteArray();
        final int destLen = destByteArray.length;
        final int srcLen = srcByteArray.length;
        // BigInteger gives minimal big-endian two's complement bytes, sometimes with an extra sign
        // byte. For 255 in 8 bits, src is 2 bytes and diff is 1, so the leading byte is dropped; a
        // shorter source is right-aligned over the padding.
        int diff = (srcLen - destLen);
        int diffAbs = Math.abs(diff);

        if (bigEndian) {
            if (diff < 0) {
                System.arraycopy(srcByteArray, 0, destByteArray, diffAbs, srcLen);
            } else {
                System.arraycopy(srcByteArray, diffAbs, destByteArray, 0, destLen);
            }
        } else {
            // Copies from the start of the array that CircuitEndoder.reversal returns, either
            // truncating it or leaving the remaining padding at the end.
            srcByteArray = CircuitEndoder.reversal(srcByteArray);
            if (diff < 0) {
                System.arraycopy(srcByteArray, 0, destByteArray, 0, srcLen);
            } else {
                System.arraycopy(srcByteArray, 0, destByteArray, 0, destLen);
            }
        }

        return destByteArray;
    }

    public boolean isSinged() {
        if (Int.TYPE_NAME.equals(typePrefix)) {
            return true;
        }
        return false;
    }

    boolean valid(int bitSize, BigInteger value) {
        return isValidBitSize(bitSize) && isValidBitCount(bitSize, value);
    }

    static boolean isValidBitSize(int bitSize) {
        // Accepts 8, 16 and so on, up to MAX_BIT_LENGTH.
        return bitSize % 8 == 0 && bitSize > 0 && bitSize <= MAX_BIT_LENGTH;
    }

    private static boolean isValidBitCount(int bitSize, BigInteger value) {
        // bitCount counts the one bits, or the zero bits for negatives, rather than the bit
        // length.
        return value.bitCount() <= bitSize;
    }
}
