/*
 * Serializes rectangular arrays of one to five dimensions into a flat List<Byte>. Each
 * parsesMultiDimeForN nests N loops whose bounds come from dimesions[0..N-1] and visits elements
 * in row-major order. It turns each element into bytes through a reflected Method held in
 * InputInfo and appends them to the caller's result list, which keeps growing across calls.
 * InputInfo carries the two methods plus the flags that choose which one is invoked.
 */
package com.cydenix.jugo.circuit;

import java.beans.ConstructorProperties;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.List;

public final class InputArrayUtil {

    /**
     * The flags pick the conversion: isStruct invokes toByteMld with no arguments, and isIntType
     * invokes toByteArrayMld with false; the parse methods read the flags directly.
     */
    public static class InputInfo {
        private Method toByteArrayMld;
        private Method toByteMld;
        private boolean isStruct;
        private boolean isIntType;

        public void setToByteArrayMld(Method toByteArrayMld) {
            this.toByteArrayMld = toByteArrayMld;
        }

        public void setToByteMld(Method toByteMld) {
            this.toByteMld = toByteMld;
        }

        public void setStruct(boolean struct) {
            isStruct = struct;
        }

        public void setIntType(boolean intType) {
            isIntType = intType;
        }

        public Method getToByteArrayMld() {
            return toByteArrayMld;
        }

        public Method getToByteMld() {
            return toByteMld;
        }

        public boolean isStruct() {
            return isStruct;
        }

        public boolean isIntType() {
            return isIntType;
        }

        public @ConstructorProperties({"toByteArrayMld", "toByteMld", "isStruct", "isIntType"})
        InputInfo(Method toByteArrayMld, Method toByteMld, boolean isStruct, boolean isIntType) {
            this.toByteArrayMld = toByteArrayMld;
            this.toByteMld = toByteMld;
            this.isStruct = isStruct;
            this.isIntType = isIntType;
        }
    }

    /**
     * Precondition: at least one flag is set; with neither, byteRes is null for the first element
     * and byteToByte throws NullPointerException. A dimesions[0] larger than the array length
     * throws ArrayIndexOutOfBoundsException from Array.get, while a smaller one serializes only a
     * prefix.
     */
    public static final void parsesMultiDimeFor1(Class clazz, int[] dimesions, Object object, List<Byte> result,
                                                 InputInfo information) throws Exception {

        byte[] byteRes = null;
        int i = 0;

        for (int m = 0; m < dimesions[i]; m++) {
            Object oneElement = Array.get(object, m);
            if (information.isStruct) {
                byteRes = (byte[]) information.getToByteMld().invoke(oneElement);
            }

            // This check runs after the struct case, so when both flags are true the IntType bytes
            // overwrite the struct bytes.
            if (information.isIntType) {
                // Method.invoke boxes false as the single argument; an exception thrown by the
                // target arrives wrapped in InvocationTargetException and propagates.
                byteRes = (byte[]) information.getToByteArrayMld().invoke(oneElement, false);
            }

            // Bytes are appended in visit order, so element order in the array becomes byte order
            // in result.
            result.addAll(CircuitEndoder.byteToByte(byteRes));
        }

    }

    /**
     * Example: dimesions {2,3} over a 2x3 array visits [0][0], [0][1], [0][2], [1][0], [1][1],
     * [1][2]; if each element yields 4 bytes, result gains 24 bytes.
     */
    public static final void parsesMultiDimeFor2(Class clazz, int[] dimesions, Object object, List<Byte> result,
                                                  InputInfo information) throws Exception {

        byte[] byteRes = null;
        int i = 0;
        for (int m = 0; m < dimesions[i]; m++) {
            Object mArray = Array.get(object, m);
            // Every row uses the same bound dimesions[1], so each row must be at least that long.
            for (int n = 0; n < dimesions[i + 1]; n++) {
                Object oneElement = Array.get(mArray, n);
                if (information.isStruct) {
                    byteRes = (byte[]) information.getToByteMld().invoke(oneElement);
                }

                if (information.isIntType) {
                    byteRes = (byte[]) information.getToByteArrayMld().invoke(oneElement, false);
                }

                result.addAll(CircuitEndoder.byteToByte(byteRes));
            }
        }
    }

    /**
     * dimesions needs at least three entries, and the bytes appended equal the product of the
     * three bounds times the per-element size.
     */
    public static final void parsesMultiDimeFor3(Class clazz, int[] dimesions, Object object, List<Byte> result,
                                                 InputInfo information) throws Exception {

        byte[] byteRes = null;
        int i = 0;
        for (int m = 0; m < dimesions[i]; m++) {
            Object mArray = Array.get(object, m);
            for (int n = 0; n < dimesions[i + 1]; n++) {
                Object nArray = Array.get(mArray, n);
                for (int j = 0; j < dimesions[i + 2]; j++) {
                    Object oneElement = Array.get(nArray, j);
                    if (information.isStruct) {
                        byteRes = (byte[]) information.getToByteMld().invoke(oneElement);
                    }

                    if (information.isIntType) {
                        byteRes = (byte[]) information.getToByteArrayMld().invoke(oneElement, false);
                    }

                    result.addAll(CircuitEndoder.byteToByte(byteRes));
                }
            }
        }
    }

    /**
     * Four entries are read from dimesions, and the innermost index k changes fastest.
     */
    public static final void parsesMultiDimeFor4(Class clazz, int[] dimesions, Object object, List<Byte> result,
                                                 InputInfo information) throws Exception {

        byte[] byteRes = null;
        int i = 0;
        for (int m = 0; m < dimesions[i]; m++) {
            Object mArray = Array.get(object, m);
            for (int n = 0; n < dimesions[i + 1]; n++) {
                Object nArray = Array.get(mArray, n);
                for (int j = 0; j < dimesions[i + 2]; j++) {
                    Object jArray = Array.get(nArray, j);
                    for (int k = 0; k < dimesions[i + 3]; k++) {
                        Object oneElement = Array.get(jArray, k);
                        if (information.isStruct) {
                            byteRes = (byte[]) information.getToByteMld().invoke(oneElement);
                        }

                        if (information.isIntType) {
                            byteRes = (byte[]) information.getToByteArrayMld().invoke(oneElement, false);
                        }

                        result.addAll(CircuitEndoder.byteToByte(byteRes));
                    }
                }
            }
        }
    }

    /**
     * dimesions {1,1,1,1,2} visits [0][0][0][0][0] and then [0][0][0][0][1].
     */
    public static final void parsesMultiDimeFor5(Class clazz, int[] dimesions, Object object, List<Byte> result,
                                                 InputInfo information) throws Exception {

        byte[] byteRes = null;
        int i = 0;
        for (int m = 0; m < dimesions[i]; m++) {
            Object mArray = Array.get(object, m);
            for (int n = 0; n < dimesions[i + 1]; n++) {
                Object nArray = Array.get(mArray, n);
                for (int j = 0; j < dimesions[i + 2]; j++) {
                    Object jArray = Array.get(nArray, j);
                    for (int k = 0; k < dimesions[i + 3]; k++) {
                        Object kArray = Array.get(jArray, k);
                        for (int l = 0; l < dimesions[i + 4]; l++) {
                            Object oneElement = Array.get(kArray, l);
                            if (information.isStruct) {
                                byteRes = (byte[]) information.getToByteMld().invoke(oneElement);
                            }

                            if (information.isIntType) {
                                byteRes = (byte[]) information.getToByteArrayMld().invoke(oneElement, false);
                            }

                            result.addAll(CircuitEndoder.byteToByte(byteRes));
                        }
                    }
                }
            }
        }
    }


}
