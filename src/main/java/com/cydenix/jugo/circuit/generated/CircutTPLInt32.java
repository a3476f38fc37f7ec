/*
 * Runs one two-party computation in which each side supplies and receives a single Int32. The
 * constructor passes the connection settings to the base Circuit. Each of the four callback
 * setters gives its callback an empty dimension array and registers it under the constant
 * CIRCUIT_DIGEST, for ALICE (ORG) or BOB (DST). doCompute starts the task under that same digest.
 * Hello converts one Int32 to and from bytes.
 */
package com.cydenix.jugo.circuit.generated;

import com.google.common.primitives.Bytes;
import com.cydenix.jugo.circuit.Circuit;
import com.cydenix.jugo.circuit.CircuitEndoder;
import com.cydenix.jugo.circuit.InputCallback;
import com.cydenix.jugo.circuit.OutputCallback;
import com.cydenix.jugo.circuit.Structure;
import com.cydenix.jugo.circuit.datatypes.Int32;
import com.cydenix.jugo.node.common.MPCTaskType;
import com.cydenix.jugo.node.exception.MPCException;
import com.cydenix.jugo.slice.common.NodeCommunicateMode;

import java.beans.ConstructorProperties;
import java.util.ArrayList;
import java.util.List;

public final class CircutTPLInt32 extends Circuit {
	public static final String CIRCUIT_DIGEST = "$CIRCUIT_DIGEST";

	@Structure
	public static class Hello {
	/**
	 * Number of bytes the last fromByte call consumed, which is 4 after a decode. A caller that
	 * parses several structures in a row reads it through get__srcPos to move its own offset
	 * forward.
	 */
	private int __srcPos = 0;

		private Int32 int32;
	
		/**
		 * A null int32 is written as four zero bytes, the width that fromByte reads.
		 */
		public byte[] toByte() {
		    List<Byte> result = new ArrayList<>();
		    if(int32 != null) {
						result.addAll(CircuitEndoder.byteToByte(int32.toByteArray(false)));
		    } else {
						result.addAll(CircuitEndoder.byteToByte(new byte[BYTE_SIZE_32_BIT]));
		    }
			byte[] finalResult = Bytes.toArray(result);
			return finalResult;
		}
		/**
		 * Reads the first 4 bytes of input, whatever follows them. The trailing true is passed for
		 * every signed type in these files and false for every unsigned one, so it selects how
		 * byteToBigInteger interprets the bytes.
		 */
		public Hello fromByte(byte[] input) {
			int srcPos = 0;
			int dstLen = 0;
				dstLen =  4;
				int32  = new Int32(byteToBigInteger(input, srcPos, dstLen, true));
				srcPos += dstLen;
		    __srcPos = srcPos;
			return this;
		}
		public void set__srcPos(int __srcPos) {
			this.__srcPos = __srcPos;
		}
		public void setInt32(Int32 int32) {
			this.int32 = int32;
		}
		public int get__srcPos() {
			return __srcPos;
		}
		public Int32 getInt32() {
			return int32;
		}
		@ConstructorProperties({ "__srcPos", "int32" })
		public Hello(int __srcPos, Int32 int32) {
			this.__srcPos = __srcPos;			this.int32 = int32;
		}
		public Hello() {
		}

	}
	/**
	 * Room, arguments, taker list and receiver list go to startTask unchanged. Its String result,
	 * which SetDiff256 returns, is dropped here.
	 */
	public void doCompute(String roomId,String[] args, List<String> takerList, List<String> resultReceiverList) throws MPCException{
		super.startTask(roomId,CIRCUIT_DIGEST,args,takerList,resultReceiverList);
	}
	/**
	 * In every setter of this class, ORG maps to MPCTaskType.ALICE and DST to BOB. An empty
	 * dimension array goes with a plain Int32, as {3} goes with Int32[] in JavaTest.
	 */
	public void setInputCallbackForORG(InputCallback<Int32> callback) {
		int[] dimesionTpl = new int[] {};
		callback.setDimesions(dimesionTpl);
		super.addInputCallback(callback, CIRCUIT_DIGEST, MPCTaskType.ALICE);
	}	public void setInputCallbackForDST(InputCallback<Int32> callback) {
		int[] dimesionTpl = new int[] {};
		callback.setDimesions(dimesionTpl);
		super.addInputCallback(callback, CIRCUIT_DIGEST, MPCTaskType.BOB);
	}	public void setOutputCallbackORG(OutputCallback<Int32> callback) {
		int[] dimesionTpl = new int[] {};
		callback.setDimesions(dimesionTpl);
		super.addOutputCallback(callback, CIRCUIT_DIGEST, MPCTaskType.ALICE);
	}	public void setOutputCallbackDST(OutputCallback<Int32> callback) {
		int[] dimesionTpl = new int[] {};
		callback.setDimesions(dimesionTpl);
		super.addOutputCallback(callback, CIRCUIT_DIGEST, MPCTaskType.BOB);
	}
	public CircutTPLInt32(String user,String password,NodeCommunicateMode mode, String proxyEndpoint,String jugoEndpoint,String[] args) {
		super(user,password,mode,proxyEndpoint,jugoEndpoint,args);
	}
}
