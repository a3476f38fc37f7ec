/*
 * Turns the raw result bytes into an OUT value and hands it to the subclass through onResult. The
 * Class given to the constructor chooses the path. An array class is decoded with the dimensions
 * from setDimesions by the OutputArrayUtil routine for one to six levels, after its element
 * methods and integer width are looked up by reflection. A non-array class annotated with
 * Structure is decoded by its from-byte method. An IntType subclass is rebuilt from the
 * byte-reversed payload as a BigInteger. Any exception while decoding goes to onFailure instead of
 * onResult.
 */
package com.cydenix.jugo.circuit;

import com.cydenix.jugo.circuit.datatypes.IntType;
import com.cydenix.jugo.node.common.MPCTaskType;
import com.cydenix.jugo.node.manager.ResultManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.math.BigInteger;

/**
 * 结果处理类
 *
 * @param <OUT> 输出参数构造对象
 */
public abstract class OutputCallback<OUT> implements ResultManager, Callback {
    /**
     * 输出参数类型ClassType
     */
    private Class<OUT> cls;

    /**
     * 数组输出参数维度设置
     */
    private int border = 0;
    /**
     * Length of each level of the expected result array, outermost first; setDimesions must match
     * the nesting of cls before a result arrives.
     */
    private int[] dimesions;

    /**
     * 设置输出参数维度
     */
    public void setDimesions(int... dimesions) {
        this.dimesions = dimesions;
        // border is kept equal to the number of levels; for example, setDimesions(4) suits a
        // one-level array of length 4.
        this.border = dimesions.length;
    }

    public OutputCallback(Class<OUT> cls) {
        // The class is kept because OUT is erased at runtime, and it alone tells array decoding
        // from object decoding.
        this.cls = cls;
    }

    @Override
    public void result(String taskId, String algorithmId, int resultCode, byte[] result, String[] otherJoinPartyId, MPCTaskType type) {
        // A decoding error goes to onFailure alone, and onResult is skipped. resultCode is not
        // checked before decoding.
        try {
            OUT resultTmp = null;
            if (cls.isArray()) {
                //输出的数组
                resultTmp = decodeArray(cls, result, otherJoinPartyId);
            } else {
                // Non-array results go through decodeObject, which can return null; onResult then
                // receives null.
                resultTmp = decodeObject(cls, result);
            }
            onResult(taskId, algorithmId, resultCode, resultTmp, otherJoinPartyId, type);
        } catch (Exception e) {
            onFailure(e, otherJoinPartyId);
        }
    }

