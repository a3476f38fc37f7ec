package com.cydenix.jugo.circuit.datatypes;

import java.math.BigInteger;

/**
 * Fixes Uint's bit size at 8, so Uint.valid bounds the value by 8 bits.
 */
public class Uint8 extends Uint {
    public Uint8(BigInteger value) {
        super(8, value);
    }
}
