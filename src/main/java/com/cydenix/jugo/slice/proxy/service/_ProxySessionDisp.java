/*
 * Server-side base for a ProxySession servant: it decodes each incoming request, finds its
 * operation by name and calls the method a subclass implements. __dispatch binary-searches the
 * sorted __all table, and the index picks a static helper that reads the parameters in wire order
 * and then calls the servant. invite, forward and result are dispatched asynchronously. Each of
 * their helpers wraps the Incoming request in an _AMD_ProxySession_* object and returns
 * DispatchAsync, and the reply is written when the servant calls ice_response or ice_exception on
 * it. setNodeCallback is answered before its helper returns, while destroy and the ice_*
 * operations use inherited helpers.
 */
package com.cydenix.jugo.slice.proxy.service;

import Glacier2._SessionDisp;

import Ice.Current;
import Ice.DispatchStatus;
import Ice.FormatType;
import Ice.ObjectImpl;
import Ice.OperationMode;
import Ice.OperationNotExistException;

import IceInternal.BasicStream;
import IceInternal.Incoming;

import com.cydenix.jugo.slice.common.ByteListHelper;
import com.cydenix.jugo.slice.common.NodeCommunicateInfo;
import com.cydenix.jugo.slice.common.RpcException;
import com.cydenix.jugo.slice.common.StringListHelper;
import com.cydenix.jugo.slice.node.callback.NodeCallbackPrx;
import com.cydenix.jugo.slice.node.callback.NodeCallbackPrxHelper;

import java.util.Arrays;

public abstract class _ProxySessionDisp extends ObjectImpl implements ProxySession
{
    /**
     * Copying state from another object is refused whatever the argument.
     */
    protected void
    ice_copyStateFrom(Ice.Object __obj)
        throws java.lang.CloneNotSupportedException
    {
        throw new java.lang.CloneNotSupportedException();
    }

    /**
     * These type ids must stay in ascending string order because ice_isA binary-searches them, and
     * index 2 holds this type's own id.
     */
    public static final String[] __ids =
    {
        "::Glacier2::Session",
        "::Ice::Object",
        "::service::ProxySession"
    };

    public boolean
    ice_isA(String s)
    {
        // Example: "::Ice::Object" is found at index 1, so the result is true; an id not in the
        // list gives a negative index and false.
        return Arrays.binarySearch(__ids, s) >= 0;
    }

    public boolean
    ice_isA(String s, Current __current)
    {
        return Arrays.binarySearch(__ids, s) >= 0;
    }

    public String[]
    ice_ids()
    {
        return __ids;
    }

    public String[]
    ice_ids(Current __current)
    {
        return __ids;
    }

    /**
     * Always "::service::ProxySession", the last entry of __ids.
     */
    public String
    ice_id()
    {
        return __ids[2];
    }

    public String
    ice_id(Current __current)
    {
        return __ids[2];
    }

    public static String
    ice_staticId()
    {
        return __ids[2];
    }

    /**
     * This convenience form, like the three below it, passes a null Current to the overload that
     * takes one, which is left to the subclass.
     */
    public final void
    destroy()
    {
        destroy(null);
    }

    /**
     * The AMD callback is passed through unchanged, so the subclass still owns completing the
     * reply.
     */
    public final void
    forward_async(AMD_ProxySession_forward __cb, String taskId, String fromUser, String toUser, byte[] data)
        throws RpcException
    {
        forward_async(__cb, taskId, fromUser, toUser, data, null);
    }

    public final void
    invite_async(AMD_ProxySession_invite __cb, String roomId, String algorithmId, String starter, String[] takerList, String[] resultReceiverList, String[] args)
        throws RpcException
    {
        invite_async(__cb, roomId, algorithmId, starter, takerList, resultReceiverList, args, null);
    }

    public final void
    result_async(AMD_ProxySession_result __cb, String taskId, int code, byte[] data)
        throws RpcException
    {
        result_async(__cb, taskId, code, data, null);
    }

    /**
     * Unlike the other three operations, setNodeCallback takes no AMD callback and completes by
     * returning.
     */
    public final void
    setNodeCallback(NodeCallbackPrx callback, NodeCommunicateInfo info)
        throws RpcException
    {
        setNodeCallback(callback, info, null);
    }

    /**
     * Runs setNodeCallback to completion before returning. The result is DispatchOK with an empty
     * reply, or DispatchUserException with the RpcException written as the reply.
     */
    public static DispatchStatus
    ___setNodeCallback(ProxySession __obj, Incoming __inS, Current __current)
    {
        // Requests whose declared operation mode is not Normal are rejected before any parameter
        // is read.
        __checkMode(OperationMode.Normal, __current.mode);
        BasicStream __is = __inS.startReadParams();
        NodeCallbackPrx callback;
        NodeCommunicateInfo info = null;
        // Reads must follow the order in which the client wrote the parameters: the callback proxy
        // first, then the struct.
        callback = NodeCallbackPrxHelper.__read(__is);
        // info starts null and takes whatever NodeCommunicateInfo.__read returns.
        info = NodeCommunicateInfo.__read(__is, info);
        __inS.endReadParams();
        try
        {
            __obj.setNodeCallback(callback, info, __current);
            __inS.__writeEmptyParams();
            return DispatchStatus.DispatchOK;
        }
        catch(RpcException ex)
        {
            __inS.__writeUserException(ex, FormatType.DefaultFormat);
            return DispatchStatus.DispatchUserException;
        }
    }

