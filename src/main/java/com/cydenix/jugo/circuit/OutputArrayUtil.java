/*
 * Rebuilds a nested array of decoded elements from one flat byte array. Each parseMutilDemiForN
 * creates an array with the given dimensions and visits its leaf slots in row-major order, with
 * the outermost index changing slowest. It hands each slot to fillMutilDemi with a running read
 * offset. fillMutilDemi decodes one element at that offset and stores it. It treats the element
 * either as a struct, through reflective from-byte and source-position methods, or as a
 * fixed-width integer. It then returns the advanced offset, so the elements sit back to back in
 * the data. OutputInfo carries the reflected members, flags and byte width that the caller
 * prepares once per array.
 */
package com.cydenix.jugo.circuit;

import java.beans.ConstructorProperties;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.math.BigInteger;

/**
 * 数组格式化输出类
 */
public final class OutputArrayUtil {

    /**
     * Per-array decoding settings. fillMutilDemi reads the struct members (getSrcPosMld,
     * fromByteMld, isStruct) and the integer members (isIntType, byteLen, isSigned,
     * intTypeConstruct).
     */
    public static class OutputInfo {
        private Method getSrcPosMld;
        private Method fromByteMld;
        private Method isSingedMtd;
        private Method getBitSizeMtd;
        private boolean isStruct;
        private boolean isIntType;
        /**
         * Width of one integer element in bytes; every integer element consumes exactly this many
         * bytes.
         */
        private int byteLen;
        private boolean isSigned;
        /**
         * Constructor taking a BigInteger, used to build each integer element from its decoded
         * value.
         */
        private Constructor<?> intTypeConstruct;
        public void setGetSrcPosMld(Method getSrcPosMld) {
            this.getSrcPosMld = getSrcPosMld;
        }
        public void setFromByteMld(Method fromByteMld) {
            this.fromByteMld = fromByteMld;
        }
        public void setIsSingedMtd(Method isSingedMtd) {
            this.isSingedMtd = isSingedMtd;
        }
        public void setGetBitSizeMtd(Method getBitSizeMtd) {
            this.getBitSizeMtd = getBitSizeMtd;
        }
        public void setStruct(boolean isStruct) {
            this.isStruct = isStruct;
        }
        public void setIntType(boolean isIntType) {
            this.isIntType = isIntType;
        }
        public void setByteLen(int byteLen) {
            this.byteLen = byteLen;
        }
        public void setSigned(boolean isSigned) {
            this.isSigned = isSigned;
        }
        public void setIntTypeConstruct(Constructor<?> intTypeConstruct) {
            this.intTypeConstruct = intTypeConstruct;
        }
        public Method getGetSrcPosMld() {
            return getSrcPosMld;
        }
        public Method getFromByteMld() {
            return fromByteMld;
        }
        public Method getIsSingedMtd() {
            return isSingedMtd;
        }
        public Method getGetBitSizeMtd() {
            return getBitSizeMtd;
        }
        public boolean isStruct() {
            return isStruct;
        }
        public boolean isIntType() {
            return isIntType;
        }
        public int getByteLen() {
            return byteLen;
        }
        public boolean isSigned() {
            return isSigned;
        }
        public Constructor<?> getIntTypeConstruct() {
            return intTypeConstruct;
        }
        /**
         * java.beans.ConstructorProperties names the constructor parameters in order, so bean
         * tools can map properties to arguments.
         */
        @ConstructorProperties({"getSrcPosMld", "fromByteMld", "isSingedMtd", "getBitSizeMtd", "isStruct", "isIntType", "byteLen", "isSigned", "intTypeConstruct"})
        public OutputInfo(Method getSrcPosMld, Method fromByteMld, Method isSingedMtd, Method getBitSizeMtd, boolean isStruct, boolean isIntType, int byteLen, boolean isSigned, Constructor<?> intTypeConstruct) {
            this.getSrcPosMld = getSrcPosMld;
            this.fromByteMld = fromByteMld;
            this.isSingedMtd = isSingedMtd;
            this.getBitSizeMtd = getBitSizeMtd;
            this.isStruct = isStruct;
            this.isIntType = isIntType;
            this.byteLen = byteLen;
            this.isSigned = isSigned;
            this.intTypeConstruct = intTypeConstruct;
        }
    }