    private OUT decodeArray(Class<OUT> resultCls, byte[] bytes, String[] otherJoinPartyId) throws Exception {
        // Dimensions must be set before a result arrives. result sends this exception to
        // onFailure and skips onResult.
        if (border == 0 || dimesions == null || dimesions.length == 0 || dimesions.length != border) {
            throw new IllegalArgumentException("未正确设置返回参数数组维度信息.");
        }
        Class<?> elementCls = Const.getElementCls(resultCls);
        Method fromByteMld = null;
        Method srcPosMld = null;
        boolean isStruct = Const.isStructArray(resultCls);
        boolean isIntType = Const.isIntTypeArray(resultCls);
        if (isStruct) {
            // Struct elements need a from-byte method taking byte[] and a source-position method
            // that reports how many bytes were consumed.
            fromByteMld = elementCls.getMethod(Const.DEFAULT_STRUCT_FROM_BYTE_METHOD_NAME, byte[].class);
            srcPosMld = elementCls.getMethod(Const.DEFAULT_STRUCT_GET_SRCPOS_METHOD_NAME);
        }

        Constructor<?> intTypeConstruct = null;
        Method isSingedMld = null;
        Method getBitSizeMtd = null;
        int byteLen = 0;
        boolean isSinged = false;
        if (isIntType) {
            // Integer elements are built through a constructor taking a BigInteger; it is also
            // used for the probe instance below.
            intTypeConstruct = elementCls.getConstructor(BigInteger.class);
            isSingedMld = elementCls.getSuperclass().getMethod("isSinged");
            getBitSizeMtd = elementCls.getSuperclass().getMethod("getBitSize");
            // Signedness and bit size are read once from a zero-valued instance and then reused
            // for every element of the array.
            Object zeroInstance = intTypeConstruct.newInstance(BigInteger.ZERO);
            isSinged = (boolean) isSingedMld.invoke(zeroInstance);
            int bitSize = (int) getBitSizeMtd.invoke(zeroInstance);
            // For example, a 32-bit type gives byteLen 4, so each element takes four bytes of the
            // data.
            byteLen = bitSize / 8;
        }

        // Arguments follow the OutputInfo constructor order, with the source-position method first
        // and the from-byte method second.
        OutputArrayUtil.OutputInfo outputInfo = new OutputArrayUtil.OutputInfo(srcPosMld, fromByteMld, isSingedMld, getBitSizeMtd,
                isStruct, isIntType, byteLen, isSinged, intTypeConstruct);
        // border selects a routine with exactly that many nested loops, so the shape of the
        // returned array matches dimesions.
        if (border == 1) {
            return (OUT) OutputArrayUtil.parseMutilDemiFor1(elementCls, bytes, dimesions, outputInfo);
        }
        if (border == 2) {
            return (OUT) OutputArrayUtil.parseMutilDemiFor2(elementCls, bytes, dimesions, outputInfo);
        }
        if (border == 3) {
            return (OUT) OutputArrayUtil.parseMutilDemiFor3(elementCls, bytes, dimesions, outputInfo);
        }
        if (border == 4) {
            return (OUT) OutputArrayUtil.parseMutilDemiFor4(elementCls, bytes, dimesions, outputInfo);
        }
        if (border == 5) {
            return (OUT) OutputArrayUtil.parseMutilDemiFor5(elementCls, bytes, dimesions, outputInfo);
        }
        if (border == 6) {
            return (OUT) OutputArrayUtil.parseMutilDemiFor6(elementCls, bytes, dimesions, outputInfo);
        }
        // More than six dimensions are not decoded.
        throw new IllegalArgumentException("未正确设置返回参数数组维度信息.");
    }

    private OUT decodeObject(Class<OUT> resultCls, byte[] bytes) throws Exception {
        if (null != resultCls.getAnnotation(Structure.class)) {
            Method method = resultCls.getMethod(Const.DEFAULT_STRUCT_FROM_BYTE_METHOD_NAME, byte[].class);
            // Struct results receive the whole payload unreversed; a new instance is made and the
            // from-byte method's return value is returned.
            return (OUT) method.invoke(resultCls.newInstance(), bytes);
        }
        // A reversed copy, so the received array stays as it came: NativeCallback reads it again
        // as the failure text of a nonzero result code.
        bytes = CircuitEndoder.reversal(bytes.clone());
        if (IntType.class.isAssignableFrom(resultCls)) {
            // The result type must declare a public constructor taking a BigInteger.
            Constructor<?> cons = resultCls.getConstructor(BigInteger.class);
            Object zeroInstance = cons.newInstance(BigInteger.ZERO);
            Method isSingedMtd = resultCls.getSuperclass().getMethod("isSinged");
            boolean isSinged = (boolean) isSingedMtd.invoke(zeroInstance);
            // For unsigned types, a zero byte is put in front. For example, the reversed bytes
            // {0x80} give 128 rather than -128.
            if (!isSinged) {
                // 无符合类型的，补前一个空字节
                byte[] extendByte = new byte[bytes.length + 1];
                System.arraycopy(bytes, 0, extendByte, 1, bytes.length);
                return (OUT) cons.newInstance(new BigInteger(extendByte));
            }
            return (OUT) cons.newInstance(new BigInteger(bytes));
        }
        // A class that is neither annotated with Structure nor an IntType gives null.
        return null;
    }

    /**
     * Receives the decoded value, or null, with the task id, algorithm id, result code, parties
     * and task type passed through unchanged.
     */
    public abstract void onResult(String taskId, String algorithmId, int resultCode, OUT result, String[] otherJoinPartyId, MPCTaskType type);
}
