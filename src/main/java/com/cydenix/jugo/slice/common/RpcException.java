/*
 * Ice user exception carrying an ErrorEnum code, which is SystemError when none is given. The code
 * is written in its own slice and read back through ErrorEnum's validation.
 */
package com.cydenix.jugo.slice.common;

import Ice.UserException;

import IceInternal.BasicStream;

public class RpcException extends Ice.UserException
{
	public RpcException()
    {
        this.error = ErrorEnum.SystemError;
    }

	public RpcException(Throwable __cause)
    {
        super(__cause);
        this.error = ErrorEnum.SystemError;
    }

	public RpcException(ErrorEnum error)
    {
        this.error = error;
    }

	public RpcException(ErrorEnum error, Throwable __cause)
    {
        super(__cause);
        this.error = error;
    }

    public String ice_name()
    {
        return "common::RpcException";
    }

    protected void __writeImpl(IceInternal.BasicStream __os)
    {
        // -1 means no compact id, and true marks this as the last slice.
        __os.startWriteSlice("::common::RpcException", -1, true);
        ErrorEnum.__write(__os, this.error);
        __os.endWriteSlice();
    }

    protected void __readImpl(IceInternal.BasicStream __is)
    {
        __is.startReadSlice();
        // An unknown code throws MarshalException here, so a bad error value never reaches the
        // field.
        this.error = ErrorEnum.__read(__is);
        __is.endReadSlice();
    }

    public ErrorEnum error;

    /** @hidden
      * To prevent java warnings, we know this is a serializable class. */
    public static final long serialVersionUID = 1613938287L;
}
