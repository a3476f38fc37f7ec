/*
 * Error codes exchanged over Ice streams: 100 for a general system error and 1000 to 1010 for
 * forwarding-service failures. valueOf(int) maps a code to its constant and returns null when none
 * matches. __read uses it but raises a MarshalException instead of returning null. Writing always
 * sends the numeric code, substituting SystemError for null.
 */
package com.cydenix.jugo.slice.common;

import Ice.MarshalException;

import IceInternal.BasicStream;

import java.io.Serializable;

public enum ErrorEnum implements java.io.Serializable
{
    //供转发服务错误码
    SystemError(100),

    RedisServiceError(1000),
    ConnectionError(1001),
    UserPermissionError(1002),
    RetrieveNodeCallbackError(1003),
    RetrieveNodeCommInfoError(1004),
    TaskNotFound(1005),
    NoParticipant(1006),
    SomeOneOffline(1007),
    SomeOneRejectTask(1008),
    CircuitMissed(1009),
    ForwardDataError(1010);


    public final int value()
    {
        return __value;
    }

    /**
     * Overloads the built-in valueOf(String) by numeric code; for example 1005 gives TaskNotFound
     * and 42 gives null.
     */
    public static ErrorEnum valueOf(int __v)
    {
        switch(__v)
        {
        case 100:
            return SystemError;
        case 1000:
            return RedisServiceError;
        case 1001:
            return ConnectionError;
        case 1002:
            return UserPermissionError;
        case 1003:
            return RetrieveNodeCallbackError;
        case 1004:
            return RetrieveNodeCommInfoError;
        case 1005:
            return TaskNotFound;
        case 1006:
            return NoParticipant;
        case 1007:
            return SomeOneOffline;
        case 1008:
            return SomeOneRejectTask;
        case 1009:
            return CircuitMissed;
        case 1010:
            return ForwardDataError;
        default:
            return null;
        }
    }

    private
    ErrorEnum(int __v)
    {
        __value = __v;
    }

    public void __write(IceInternal.BasicStream __os)
    {
        // 1010 is the largest code and is passed so the stream can choose the encoded width.
        __os.writeEnum(value(), 1010);
    }

    public static void __write(IceInternal.BasicStream __os, ErrorEnum __v)
    {
        if(__v == null)
        {
            // A null error is sent as SystemError, so a reader never sees null.
            __os.writeEnum(SystemError.value(), 1010);
        }
        else
        {
            __os.writeEnum(__v.value(), 1010);
        }
    }

    public static ErrorEnum __read(IceInternal.BasicStream __is)
    {
        int __v = __is.readEnum(1010);
        return __validate(__v);
    }

    private static ErrorEnum __validate(int __v)
    {
        ErrorEnum __e = valueOf(__v);
        if(__e == null)
        {
            // Unknown codes, such as 999, stop unmarshaling here.
            throw new Ice.MarshalException("enumerator value " + __v + " is out of range");
        }
        return __e;
    }

    private final int __value;
}
