/*
 * Passes a fixed bit size of 32 to Int's constructor along with the given value.
 */
package com.cydenix.jugo.circuit.datatypes;

import java.math.BigInteger;

public class Int32 extends Int {
    public Int32(BigInteger value) {
        super(32, value);
    }
}
