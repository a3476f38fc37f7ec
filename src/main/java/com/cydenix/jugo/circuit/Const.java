/*
 * Holds string keys, method-name constants and three reflection helpers that follow nested array
 * types down to the innermost element class. Each helper strips one array level per loop pass
 * until the component is no longer an array, then tests that class.
 */
package com.cydenix.jugo.circuit;

import com.cydenix.jugo.circuit.datatypes.IntType;

public final class Const {
    public static final String DEFAULT_INT_KEY = "int";
    public static final String DEFAULT_ARRAY_KEY = "array";
    public static final String DEFAULT_STRUCT_KEY = "structure";
    public static final String DEFAULT_STRUCT_TO_BYTE_METHOD_NAME = "toByte";
    public static final String DEFAULT_STRUCT_FROM_BYTE_METHOD_NAME = "fromByte";
    public static final String DEFAULT_STRUCT_GET_SRCPOS_METHOD_NAME = "get__srcPos";
    public static final String DEFAULT_TO_BYTE_ARRAY_METHOD_NAME = "toByteArray";

    /**
     * Foo[][] tests Foo for the Structure annotation; a non-array class never enters the loop and
     * gives false.
     */
    public static final boolean isStructArray(Class cls) {
        boolean isStruct = false;
        Class tmp = cls;
        while (tmp.isArray()) {
            tmp = tmp.getComponentType();
            if (!tmp.isArray()) {
                if (tmp.getAnnotation(Structure.class) != null) {
                    isStruct = true;
                    break;
                }
            }
        }
        return isStruct;
    }

    /**
     * isAssignableFrom makes subclasses of IntType count.
     */
    public static final boolean isIntTypeArray(Class cls) {
        boolean isIntType = false;
        Class tmp = cls;
        while (tmp.isArray()) {
            tmp = tmp.getComponentType();
            if (!tmp.isArray()) {
                if (IntType.class.isAssignableFrom(tmp)) {
                    isIntType = true;
                    break;
                }
            }
        }
        return isIntType;
    }

    /**
     * int[][] gives int.class; a non-array argument gives null.
     */
    public static final Class<?> getElementCls(Class cls) {
        Class tmp = cls;
        while (tmp.isArray()) {
            tmp = tmp.getComponentType();
            if (!tmp.isArray()) {
                return tmp;
            }
        }
        return null;
    }
}
