/*
 * Passes a fixed bit size of 64 to Int's constructor along with the given value.
 */
package com.cydenix.jugo.circuit.datatypes;

import java.math.BigInteger;

public class Int64 extends Int {
    public Int64(BigInteger value) {
        super(64, value);
    }
}