    public static Object parseMutilDemiFor1(Class<?> elementCls, byte[] data, final int[] dimesions, OutputInfo outputInfo) throws Exception {
        // Array.newInstance with an int[] builds the whole nested structure at once. For a
        // reference element class, the leaf slots start as null and are filled below.
        Object array = Array.newInstance(elementCls, dimesions);
        // readedLen is the byte offset of the next element; i stays 0 and only indexes dimesions.
        int readedLen = 0;
        int i = 0;
        for (int m = 0; m < dimesions[i]; m++) {
            // In one dimension the created array itself holds the leaves, so element m is read
            // m-th from the data.
            readedLen = fillMutilDemi(outputInfo, readedLen, elementCls, data, array, m);
        }
        return array;
    }

    public static final Object parseMutilDemiFor2(Class<?> elementCls, byte[] data, final int[] dimesions, OutputInfo outputInfo) throws Exception {
        Object array = Array.newInstance(elementCls, dimesions);
        int readedLen = 0;
        int i = 0;
        for (int m = 0; m < dimesions[i]; m++) {
            // Row m is already allocated, so it is fetched and filled in place.
            Object mArray = Array.get(array, m);
            for (int n = 0; n < dimesions[i + 1]; n++) {
                // With dimensions {2, 3}, slots fill in the order (0,0), (0,1), (0,2), (1,0) and
                // so on, so the k-th decoded element lands at m*3+n.
                readedLen = fillMutilDemi(outputInfo, readedLen, elementCls, data, mArray, n);
            }
        }
        return array;
    }

    public static Object parseMutilDemiFor3(Class<?> elementCls, byte[] data, final int[] dimesions, OutputInfo outputInfo) throws Exception {
        // Three levels follow the same pattern: the innermost index j changes fastest, and the
        // offset runs on without reset across rows.
        Object array = Array.newInstance(elementCls, dimesions);
        int readedLen = 0;
        int i = 0;
        for (int m = 0; m < dimesions[i]; m++) {
            Object mArray = Array.get(array, m);
            for (int n = 0; n < dimesions[i + 1]; n++) {
                // Each level only fetches the existing sub-array; only the innermost loop stores
                // values.
                Object nArray = Array.get(mArray, n);
                for (int j = 0; j < dimesions[i + 2]; j++) {
                    readedLen = fillMutilDemi(outputInfo, readedLen, elementCls, data, nArray, j);
                }
            }
        }
        return array;
    }

    public static Object parseMutilDemiFor4(Class<?> elementCls, byte[] data, final int[] dimesions, OutputInfo outputInfo) throws Exception {
        // With dimensions {a, b, c, d}, the element at (m, n, j, l) is the ((m*b+n)*c+j)*d+l-th
        // element in the data.
        Object array = Array.newInstance(elementCls, dimesions);
        int readedLen = 0;
        int i = 0;
        for (int m = 0; m < dimesions[i]; m++) {
            Object mArray = Array.get(array, m);
            for (int n = 0; n < dimesions[i + 1]; n++) {
                Object nArray = Array.get(mArray, n);
                for (int j = 0; j < dimesions[i + 2]; j++) {
                    Object jArray = Array.get(nArray, j);
                    for (int l = 0; l < dimesions[i + 3]; l++) {
                        readedLen = fillMutilDemi(outputInfo, readedLen, elementCls, data, jArray, l);
                    }
                }
            }
        }
        return array;
    }

    public static Object parseMutilDemiFor5(Class<?> elementCls, byte[] data, final int[] dimesions, OutputInfo outputInfo) throws Exception {
        // Five levels, in the same row-major order as the smaller variants.
        Object array = Array.newInstance(elementCls, dimesions);
        int readedLen = 0;
        int i = 0;
        for (int m = 0; m < dimesions[i]; m++) {
            Object mArray = Array.get(array, m);
            for (int n = 0; n < dimesions[i + 1]; n++) {
                Object nArray = Array.get(mArray, n);
                for (int j = 0; j < dimesions[i + 2]; j++) {
                    Object jArray = Array.get(nArray, j);
                    for (int l = 0; l < dimesions[i + 3]; l++) {
                        Object lArray = Array.get(jArray, l);
                        for (int k = 0; k < dimesions[i + 4]; k++) {
                            readedLen = fillMutilDemi(outputInfo, readedLen, elementCls, data, lArray, k);
                        }
                    }
                }
            }
        }
        return array;
    }