    /**
     * Reads three strings and then three string sequences in a fixed wire order, and hands them to
     * invite_async with a fresh completion object.
     */
    public static DispatchStatus
    ___invite(ProxySession __obj, Incoming __inS, Current __current)
    {
        __checkMode(OperationMode.Normal, __current.mode);
        BasicStream __is = __inS.startReadParams();
        String roomId;
        String algorithmId;
        String starter;
        String[] takerList;
        String[] resultReceiverList;
        String[] args;
        roomId = __is.readString();
        algorithmId = __is.readString();
        starter = __is.readString();
        takerList = StringListHelper.read(__is);
        resultReceiverList = StringListHelper.read(__is);
        args = StringListHelper.read(__is);
        __inS.endReadParams();
        // From here the reply belongs to __cb, which the servant or one of the catch blocks below
        // must complete.
        _AMD_ProxySession_invite __cb = new _AMD_ProxySession_invite(__inS);
        try
        {
            __obj.invite_async(__cb, roomId, algorithmId, starter, takerList, resultReceiverList, args, __current);
        }
        catch(java.lang.Exception ex)
        {
            __cb.ice_exception(ex);
        }
        catch(java.lang.Error ex)
        {
            __cb.__error(ex);
        }
        // DispatchAsync tells the runtime that no reply is sent here; it travels through __cb
        // instead.
        return DispatchStatus.DispatchAsync;
    }

    /**
     * Same asynchronous pattern as ___invite, reading taskId, fromUser, toUser and the byte
     * sequence in that order.
     */
    public static DispatchStatus
    ___forward(ProxySession __obj, Incoming __inS, Current __current)
    {
        __checkMode(OperationMode.Normal, __current.mode);
        BasicStream __is = __inS.startReadParams();
        String taskId;
        String fromUser;
        String toUser;
        byte[] data;
        taskId = __is.readString();
        fromUser = __is.readString();
        toUser = __is.readString();
        data = ByteListHelper.read(__is);
        __inS.endReadParams();
        _AMD_ProxySession_forward __cb = new _AMD_ProxySession_forward(__inS);
        try
        {
            __obj.forward_async(__cb, taskId, fromUser, toUser, data, __current);
        }
        catch(java.lang.Exception ex)
        {
            __cb.ice_exception(ex);
        }
        catch(java.lang.Error ex)
        {
            __cb.__error(ex);
        }
        return DispatchStatus.DispatchAsync;
    }

    /**
     * Same pattern again: the int code is read between taskId and the byte sequence, matching the
     * order the proxy writes them.
     */
    public static DispatchStatus
    ___result(ProxySession __obj, Incoming __inS, Current __current)
    {
        __checkMode(OperationMode.Normal, __current.mode);
        BasicStream __is = __inS.startReadParams();
        String taskId;
        int code;
        byte[] data;
        taskId = __is.readString();
        code = __is.readInt();
        data = ByteListHelper.read(__is);
        __inS.endReadParams();
        _AMD_ProxySession_result __cb = new _AMD_ProxySession_result(__inS);
        try
        {
            __obj.result_async(__cb, taskId, code, data, __current);
        }
        catch(java.lang.Exception ex)
        {
            __cb.ice_exception(ex);
        }
        catch(java.lang.Error ex)
        {
            __cb.__error(ex);
        }
        return DispatchStatus.DispatchAsync;
    }

    /**
     * Operation names in ascending order, as binarySearch needs. Each name's index is its case
     * number in __dispatch, so inserting a name shifts every later case.
     */
    private final static String[] __all =
    {
        "destroy",
        "forward",
        "ice_id",
        "ice_ids",
        "ice_isA",
        "ice_ping",
        "invite",
        "result",
        "setNodeCallback"
    };

    public DispatchStatus
    __dispatch(Incoming in, Current __current)
    {
        // Example: "invite" is found at index 6 and runs ___invite, while a name not in __all,
        // such as "ping", gives a negative index.
        int pos = Arrays.binarySearch(__all, __current.operation);
        if(pos < 0)
        {
            // Unknown operations are reported with the target's identity, facet and operation
            // name.
            throw new OperationNotExistException(__current.id, __current.facet, __current.operation);
        }

        // Cases 0 and 2 to 5 reuse inherited helpers; only the four ProxySession operations use
        // the helpers above.
        switch(pos)
        {
            case 0:
            {
                return _SessionDisp.___destroy(this, in, __current);
            }
            case 1:
            {
                return ___forward(this, in, __current);
            }
            case 2:
            {
                return ___ice_id(this, in, __current);
            }
            case 3:
            {
                return ___ice_ids(this, in, __current);
            }
            case 4:
            {
                return ___ice_isA(this, in, __current);
            }
            case 5:
            {
                return ___ice_ping(this, in, __current);
            }
            case 6:
            {
                return ___invite(this, in, __current);
            }
            case 7:
            {
                return ___result(this, in, __current);
            }
            case 8:
            {
                return ___setNodeCallback(this, in, __current);
            }
        }

        // Every non-negative index from the search has a case, so this point is reached only if
        // __all and the cases fall out of step; with assertions off it still fails with
        // OperationNotExistException.
        assert(false);
        throw new OperationNotExistException(__current.id, __current.facet, __current.operation);
    }

    /**
     * Marshals this object as a single empty slice tagged with its type id, with no compact id
     * (-1), and flagged as the last slice.
     */
    protected void
    __writeImpl(BasicStream __os)
    {
        __os.startWriteSlice(ice_staticId(), -1, true);
        __os.endWriteSlice();
    }

    /**
     * Reading mirrors writing: one slice with no data members.
     */
    protected void
    __readImpl(BasicStream __is)
    {
        __is.startReadSlice();
        __is.endReadSlice();
    }

    public static final long serialVersionUID = 0L;
}
