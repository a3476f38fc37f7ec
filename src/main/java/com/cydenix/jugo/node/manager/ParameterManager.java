/*
 * Contract supplying a task's input bytes and a circuit digest; both calls may throw.
 */
package com.cydenix.jugo.node.manager;

public interface ParameterManager {

    public byte[] input(String taskId, String algorithmId, String[] forwardHostAddress) throws Exception;

    public String getCircuitDigest() throws Exception;

}
