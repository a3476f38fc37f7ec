/*
 * Runs a two-party computation whose digest is supplied per instance, and defines four structures
 * that encode to and from bytes. In each structure, toByte concatenates the field encodings in
 * declaration order, and fromByte reads them back in that order with a fixed width per primitive,
 * storing the total consumed in __srcPos. A nested structure is decoded from a copy of the
 * remaining bytes, and the parent then advances by the child's __srcPos. The callback setters
 * register ALICE (ORG) and BOB (DST) inputs and outputs under CIRCUIT_DIGEST, which doCompute also
 * passes to startTask.
 */
package com.cydenix.jugo.circuit.generated;

import com.google.common.primitives.Bytes;
import com.cydenix.jugo.circuit.CircuitEndoder;
import com.cydenix.jugo.circuit.InputCallback;
import com.cydenix.jugo.circuit.OutputCallback;
import com.cydenix.jugo.circuit.Structure;
import com.cydenix.jugo.circuit.datatypes.Bool;
import com.cydenix.jugo.circuit.datatypes.Int16;
import com.cydenix.jugo.circuit.datatypes.Int32;
import com.cydenix.jugo.circuit.datatypes.Int64;
import com.cydenix.jugo.circuit.datatypes.Int8;
import com.cydenix.jugo.circuit.datatypes.Uint16;
import com.cydenix.jugo.circuit.datatypes.Uint32;
import com.cydenix.jugo.circuit.datatypes.Uint64;
import com.cydenix.jugo.circuit.datatypes.Uint8;
import com.cydenix.jugo.node.common.MPCTaskType;
import com.cydenix.jugo.node.exception.MPCException;
import com.cydenix.jugo.slice.common.NodeCommunicateMode;

