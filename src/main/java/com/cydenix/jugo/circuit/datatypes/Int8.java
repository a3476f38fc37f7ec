/*
 * Passes a fixed bit size of 8 to Int's constructor along with the given value.
 */
package com.cydenix.jugo.circuit.datatypes;

import java.math.BigInteger;

public class Int8 extends Int {
    public Int8(BigInteger value) {
        super(8, value);
    }
}
