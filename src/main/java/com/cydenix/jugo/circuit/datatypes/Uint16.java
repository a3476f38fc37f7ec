/*
 * Fixes Uint's bit size at 16, so Uint.valid bounds the value by 16 bits.
 */
package com.cydenix.jugo.circuit.datatypes;

import java.math.BigInteger;

public class Uint16 extends Uint {
    public Uint16(BigInteger value) {
        super(16, value);
    }
}
