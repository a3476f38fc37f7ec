/*
 * Server-side completion object for one asynchronous forward request. The servant ends the call
 * through ice_response, which sends an empty reply, or through ice_exception, which sends an
 * RpcException as a user exception and passes any other exception to IncomingAsync.
 */
package com.cydenix.jugo.slice.proxy.service;

import Ice.FormatType;

import IceInternal.Incoming;
import IceInternal.IncomingAsync;

import com.cydenix.jugo.slice.common.RpcException;

final class _AMD_ProxySession_forward extends IncomingAsync implements AMD_ProxySession_forward
{
    public
    _AMD_ProxySession_forward(Incoming in)
    {
        super(in);
    }

    public void
    ice_response()
    {
        // The reply is written only when __validateResponse accepts it; true marks a successful
        // outcome.
        if(__validateResponse(true))
        {
            __writeEmptyParams();
            __response();
        }
    }

    public void
    ice_exception(java.lang.Exception ex)
    {
        try
        {
            // Rethrowing lets the catch clauses sort the exception by type, with RpcException
            // tested first.
            throw ex;
        }
        catch(RpcException __ex)
        {
            // false marks an exception outcome; nothing is written if the base class rejects the
            // reply.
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
