package com.cydenix.jugo.circuit.datatypes;

/**
 * Boolean type, one byte on the wire: 1 for true, 0 for false.
 */
public class Bool implements Type<Boolean> {
    public static final String TYPE_NAME = "bool";

    private boolean value;

    public Bool(boolean value) {
        this.value = value;
    }

    @Override
    public Boolean getValue() {
        return value;
    }

    @Override
    public String getTypeAsString() {
        return TYPE_NAME;
    }
}
