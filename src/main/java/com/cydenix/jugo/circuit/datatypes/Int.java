/*
 * Signed integer value type, 256 bits wide by default, that adds a two's-complement range check to
 * IntType's validation.
 */
package com.cydenix.jugo.circuit.datatypes;

import java.math.BigInteger;

/**
 * Signed int type.
 */
public class Int extends IntType {
    public static final String TYPE_NAME = "int";

    public static final Int DEFAULT = new Int(BigInteger.ZERO);

    public Int(BigInteger value) {
        this(256, value);
    }

    protected Int(int bitSize, BigInteger value) {
        super(TYPE_NAME, bitSize, value);
    }

    @Override
    boolean valid(int bitSize, BigInteger value) {
        // For bitSize 8, max is 2^7-1 = 127 and min is -128, and the value must lie in that
        // inclusive range.
        final BigInteger max = RADIX_NUM.pow(bitSize - 1).subtract(BigInteger.ONE);
        final BigInteger min = max.negate().subtract(BigInteger.ONE);
        return super.valid(bitSize, value)
                && min.compareTo(value) != 1 && max.compareTo(value) != -1;
    }
}
