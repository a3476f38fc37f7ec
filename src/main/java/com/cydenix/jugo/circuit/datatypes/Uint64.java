/*
 * Fixes Uint's bit size at 64, so Uint.valid bounds the value by 64 bits.
 */
package com.cydenix.jugo.circuit.datatypes;

import java.math.BigInteger;

public class Uint64 extends Uint {
    public Uint64(BigInteger value) {
        super(64, value);
    }
}