import java.beans.ConstructorProperties;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public final class JavaTest extends com.cydenix.jugo.circuit.Circuit {
	/**
	 * Not final. The constructor assigns algId here, for this instance alone.
	 */
	public String CIRCUIT_DIGEST;

	@Structure
	public static class Point {
	/**
	 * Set by fromByte to the bytes consumed (8 for a Point). Circle and Full read it to find where
	 * the next field starts.
	 */
	private int __srcPos = 0;

		private Int32 x;
		private Int32 y;
		/**
		 * x comes before y, the same order fromByte reads them. Both fields must be set, since
		 * each is dereferenced without a null check.
		 */
		public byte[] toByte() {
		    List<Byte> result = new ArrayList<>();
						result.addAll(CircuitEndoder.byteToByte(x.toByteArray(false)));
						result.addAll(CircuitEndoder.byteToByte(y.toByteArray(false)));
			byte[] finalResult = Bytes.toArray(result);
			return finalResult;
		}
		/**
		 * Two signed 4-byte reads at offsets 0 and 4 leave srcPos at 8. Any bytes after those are
		 * ignored, which is what lets a parent pass its whole remaining tail.
		 */
		public Point fromByte(byte[] input) {
			int srcPos = 0;
			int dstLen = 0;
			byte[] tempByteArray = null;
							dstLen =  4;
				x = new Int32(byteToBigInteger(input, srcPos, dstLen, true));
				srcPos += dstLen;
							dstLen =  4;
				y = new Int32(byteToBigInteger(input, srcPos, dstLen, true));
				srcPos += dstLen;
		    __srcPos = srcPos;
			return this;
		}
		public void set__srcPos(int __srcPos) {
			this.__srcPos = __srcPos;
		}
		public void setX(Int32 x) {
			this.x = x;
		}
		public void setY(Int32 y) {
			this.y = y;
		}
		public int get__srcPos() {
			return __srcPos;
		}
		public Int32 getX() {
			return x;
		}
		public Int32 getY() {
			return y;
		}
		@ConstructorProperties({ "__srcPos", "x", "y" })
		public Point(int __srcPos, Int32 x, Int32 y) {
			this.__srcPos = __srcPos;			this.x = x;			this.y = y;
		}
		public Point() {
		}

	}
	@Structure
	public static class Circle {
	private int __srcPos = 0;

		private Point p;
		private Uint32 radius;
		/**
		 * The Point bytes are appended with no length prefix. A decoder can only find radius
		 * because Point's fixed widths make it consume exactly 8 bytes.
		 */
		public byte[] toByte() {
		    List<Byte> result = new ArrayList<>();
						result.addAll(CircuitEndoder.byteToByte(p.toByte()));
						result.addAll(CircuitEndoder.byteToByte(radius.toByteArray(false)));
			byte[] finalResult = Bytes.toArray(result);
			return finalResult;
		}
		/**
		 * Worked example: the Point takes bytes 0 to 7 and radius takes bytes 8 to 11, so __srcPos
		 * ends at 12.
		 */
		public Circle fromByte(byte[] input) {
			int srcPos = 0;
			int dstLen = 0;
			byte[] tempByteArray = null;
										// Copies everything from srcPos to the end so that Point
										// can decode starting at index 0. Point reads only what it
										// needs, and its __srcPos tells how far to move here.
										tempByteArray = new byte[input.length - srcPos];
					  System.arraycopy(input, srcPos, tempByteArray, 0, tempByteArray.length);
					p = new Point().fromByte(tempByteArray);
					dstLen = p.get__srcPos();
					srcPos += dstLen;
									dstLen =  4;
				// Passes false because radius is unsigned, unlike the signed Int32 fields of
				// Point.
				radius = new Uint32(byteToBigInteger(input, srcPos, dstLen, false));
				srcPos += dstLen;
		    __srcPos = srcPos;
			return this;
		}
		public void set__srcPos(int __srcPos) {
			this.__srcPos = __srcPos;
		}
		public void setP(Point p) {
			this.p = p;
		}
		public void setRadius(Uint32 radius) {
			this.radius = radius;
		}
		public int get__srcPos() {
			return __srcPos;
		}
		public Point getP() {
			return p;
		}
		public Uint32 getRadius() {
			return radius;
		}
		@ConstructorProperties({ "__srcPos", "p", "radius" })
		public Circle(int __srcPos, Point p, Uint32 radius) {
			this.__srcPos = __srcPos;			this.p = p;			this.radius = radius;
		}
		public Circle() {
		}

	}
	@Structure
	public static class Full {
	private int __srcPos = 0;

		private Bool a;
		private Int8 b;
		private Uint8 c;
		private Int16 d;
		private Uint16 e;
		private Int32 f;
		private Uint32 g;
		private Int64 h;
		private Uint64 i;
		/**
		 * Both arrays start as 1 by 1 with null elements. fromByte fills index [0][0] in place, so
		 * an array given to setJ or setCircle must be at least 1 by 1.
		 */
		private Int64[][] j = new Int64[1][1];
		private Point t;
		private Circle[][] circle = new Circle[1][1];
		/**
		 * Every field, including j[0][0] and circle[0][0], must be non-null, because each is
		 * dereferenced directly. The order here is the order fromByte reads.
		 */
		public byte[] toByte() {
		    List<Byte> result = new ArrayList<>();
						// Writes a single byte for the flag, 1 for true and 0 for false.
						result.add((byte)(a.getValue() ? 0x1 : 0x0));
						result.addAll(CircuitEndoder.byteToByte(b.toByteArray(false)));
						result.addAll(CircuitEndoder.byteToByte(c.toByteArray(false)));
						result.addAll(CircuitEndoder.byteToByte(d.toByteArray(false)));
						result.addAll(CircuitEndoder.byteToByte(e.toByteArray(false)));
						result.addAll(CircuitEndoder.byteToByte(f.toByteArray(false)));
						result.addAll(CircuitEndoder.byteToByte(g.toByteArray(false)));
						result.addAll(CircuitEndoder.byteToByte(h.toByteArray(false)));
						result.addAll(CircuitEndoder.byteToByte(i.toByteArray(false)));
				// The bounds are fixed at 1, so only element [0][0] is encoded, whatever size
				// array setJ was given. The circle loop below works the same way.
				for (int i1 = 0; i1 < 1; i1++) {
			    			for (int i2 = 0; i2 < 1; i2++) {
						result.addAll(CircuitEndoder.byteToByte(j[i1][i2].toByteArray(false)));
						}
			}
						result.addAll(CircuitEndoder.byteToByte(t.toByte()));
				for (int i1 = 0; i1 < 1; i1++) {
			    			for (int i2 = 0; i2 < 1; i2++) {
						result.addAll(CircuitEndoder.byteToByte(circle[i1][i2].toByte()));
						}
			}
			byte[] finalResult = Bytes.toArray(result);
			return finalResult;
		}
		/**
		 * Worked example of the widths read: flag 1, b 1, c 1, d 2, e 2, f 4, g 4, h 8, i 8 makes
		 * 31 bytes. j[0][0] adds 8 (39), t adds 8 (47) and circle[0][0] adds 12 (59), so __srcPos
		 * ends at 59.
		 */
		public Full fromByte(byte[] input) {
			int srcPos = 0;
			int dstLen = 0;
			byte[] tempByteArray = null;
							dstLen = 1;
				// Only a byte equal to exactly 1 decodes as true; any other value gives false.
				// Empty input throws ArrayIndexOutOfBoundsException here.
				a = new Bool(input[srcPos]==1);
				srcPos += dstLen;
							dstLen =  1;
				b = new Int8(byteToBigInteger(input, srcPos, dstLen, true));
				srcPos += dstLen;
							dstLen =  1;
				c = new Uint8(byteToBigInteger(input, srcPos, dstLen, false));
				srcPos += dstLen;
							dstLen =  2;
				d = new Int16(byteToBigInteger(input, srcPos, dstLen, true));
				srcPos += dstLen;
							dstLen =  2;
				e = new Uint16(byteToBigInteger(input, srcPos, dstLen, false));
				srcPos += dstLen;
							dstLen =  4;
				f = new Int32(byteToBigInteger(input, srcPos, dstLen, true));
				srcPos += dstLen;
							dstLen =  4;
				g = new Uint32(byteToBigInteger(input, srcPos, dstLen, false));
				srcPos += dstLen;
							dstLen =  8;
				h = new Int64(byteToBigInteger(input, srcPos, dstLen, true));
				srcPos += dstLen;
							dstLen =  8;
				i = new Uint64(byteToBigInteger(input, srcPos, dstLen, false));
				srcPos += dstLen;
				for (int i1 = 0; i1 < 1; i1++) {
			    			for (int i2 = 0; i2 < 1; i2++) {
									dstLen =  8;
				j[i1][i2] = new Int64(byteToBigInteger(input, srcPos, dstLen, true));
				srcPos += dstLen;
						}
			}
								// Same approach as in Circle: t decodes from a copy of the
								// remaining tail, and its __srcPos of 8 moves srcPos forward.
								tempByteArray = new byte[input.length - srcPos];
					  System.arraycopy(input, srcPos, tempByteArray, 0, tempByteArray.length);
					t = new Point().fromByte(tempByteArray);
					dstLen = t.get__srcPos();
					srcPos += dstLen;
				for (int i1 = 0; i1 < 1; i1++) {
			    			for (int i2 = 0; i2 < 1; i2++) {
												// Each element gets a fresh copy of the tail from
												// srcPos. The Circle's consumed count of 12 moves
												// the offset before the next element.
												byte[] tmp = new byte[input.length - srcPos];
					  System.arraycopy(input, srcPos, tmp, 0, tmp.length);
					Circle tmpInstance = new Circle().fromByte(tmp);
					dstLen = tmpInstance.get__srcPos();
					circle[i1][i2] = tmpInstance;
					srcPos += dstLen;
						}
			}
		    __srcPos = srcPos;
			return this;
		}
		public void set__srcPos(int __srcPos) {
			this.__srcPos = __srcPos;
		}
		public void setA(Bool a) {
			this.a = a;
		}
		public void setB(Int8 b) {
			this.b = b;
		}
		public void setC(Uint8 c) {
			this.c = c;
		}
		public void setD(Int16 d) {
			this.d = d;
		}
		public void setE(Uint16 e) {
			this.e = e;
		}
		public void setF(Int32 f) {
			this.f = f;
		}
		public void setG(Uint32 g) {
			this.g = g;
		}
		public void setH(Int64 h) {
			this.h = h;
		}
		public void setI(Uint64 i) {
			this.i = i;
		}
		public void setJ(Int64[][] j) {
			this.j = j;
		}
		public void setT(Point t) {
			this.t = t;
		}
		public void setCircle(Circle[][] circle) {
			this.circle = circle;
		}
		public int get__srcPos() {
			return __srcPos;
		}
		public Bool getA() {
			return a;
		}
		public Int8 getB() {
			return b;
		}
		public Uint8 getC() {
			return c;
		}
		public Int16 getD() {
			return d;
		}
		public Uint16 getE() {
			return e;
		}
		public Int32 getF() {
			return f;
		}
		public Uint32 getG() {
			return g;
		}
		public Int64 getH() {
			return h;
		}
		public Uint64 getI() {
			return i;
		}
		public Int64[][] getJ() {
			return j;
		}
		public Point getT() {
			return t;
		}
		public Circle[][] getCircle() {
			return circle;
		}
		@ConstructorProperties({ "__srcPos", "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "t", "circle" })
		public Full(int __srcPos, Bool a, Int8 b, Uint8 c, Int16 d, Uint16 e, Int32 f, Uint32 g, Int64 h, Uint64 i, Int64[][] j, Point t, Circle[][] circle) {
			this.__srcPos = __srcPos;			this.a = a;			this.b = b;			this.c = c;			this.d = d;			this.e = e;			this.f = f;			this.g = g;			this.h = h;			this.i = i;			this.j = j;			this.t = t;			this.circle = circle;
		}
		public Full() {
		}

	}
	/**
	 * Inside JavaTest this nested Circuit shadows com.cydenix.jugo.circuit.Circuit, which is why the
	 * outer class names its base type fully qualified. It decodes one 2-byte unsigned value.
	 */
	@Structure
	public static class Circuit {
	private int __srcPos = 0;

		private Uint16 mm;
		/**
		 * mm is the only field written, so it must be set before this call.
		 */
		public byte[] toByte() {
		    List<Byte> result = new ArrayList<>();
						result.addAll(CircuitEndoder.byteToByte(mm.toByteArray(false)));
			byte[] finalResult = Bytes.toArray(result);
			return finalResult;
		}
		public Circuit fromByte(byte[] input) {
			int srcPos = 0;
			int dstLen = 0;
			byte[] tempByteArray = null;
							dstLen =  2;
				mm = new Uint16(byteToBigInteger(input, srcPos, dstLen, false));
				srcPos += dstLen;
		    __srcPos = srcPos;
			return this;
		}
		public void set__srcPos(int __srcPos) {
			this.__srcPos = __srcPos;
		}
		public void setMm(Uint16 mm) {
			this.mm = mm;
		}
		public int get__srcPos() {
			return __srcPos;
		}
		public Uint16 getMm() {
			return mm;
		}
		@ConstructorProperties({ "__srcPos", "mm" })
		public Circuit(int __srcPos, Uint16 mm) {
			this.__srcPos = __srcPos;			this.mm = mm;
		}
		public Circuit() {
		}

	}
	/**
	 * Uses the digest assigned in the constructor, the same one that every callback registration
	 * received.
	 */
	public void doCompute(String roomId,String[] args, List<String> takerList, List<String> resultReceiverList) throws MPCException{
		super.startTask(roomId,CIRCUIT_DIGEST,args,takerList,resultReceiverList);
	}
	public void setInputCallbackForORG(InputCallback<Full> callback) {
		int[] dimesionTpl = new int[] {};
		callback.setDimesions(dimesionTpl);
		super.addInputCallback(callback, CIRCUIT_DIGEST, MPCTaskType.ALICE);
	}	public void setInputCallbackForDST(InputCallback<Int32[]> callback) {
		int[] dimesionTpl = new int[] {3};
		callback.setDimesions(dimesionTpl);
		super.addInputCallback(callback, CIRCUIT_DIGEST, MPCTaskType.BOB);
	}	public void setOutputCallbackForORG(OutputCallback<Full> callback) {
		int[] dimesionTpl = new int[] {};
		callback.setDimesions(dimesionTpl);
		super.addOutputCallback(callback, CIRCUIT_DIGEST, MPCTaskType.ALICE);
	}	public void setOutputCallbackForDST(OutputCallback<Full> callback) {
		int[] dimesionTpl = new int[] {};
		callback.setDimesions(dimesionTpl);
		super.addOutputCallback(callback, CIRCUIT_DIGEST, MPCTaskType.BOB);
	}
	public JavaTest(String algId,String user,String password,NodeCommunicateMode mode, String proxyEndpoint,String jugoEndpoint,String[] args) {
		// algId is stored after the base constructor returns, so any later registration or
		// doCompute on this instance uses it.
		super(user,password,mode,proxyEndpoint,jugoEndpoint,args);CIRCUIT_DIGEST = algId;
	}
}
