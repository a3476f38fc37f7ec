/*
 * Contract for circuit values exposing a typed value, its type name and a 256-bit limit.
 */
package com.cydenix.jugo.circuit.datatypes;

/**
 * Type definition.
 */
public interface Type<T> {

    int MAX_BIT_LENGTH = 256;
    int MAX_BYTE_LENGTH = MAX_BIT_LENGTH / 8;

    T getValue();

    String getTypeAsString();
}
