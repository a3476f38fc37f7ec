package com.cydenix.jugo.circuit.datatypes;

import java.math.BigInteger;

/**
 * Base of the numeric types: keeps the value and its type text, e.g. "int16" or "uint32".
 */
public abstract class NumericType implements Type<BigInteger> {

    private String type;

    protected BigInteger value;

    public NumericType(String type, BigInteger value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public BigInteger getValue() {
        return value;
    }

    @Override
    public String getTypeAsString() {
        return type;
    }
}
