/*
 * Encodes the value a subclass returns from onInput into the byte array that input hands back. For
 * a non-array value, the code picks the encoder by reflection. A class annotated with Structure
 * uses its struct to-byte method. An IntType subclass uses the to-byte-array method declared on
 * its superclass, called with false. An array value is first checked against the dimensions given
 * to setDimesions, which must be set before an array is input. It is then passed, with the
 * looked-up methods, to the InputArrayUtil routine for that dimension count. Any exception,
 * including a null value, goes to onFailure, and an empty array is returned.
 */
package com.cydenix.jugo.circuit;

import com.google.common.primitives.Bytes;
import com.cydenix.jugo.circuit.datatypes.IntType;
import com.cydenix.jugo.node.manager.ParameterManager;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 计算源输入类
 *
 * @param <IN> 输入参数构造对象
 */
public abstract class InputCallback<IN> implements ParameterManager, Callback {

    /**
     * 数组维度设置
     */
    private int border = 0;
    /**
     * Expected length of each array level, outermost first; border holds its length and picks the
     * InputArrayUtil routine.
     */
    private int[] dimesions;

    /**
     * 设置数组维度
     */
    public void setDimesions(int... dimesions) {
        this.dimesions = dimesions;
        // For example, setDimesions(2, 3) describes a [2][3] input and makes border 2.
        this.border = dimesions.length;
    }

    /**
     * 获取电路摘要
     */
    @Override
    public String getCircuitDigest() throws Exception {
        // Input sources supply no circuit digest, so every call fails with this exception.
        throw new IllegalArgumentException("Invalid implement.");
    }

    /**
     * 输入内容
     */
    @Override
    public byte[] input(String taskId, String algorithmId, String[] otherJoinPartyId) throws Exception {
        try {
            // The party id array is passed to onInput as its args parameter.
            IN data = onInput(taskId, algorithmId, otherJoinPartyId);
            if (null == data) {
                throw new IllegalArgumentException("计算源数据不能为空");
            }
            Class cls = data.getClass();
            if (cls.isArray()) {
                // 参数为一个数组对象
                return encodeArray(cls, data);
            } else {
                // 简单对象参数
                return encodeObject(cls, data);
            }
        } catch (Exception e) {
            // Failures are reported, not thrown, so the caller gets a zero-length array in place
            // of encoded data.
            onFailure(e, otherJoinPartyId);
            return new byte[0];
        }
    }

    /**
     * 编码数组
     */
    private byte[] encodeArray(Class arrCls, IN data) throws Exception {
        Class elementType = Const.getElementCls(arrCls);
        List<Byte> result = new ArrayList<>();
        boolean isStruct = Const.isStructArray(arrCls);
        boolean isIntType = Const.isIntTypeArray(arrCls);
        Object tempArray = data;
        // Each level's length must equal its declared dimension. For example, dimensions {2, 3}
        // accept a [2][3] array, while a [2][4] array throws at the second level.
        for (int i = 0; i < dimesions.length; i++) {
            int eleLen = dimesions[i];
            int arrLen = Array.getLength(tempArray);
            if (eleLen != arrLen) {
                throw new IllegalArgumentException("入参数组个数与目标定义元素个数不一致，目标维度为：" + Arrays.toString(dimesions));
            }
            // 进入下一维度继续校验
            if (i + 1 < dimesions.length) {
                // The next level's length is read from the first sub-array.
                tempArray = Array.get(tempArray, 0);
            }
        }
        Method toByteArrayMld = null;
        Method toByteMld = null;
        if (isIntType) {
            // The to-byte-array method is looked up on the element class's superclass and takes
            // one boolean.
            toByteArrayMld = elementType.getSuperclass().getMethod(Const.DEFAULT_TO_BYTE_ARRAY_METHOD_NAME, boolean.class);
        }
        if (isStruct) {
            toByteMld = elementType.getMethod(Const.DEFAULT_STRUCT_TO_BYTE_METHOD_NAME);
        }
        // The methods and flags are looked up once per array and shared by every element the
        // routine encodes.
        InputArrayUtil.InputInfo inputInfo = new InputArrayUtil.InputInfo(toByteArrayMld, toByteMld, isStruct, isIntType);
        // Only border values 1 to 5 run a routine; any other value leaves result empty, so a
        // zero-length array is returned.
        if (border == 1) {
            InputArrayUtil.parsesMultiDimeFor1(elementType, dimesions, data, result, inputInfo);
        }
        if (border == 2) {
            InputArrayUtil.parsesMultiDimeFor2(elementType, dimesions, data, result, inputInfo);
        }
        if (border == 3) {
            InputArrayUtil.parsesMultiDimeFor3(elementType, dimesions, data, result, inputInfo);
        }
        if (border == 4) {
            InputArrayUtil.parsesMultiDimeFor4(elementType, dimesions, data, result, inputInfo);
        }
        if (border == 5) {
            InputArrayUtil.parsesMultiDimeFor5(elementType, dimesions, data, result, inputInfo);
        }
        // Guava's Bytes.toArray unboxes the collected List<Byte> into a byte[].
        return Bytes.toArray(result);
    }

    /**
     * 解析输入类型对象
     */
    private byte[] encodeObject(Class<IN> objCls, IN data) throws Exception {
        // The Structure annotation is tested first, so an annotated class takes this path even if
        // it is also an IntType.
        if (null != objCls.getAnnotation(Structure.class)) {
            Method method = objCls.getMethod(Const.DEFAULT_STRUCT_TO_BYTE_METHOD_NAME);
            return (byte[]) method.invoke(data);
        }
        if (IntType.class.isAssignableFrom(objCls)) {
            Method toByteArrayMld = objCls.getSuperclass().getMethod(Const.DEFAULT_TO_BYTE_ARRAY_METHOD_NAME, boolean.class);
            return (byte[]) toByteArrayMld.invoke(data, false);
        }
        // A type that is neither annotated nor an IntType gives null, which input returns as it
        // is.
        return null;
    }

    /**
     * Supplies the value to encode; returning null makes input report a failure through onFailure.
     */
    public abstract IN onInput(String taskId, String algorithmId, String[] args);
}
