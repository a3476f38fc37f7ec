/*
 * Server-side completion object for one asynchronous invite request. ice_response marshals the
 * returned string into a success reply. ice_exception sends an RpcException as a user exception
 * and passes every other exception to IncomingAsync.
 */
package com.cydenix.jugo.slice.proxy.service;

import Ice.FormatType;
import Ice.LocalException;

import IceInternal.BasicStream;
import IceInternal.Incoming;
import IceInternal.IncomingAsync;

import com.cydenix.jugo.slice.common.RpcException;

final class _AMD_ProxySession_invite extends IncomingAsync implements AMD_ProxySession_invite
{
    public
    _AMD_ProxySession_invite(Incoming in)
    {
        super(in);
    }

    public void
    ice_response(String __ret)
    {
        if(__validateResponse(true))
        {
            try
            {
                // The string is written into the reply's parameter encapsulation, and
                // __endWriteParams(true) closes it as a successful reply.
                BasicStream __os = this.__startWriteParams(FormatType.DefaultFormat);
                __os.writeString(__ret);
                this.__endWriteParams(true);
            }
            catch(LocalException __ex)
            {
                this.__exception(__ex);
                return;
            }
            __response();
        }
    }

    public void
    ice_exception(java.lang.Exception ex)
    {
        try
        {
            // Rethrowing sorts the exception by type: RpcException becomes a user-exception reply,
            // and anything else goes to the base class.
            throw ex;
        }
        catch(RpcException __ex)
        {
            if(__validateResponse(false))
            {
                __writeUserException(__ex, FormatType.DefaultFormat);
                __response();
            }
	    }
        catch(java.lang.Exception __ex)
        {
            super.ice_exception(__ex);
        }
    }
}