    public static Object parseMutilDemiFor6(Class<?> elementCls, byte[] data, final int[] dimesions, OutputInfo outputInfo) throws Exception {
        // Six levels is the deepest variant here; OutputCallback maps border 6 to it.
        Object array = Array.newInstance(elementCls, dimesions);
        int readedLen = 0;
        int i = 0;
        for (int m = 0; m < dimesions[i]; m++) {
            Object mArray = Array.get(array, m);
            for (int n = 0; n < dimesions[i + 1]; n++) {
                Object nArray = Array.get(mArray, n);
                for (int j = 0; j < dimesions[i + 2]; j++) {
                    Object jArray = Array.get(nArray, j);
                    for (int l = 0; l < dimesions[i + 3]; l++) {
                        Object lArray = Array.get(jArray, l);
                        for (int k = 0; k < dimesions[i + 4]; k++) {
                            Object kArray = Array.get(lArray, k);
                            for (int h = 0; h < dimesions[i + 5]; h++) {
                                // The same running offset carries through all six loops, so the
                                // data must hold exactly the elements in this order.
                                readedLen = fillMutilDemi(outputInfo, readedLen, elementCls, data, kArray, h);
                            }
                        }
                    }
                }
            }
        }
        return array;
    }

    /**
     * 填充
     */
    private static int fillMutilDemi(OutputInfo outputInfo, int readedLen, Class elementCls, byte[] data, Object dstArray, int arrIndex) throws Exception {
        if (outputInfo.isStruct()) {
            // Each element is decoded from the data that starts at its own offset, readedLen.
            byte[] elementData = new byte[data.length - readedLen];
            // The struct receives a copy of every byte from readedLen to the end. For example, 20
            // bytes of data at offset 8 give it a 12-byte copy, and its source position tells how
            // many of them it used.
            System.arraycopy(data, readedLen, elementData, 0, elementData.length);
            // A new instance is made through the no-argument constructor, and the object returned
            // by the from-byte method is what gets stored.
            Object structObj = outputInfo.getFromByteMld().invoke(elementCls.newInstance(), elementData);
            Object srcPosition = outputInfo.getSrcPosMld.invoke(structObj);
            // get__srcPos gives the byte count of the element just decoded, which moves readedLen
            // to the next element.
            int len = Integer.valueOf(srcPosition.toString());
            readedLen += len;
            Array.set(dstArray, arrIndex, structObj);
        }
        if (outputInfo.isIntType()) {
            byte[] element = new byte[outputInfo.getByteLen()];
            // The integer branch reads a fixed slice of byteLen bytes at the offset, so the data
            // must hold at least that many bytes there.
            System.arraycopy(data, readedLen, element, 0, outputInfo.getByteLen());
            // The slice copy is reversed, not data itself, before it is read as a big-endian
            // two's-complement value.
            CircuitEndoder.reversal(element);
            if (!outputInfo.isSigned()) {
                // 无符合类型的，补前一个空字节
                byte[] temp = new byte[outputInfo.getByteLen() + 1];
                System.arraycopy(element, 0, temp, 1, outputInfo.getByteLen());
                Array.set(dstArray, arrIndex, outputInfo.getIntTypeConstruct().newInstance(new BigInteger(temp)));
            } else {
                // Signed types read the slice as two's complement, so {0xFF} becomes -1.
                Array.set(dstArray, arrIndex, outputInfo.getIntTypeConstruct().newInstance(new BigInteger(element)));
            }
            // Integer elements advance by the fixed width, unlike structs, which report their own
            // length.
            readedLen += outputInfo.getByteLen();
        }
        return readedLen;
    }
}
