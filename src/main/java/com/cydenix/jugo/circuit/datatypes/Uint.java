package com.cydenix.jugo.circuit.datatypes;

import java.math.BigInteger;

/**
 * Unsigned int type.
 */
public class Uint extends IntType {
    public static final String TYPE_NAME = "uint";

    public Uint(BigInteger value) {
        this(256, value);
    }

    protected Uint(int bitSize, BigInteger value) {
        super(TYPE_NAME, bitSize, value);
    }

    @Override
    boolean valid(int bitSize, BigInteger value) {
        // Unsigned range of bitSize bits, both ends accepted: for 8 bits, 0 to 2^8 - 1 = 255.
        final BigInteger max = RADIX_NUM.pow(bitSize).subtract(BigInteger.ONE);
        return super.valid(bitSize, value)
                && BigInteger.ZERO.compareTo(value) != 1 && max.compareTo(value) != -1;
    }
}
