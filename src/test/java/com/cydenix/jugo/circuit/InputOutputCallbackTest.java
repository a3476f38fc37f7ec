/*
 * Exercises InputCallback.input and OutputCallback.result directly, with no network. Inputs always
 * returns one fixed value and keeps its failures; Results keeps every decoded result or throwable
 * in call order. The tests cover: little-endian encoding of an int16 array; unsigned decoding; a
 * shape mismatch and a short buffer each going to onFailure; arrays of structs; a six-dimension
 * struct array; and unset struct fields written as zeroes.
 */
package com.cydenix.jugo.circuit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.common.primitives.Bytes;
import com.cydenix.jugo.circuit.datatypes.Bool;
import com.cydenix.jugo.circuit.datatypes.Int16;
import com.cydenix.jugo.circuit.datatypes.Int32;
import com.cydenix.jugo.circuit.datatypes.Int8;
import com.cydenix.jugo.circuit.datatypes.Uint16;
import com.cydenix.jugo.circuit.datatypes.Uint32;
import com.cydenix.jugo.circuit.datatypes.Uint8;
import com.cydenix.jugo.circuit.generated.CircutTPL;
import com.cydenix.jugo.circuit.generated.JavaTest;
import com.cydenix.jugo.node.common.MPCTaskType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class InputOutputCallbackTest {

    /** Keeps what onResult and onFailure receive. */
    static class Results<OUT> extends OutputCallback<OUT> {
        /**
         * Results and throwables share one list in arrival order, so a test can check both what
         * arrived and that nothing else did.
         */
        final List<Object> received = new ArrayList<>();

        /**
         * The dimensions give the expected array shape. Omitting them, as for the scalar Uint32
         * below, leaves the shape empty.
         */
        Results(Class<OUT> cls, int... dimesions) {
            super(cls);
            setDimesions(dimesions);
        }

        @Override
        public void onResult(String taskId, String algorithmId, int resultCode, OUT result, String[] args, MPCTaskType type) {
            received.add(result);
        }

        @Override
        public void onFailure(Throwable e, String[] args) {
            received.add(e);
        }
    }

    static class Inputs<IN> extends InputCallback<IN> {
        final IN value;
        final List<Throwable> failures = new ArrayList<>();

        /**
         * The fixed value is returned on every onInput call. The dimensions tell input() what
         * shape to expect.
         */
        Inputs(IN value, int... dimesions) {
            this.value = value;
            setDimesions(dimesions);
        }

        @Override
        public IN onInput(String taskId, String algorithmId, String[] args) {
            return value;
        }

        @Override
        public void onFailure(Throwable e, String[] args) {
            failures.add(e);
        }
    }

    /**
     * Public so the task test in the generated package can build the same inputs.
     */
    public static Int16[] int16s(int... values) {
        Int16[] result = new Int16[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = new Int16(BigInteger.valueOf(values[i]));
        }
        return result;
    }

    @Test
    public void int16ArrayInputIsLittleEndianAndUint32OutputIsUnsigned() throws Exception {
        // Six Int16 values against a declared length of 6 give 12 bytes, low byte first; -2
        // becomes fe ff.
        byte[] bytes = new Inputs<>(int16s(76, 94, 30, 64, 104, -2), 6).input("t", "10", null);
        assertArrayEquals(new byte[] {76, 0, 94, 0, 30, 0, 64, 0, 104, 0, (byte) 0xfe, (byte) 0xff}, bytes);

        Results<Uint32> results = new Results<>(Uint32.class);
        // 20 03 00 00 read low byte first is 0x0320, which is 800.
        results.result("t", "10", 0, new byte[] {0x20, 0x03, 0, 0}, null, MPCTaskType.ALICE);
        // All-ones bytes decode to 4294967295 (2^32 - 1), not -1, because Uint32 is unsigned.
        results.result("t", "10", 0, new byte[] {-1, -1, -1, -1}, null, MPCTaskType.ALICE);
        assertEquals(BigInteger.valueOf(800), ((Uint32) results.received.get(0)).getValue());
        assertEquals(new BigInteger("4294967295"), ((Uint32) results.received.get(1)).getValue());
    }

    @Test
    public void inputOfAnotherShapeGoesToOnFailure() throws Exception {
        Inputs<Int16[]> inputs = new Inputs<>(int16s(1, 2, 3), 6);
        // Three values against a declared length of 6 do not throw. input() returns an empty array
        // and passes an IllegalArgumentException to onFailure.
        assertArrayEquals(new byte[0], inputs.input("t", "10", null));
        assertEquals(IllegalArgumentException.class, inputs.failures.get(0).getClass());
    }

    @Test
    public void anArrayThatFailsToDecodeGoesToOnFailureAlone() {
        Results<Int32[]> results = new Results<>(Int32[].class, 2);
        // Two Int32 values need 8 bytes, but only 4 are given. The IndexOutOfBoundsException is
        // the single entry, so onResult was not also called with a partial array.
        results.result("t", "alg", 0, new byte[] {1, 0, 0, 0}, null, MPCTaskType.ALICE);
        assertEquals(1, results.received.size());
        assertTrue(results.received.get(0) instanceof IndexOutOfBoundsException);
    }

    private static Int32 int32(long value) {
        return new Int32(BigInteger.valueOf(value));
    }

    @Test
    public void eachStructOfAnArrayIsDecodedFromItsOwnBytes() {
        Results<JavaTest.Point[]> results = new Results<>(JavaTest.Point[].class, 2);
        // The 16 bytes split into two Points of two little-endian Int32 each: (1, 2) and then (3,
        // 4).
        results.result("t", "alg", 0, new byte[] {1, 0, 0, 0, 2, 0, 0, 0, 3, 0, 0, 0, 4, 0, 0, 0}, null, MPCTaskType.ALICE);
        JavaTest.Point[] points = (JavaTest.Point[]) results.received.get(0);
        assertEquals(BigInteger.valueOf(1), points[0].getX().getValue());
        assertEquals(BigInteger.valueOf(2), points[0].getY().getValue());
        assertEquals(BigInteger.valueOf(3), points[1].getX().getValue());
        assertEquals(BigInteger.valueOf(4), points[1].getY().getValue());
    }

    /**
     * Fills every kind of CircutTPL.Point field with seed-dependent values. Seed 1 gives uint8
     * 201, uint16 60001, int8 -1 and int32 -100000. The first Uint32, 4000000000, lies above the
     * signed 32-bit maximum.
     */
    private static CircutTPL.Point point(int seed) {
        return new CircutTPL.Point(0, new Uint8(BigInteger.valueOf(200 + seed)), new Uint16(BigInteger.valueOf(60000 + seed)),
                new Int8(BigInteger.valueOf(-seed)), int32(-100000 * seed),
                new Uint32[] {new Uint32(new BigInteger("4000000000")), new Uint32(BigInteger.valueOf(seed))},
                new Int32[] {int32(seed), int32(-seed)}, new Bool(seed % 2 == 0),
                new CircutTPL.Hello(0, int32(seed * 7)), new CircutTPL.Hello[] {new CircutTPL.Hello(0, int32(8)), new CircutTPL.Hello(0, int32(-9))});
    }

    /**
     * Flattens a point's values into one string, so two points compare by content rather than by
     * reference.
     */
    private static String fields(CircutTPL.Point p) {
        return Arrays.asList(p.getUint8().getValue(), p.getUint16().getValue(), p.getInt8().getValue(), p.getInt32().getValue(),
                p.getUint32Array()[0].getValue(), p.getUint32Array()[1].getValue(), p.getInt32Array()[0].getValue(),
                p.getInt32Array()[1].getValue(), p.getBool().getValue(), p.getHello().getInt32().getValue(),
                p.getHellos()[0].getInt32().getValue(), p.getHellos()[1].getInt32().getValue()).toString();
    }

    @Test
    public void circutTplPointsRoundTripThroughTheirSixDimensionOutput() {
        CircutTPL.Point first = point(1);
        CircutTPL.Point second = point(2);
        // The shape 2,1,1,1,1,1 places the two points at [0][0][0][0][0][0] and
        // [1][0][0][0][0][0].
        Results<CircutTPL.Point[][][][][][]> results = new Results<>(CircutTPL.Point[][][][][][].class, 2, 1, 1, 1, 1, 1);
        // The two encodings are simply joined, so the decoder must split the buffer by each
        // point's own byte length.
        results.result("t", "alg", 0, Bytes.concat(first.toByte(), second.toByte()), null, MPCTaskType.ALICE);
        CircutTPL.Point[][][][][][] points = (CircutTPL.Point[][][][][][]) results.received.get(0);
        assertEquals(fields(first), fields(points[0][0][0][0][0][0]));
        assertEquals(fields(second), fields(points[1][0][0][0][0][0]));
    }

    @Test
    public void anUnsetScalarFieldOfAStructIsWrittenAsZeroes() {
        CircutTPL.Point unset = point(1);
        // A null top-level field and a null field inside the nested Hello are both encoded as zero
        // bytes. Decoding therefore matches a point whose fields were set to zero explicitly.
        unset.setUint8(null);
        unset.getHello().setInt32(null);
        CircutTPL.Point zeroes = point(1);
        zeroes.setUint8(new Uint8(BigInteger.ZERO));
        zeroes.getHello().setInt32(int32(0));
        assertEquals(fields(zeroes), fields(new CircutTPL.Point().fromByte(unset.toByte())));
    }
}
