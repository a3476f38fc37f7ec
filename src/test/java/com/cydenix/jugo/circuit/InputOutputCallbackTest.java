package com.cydenix.jugo.circuit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.cydenix.jugo.circuit.datatypes.Int16;
import com.cydenix.jugo.circuit.datatypes.Uint32;
import com.cydenix.jugo.node.common.MPCTaskType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class InputOutputCallbackTest {

    /** Keeps what onResult and onFailure receive. */
    static class Results<OUT> extends OutputCallback<OUT> {
        final List<Object> received = new ArrayList<>();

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

    private static Int16[] int16s(int... values) {
        Int16[] result = new Int16[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = new Int16(BigInteger.valueOf(values[i]));
        }
        return result;
    }

    @Test
    public void int16ArrayInputIsLittleEndianAndUint32OutputIsUnsigned() throws Exception {
        byte[] bytes = new Inputs<>(int16s(76, 94, 30, 64, 104, -2), 6).input("t", "10", null);
        assertArrayEquals(new byte[] {76, 0, 94, 0, 30, 0, 64, 0, 104, 0, (byte) 0xfe, (byte) 0xff}, bytes);

        Results<Uint32> results = new Results<>(Uint32.class);
        results.result("t", "10", 0, new byte[] {0x20, 0x03, 0, 0}, null, MPCTaskType.ALICE);
        results.result("t", "10", 0, new byte[] {-1, -1, -1, -1}, null, MPCTaskType.ALICE);
        assertEquals(BigInteger.valueOf(800), ((Uint32) results.received.get(0)).getValue());
        assertEquals(new BigInteger("4294967295"), ((Uint32) results.received.get(1)).getValue());
    }

    @Test
    public void inputOfAnotherShapeGoesToOnFailure() throws Exception {
        Inputs<Int16[]> inputs = new Inputs<>(int16s(1, 2, 3), 6);
        assertArrayEquals(new byte[0], inputs.input("t", "10", null));
        assertEquals(IllegalArgumentException.class, inputs.failures.get(0).getClass());
    }
}
