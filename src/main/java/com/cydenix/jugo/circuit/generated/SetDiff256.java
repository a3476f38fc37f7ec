/*
 * Runs a two-party computation in which ALICE (ORG) and BOB (DST) each supply an Int32[][] of
 * dimensions 5 and 256, and each receives one Int32. Every callback is registered under the
 * instance's CIRCUIT_DIGEST. doCompute starts the task under that digest and returns the String
 * that startTask produces.
 */
package com.cydenix.jugo.circuit.generated;

import com.cydenix.jugo.circuit.Circuit;
import com.cydenix.jugo.circuit.InputCallback;
import com.cydenix.jugo.circuit.OutputCallback;
import com.cydenix.jugo.circuit.datatypes.Int32;
import com.cydenix.jugo.node.common.MPCTaskType;
import com.cydenix.jugo.node.exception.MPCException;
import com.cydenix.jugo.slice.common.NodeCommunicateMode;

import java.util.List;

public final class SetDiff256 extends Circuit {
	/**
	 * The constructor replaces this with pcbId, for this instance alone.
	 */
	public String CIRCUIT_DIGEST = "SetDiff-256";

	/**
	 * Unlike the void versions in the other circuits, this one returns startTask's result to the
	 * caller.
	 */
	public String doCompute(String roomId,String[] args, List<String> takerList, List<String> resultReceiverList) throws MPCException{
		return super.startTask(roomId,CIRCUIT_DIGEST,args,takerList,resultReceiverList);
	}
	public void setInputCallbackForORG(InputCallback<Int32[][]> callback) {
		// The dimensions are listed outer first: 5 arrays of 256 Int32 values. ALICE and BOB use
		// the same shape.
		int[] dimesionTpl = new int[] {5,256};
		callback.setDimesions(dimesionTpl);
		super.addInputCallback(callback, CIRCUIT_DIGEST, MPCTaskType.ALICE);
	}	public void setInputCallbackForDST(InputCallback<Int32[][]> callback) {
		int[] dimesionTpl = new int[] {5,256};
		callback.setDimesions(dimesionTpl);
		super.addInputCallback(callback, CIRCUIT_DIGEST, MPCTaskType.BOB);
	}	public void setOutputCallbackForORG(OutputCallback<Int32> callback) {
		int[] dimesionTpl = new int[] {};
		callback.setDimesions(dimesionTpl);
		super.addOutputCallback(callback, CIRCUIT_DIGEST, MPCTaskType.ALICE);
	}	public void setOutputCallbackForDST(OutputCallback<Int32> callback) {
		int[] dimesionTpl = new int[] {};
		callback.setDimesions(dimesionTpl);
		super.addOutputCallback(callback, CIRCUIT_DIGEST, MPCTaskType.BOB);
	}
	public SetDiff256(String pcbId,String user,String password,NodeCommunicateMode mode, String proxyEndpoint,String jugoEndpoint,String[] args) {
		// Field initializers run before the constructor body, so the "SetDiff-256" literal is
		// always overwritten, even when pcbId is null.
		super(user,password,mode,proxyEndpoint,jugoEndpoint,args);CIRCUIT_DIGEST = pcbId;
	}
}
