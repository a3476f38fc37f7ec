/*
 * Two node communication modes encoded as 0 and 1 on Ice streams. valueOf(int) returns null for
 * any other code, and __read turns that into a MarshalException.
 */
package com.cydenix.jugo.slice.common;

import Ice.MarshalException;

import IceInternal.BasicStream;

import java.io.Serializable;

/**
 * 该枚举定义普通节点的通讯模式，CALLBACK、SERVICE对于MPC转发中心而言有不同的转发处理流程，如果是CALLBACK模式转发中心会直接
 * 通过NodeCommunicateInfo的endpoint属性通知普通节点进行相关操作，如果是SERVICE则会等待节点自己查询后触发
 */
public enum NodeCommunicateMode implements java.io.Serializable
{
    CALLBACK(0),
    SERVICE(1);

    public final int value()
    {
        return __value;
    }

    /**
     * Numeric lookup alongside the built-in valueOf(String).
     */
    public static NodeCommunicateMode valueOf(int __v)
    {
        switch(__v)
        {
        case 0:
            return CALLBACK;
        case 1:
            return SERVICE;
        default:
            return null;
        }
    }

    private
    NodeCommunicateMode(int __v)
    {
        __value = __v;
    }

    public void __write(IceInternal.BasicStream __os)
    {
        // 1 is the largest value and is passed so the stream can size the encoding.
        __os.writeEnum(value(), 1);
    }

    public static void __write(IceInternal.BasicStream __os, NodeCommunicateMode __v)
    {
        if(__v == null)
        {
            // A null mode is sent as CALLBACK, matching NodeCommunicateInfo's default.
            __os.writeEnum(CALLBACK.value(), 1);
        }
        else
        {
            __os.writeEnum(__v.value(), 1);
        }
    }

    public static NodeCommunicateMode __read(IceInternal.BasicStream __is)
    {
        int __v = __is.readEnum(1);
        return __validate(__v);
    }

    private static NodeCommunicateMode __validate(int __v)
    {
        NodeCommunicateMode __e = valueOf(__v);
        if(__e == null)
        {
            // Any code besides 0 or 1, such as 2, stops unmarshaling here.
            throw new Ice.MarshalException("enumerator value " + __v + " is out of range");
        }
        return __e;
    }

    private final int __value;
}
