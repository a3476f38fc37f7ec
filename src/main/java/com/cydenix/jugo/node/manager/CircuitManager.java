/*
 * Maps an algorithm id to a local location; DefaultCircuitManager returns a file path.
 */
package com.cydenix.jugo.node.manager;

public interface CircuitManager{
    String getLocal(String algorithmId);
}
