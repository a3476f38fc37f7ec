/*
 * Fixes Uint's bit size at 32, so Uint.valid bounds the value by 32 bits.
 */
package com.cydenix.jugo.circuit.datatypes;

import java.math.BigInteger;

public class Uint32 extends Uint {
    public Uint32(BigInteger value) {
        super(32, value);
    }
}
