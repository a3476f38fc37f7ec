/*
 * Passes a fixed bit size of 16 to Int's constructor along with the given value.
 */
package com.cydenix.jugo.circuit.datatypes;

import java.math.BigInteger;

public class Int16 extends Int {
    public Int16(BigInteger value) {
        super(16, value);
    }
}
