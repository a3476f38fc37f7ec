/*
 * Client-side Ice proxy for invite, result, forward, setNodeCallback and destroy, each built in
 * the same layers. The synchronous method starts the call with __synchronous set and blocks in
 * end_X. Every public begin_X overload ends in one private begin_X that takes a CallbackBase,
 * writes the parameters and invokes. For the four operations other than destroy, lambda overloads
 * are wrapped in an anonymous callback whose __completed calls the static __X_completed, which
 * calls end_X and reports the response or the exception. The __explicitCtx flag beside each
 * context map records whether the caller supplied one.
 */
package com.cydenix.jugo.slice.proxy.service;

import com.cydenix.jugo.slice.common.ByteListHelper;
import com.cydenix.jugo.slice.common.NodeCommunicateInfo;
import com.cydenix.jugo.slice.common.RpcException;
import com.cydenix.jugo.slice.common.StringListHelper;
import com.cydenix.jugo.slice.node.callback.NodeCallbackPrx;
import com.cydenix.jugo.slice.node.callback.NodeCallbackPrxHelper;

/**
 * Client side of ProxySession: marshals each operation's parameters in the order
 * _ProxySessionDisp reads them, and turns an RpcException reply back into the declared exception.
 */
public final class ProxySessionPrxHelper extends Ice.ObjectPrxHelperBase implements ProxySessionPrx
{
    /**
     * The operation name is sent in the request. It is also used by the twoway checks and by
     * OutgoingAsync.check, so a result started for another operation is rejected.
     */
    private static final String __invite_name = "invite";

    /**
     * Synchronous invite without a context: it passes null with __explicitCtx false, so the
     * proxy's default context applies.
     */
    public String invite(String roomId, String algorithmId, String starter, String[] takerList, String[] resultReceiverList, String[] args)
        throws RpcException
    {
        return invite(roomId, algorithmId, starter, takerList, resultReceiverList, args, null, false);
    }

    /**
     * Same call with a caller-supplied context. __explicitCtx true marks the map as given by the
     * caller.
     */
    public String invite(String roomId, String algorithmId, String starter, String[] takerList, String[] resultReceiverList, String[] args, java.util.Map<String, String> __ctx)
        throws RpcException
    {
        return invite(roomId, algorithmId, starter, takerList, resultReceiverList, args, __ctx, true);
    }

    /**
     * Shared synchronous path. invite returns a string and declares RpcException, and both can
     * only come back in a reply. So __checkTwowayOnly throws before anything is sent when the
     * proxy is oneway, batch or datagram.
     */
    private String invite(String roomId, String algorithmId, String starter, String[] takerList, String[] resultReceiverList, String[] args, java.util.Map<String, String> __ctx, boolean __explicitCtx)
        throws RpcException
    {
        __checkTwowayOnly(__invite_name);
        // Starts the call with __synchronous true and no callback. end_invite then blocks until
        // the reply arrives and either returns the string or rethrows the failure recorded in the
        // result.
        return end_invite(begin_invite(roomId, algorithmId, starter, takerList, resultReceiverList, args, __ctx, __explicitCtx, true, null));
    }

    /**
     * Asynchronous start without a callback. Nothing reports completion, so the caller must pass
     * the returned AsyncResult to end_invite to get the string or the exception.
     */
    public Ice.AsyncResult begin_invite(String roomId, String algorithmId, String starter, String[] takerList, String[] resultReceiverList, String[] args)
    {
        // Passes __synchronous false, so this AsyncResult is a plain asynchronous call, even
        // though the same private method also serves the synchronous path.
        return begin_invite(roomId, algorithmId, starter, takerList, resultReceiverList, args, null, false, false, null);
    }

    /**
     * The context form sets __explicitCtx true. Every other argument is forwarded as in the
     * overload above.
     */
    public Ice.AsyncResult begin_invite(String roomId, String algorithmId, String starter, String[] takerList, String[] resultReceiverList, String[] args, java.util.Map<String, String> __ctx)
    {
        return begin_invite(roomId, algorithmId, starter, takerList, resultReceiverList, args, __ctx, true, false, null);
    }

    /**
     * The Ice.Callback and typed Callback_ProxySession_invite forms pass the callback unchanged to
     * the CallbackBase overload, where getOutgoingAsync binds it to the request.
     */
    public Ice.AsyncResult begin_invite(String roomId, String algorithmId, String starter, String[] takerList, String[] resultReceiverList, String[] args, Ice.Callback __cb)
    {
        return begin_invite(roomId, algorithmId, starter, takerList, resultReceiverList, args, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_invite(String roomId, String algorithmId, String starter, String[] takerList, String[] resultReceiverList, String[] args, java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_invite(roomId, algorithmId, starter, takerList, resultReceiverList, args, __ctx, true, false, __cb);
    }

    /**
     * Typed callback form without a context.
     */
    public Ice.AsyncResult begin_invite(String roomId, String algorithmId, String starter, String[] takerList, String[] resultReceiverList, String[] args, Callback_ProxySession_invite __cb)
    {
        return begin_invite(roomId, algorithmId, starter, takerList, resultReceiverList, args, null, false, false, __cb);
    }

    /**
     * Typed callback plus an explicit context. Both go straight to the CallbackBase overload.
     */
    public Ice.AsyncResult begin_invite(String roomId, String algorithmId, String starter, String[] takerList, String[] resultReceiverList, String[] args, java.util.Map<String, String> __ctx, Callback_ProxySession_invite __cb)
    {
        return begin_invite(roomId, algorithmId, starter, takerList, resultReceiverList, args, __ctx, true, false, __cb);
    }

    /**
     * Lambda form: the first callback receives the returned string, the second receives user
     * exceptions such as RpcException, and the third receives other Ice exceptions. No sent
     * callback is set here.
     */
    public Ice.AsyncResult begin_invite(String roomId, String algorithmId, String starter, String[] takerList, String[] resultReceiverList, String[] args, IceInternal.Functional_GenericCallback1<String> __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_invite(roomId, algorithmId, starter, takerList, resultReceiverList, args, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    /**
     * Adds __sentCb, which is wrapped together with the other three into the same callback object.
     */
    public Ice.AsyncResult begin_invite(String roomId, String algorithmId, String starter, String[] takerList, String[] resultReceiverList, String[] args, IceInternal.Functional_GenericCallback1<String> __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_invite(roomId, algorithmId, starter, takerList, resultReceiverList, args, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    /**
     * Lambda form with an explicit context and no sent callback, which is passed on as null.
     */
    public Ice.AsyncResult begin_invite(String roomId, String algorithmId, String starter, String[] takerList, String[] resultReceiverList, String[] args, java.util.Map<String, String> __ctx, IceInternal.Functional_GenericCallback1<String> __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_invite(roomId, algorithmId, starter, takerList, resultReceiverList, args, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    public Ice.AsyncResult begin_invite(String roomId, String algorithmId, String starter, String[] takerList, String[] resultReceiverList, String[] args, java.util.Map<String, String> __ctx, IceInternal.Functional_GenericCallback1<String> __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_invite(roomId, algorithmId, starter, takerList, resultReceiverList, args, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    /**
     * Wraps the lambdas in an anonymous Functional_TwowayCallbackArg1UE. When the call finishes,
     * its __completed passes the AsyncResult to __invite_completed, which decodes it through
     * end_invite.
     */
    private Ice.AsyncResult begin_invite(String roomId, String algorithmId, String starter, String[] takerList, String[] resultReceiverList, String[] args, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.Functional_GenericCallback1<String> __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_invite(roomId, algorithmId, starter, takerList, resultReceiverList, args, __ctx, __explicitCtx, __synchronous,
                         new IceInternal.Functional_TwowayCallbackArg1UE<String>(__responseCb, __userExceptionCb, __exceptionCb, __sentCb)
                             {
                                 public final void __completed(Ice.AsyncResult __result)
                                 {
                                     ProxySessionPrxHelper.__invite_completed(this, __result);
                                 }
                             });
    }

    /**
     * Every invite path ends here. Parameters are written in declaration order, and the receiving
     * side reads the same sequence. Reordering, adding or dropping a write therefore breaks the
     * call, even though the code still compiles.
     */
    private Ice.AsyncResult begin_invite(String roomId, String algorithmId, String starter, String[] takerList, String[] resultReceiverList, String[] args, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.CallbackBase __cb)
    {
        // Rejects a non-twoway proxy even for a plain begin_invite, since the reply is needed to
        // carry the returned string.
        __checkAsyncTwowayOnly(__invite_name);
        // Creates the request object bound to this proxy, the operation name and the callback. The
        // callback is null for the synchronous and no-callback forms.
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__invite_name, __cb);
        try
        {
            // prepare must come first: it records the operation name, mode, context and
            // synchronous flag before any parameter bytes are written.
            __result.prepare(__invite_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            // Opens the parameter encapsulation. endWriteParams below closes it, and invoke must
            // not run before that.
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            __os.writeString(roomId);
            __os.writeString(algorithmId);
            __os.writeString(starter);
            // A null list reaches the server as an empty sequence, so server code cannot tell null
            // from empty for any of these three arrays.
            StringListHelper.write(__os, takerList);
            StringListHelper.write(__os, resultReceiverList);
            StringListHelper.write(__os, args);
            __result.endWriteParams();
            // Sends the request. An Ice exception raised while preparing, writing or sending is
            // caught below instead of being thrown to the caller.
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            // abort stores the exception in the result instead of throwing it, so the caller sees
            // it from end_invite or through the callback. The result is returned in both cases.
            __result.abort(__ex);
        }
        return __result;
    }

    /**
     * Finishes an invite. OutgoingAsync.check rejects an AsyncResult that came from another proxy
     * or another operation, before any waiting is done.
     */
    public String end_invite(Ice.AsyncResult __iresult)
        throws RpcException
    {
        IceInternal.OutgoingAsync __result = IceInternal.OutgoingAsync.check(__iresult, this, __invite_name);
        try
        {
            // __wait returns false when the server answered with a user exception. RpcException,
            // the only one invite declares, is rethrown as is. Any other user exception becomes an
            // UnknownUserException carrying its Ice type name.
            if(!__result.__wait())
            {
                try
                {
                    __result.throwUserException();
                }
                catch(RpcException __ex)
                {
                    throw __ex;
                }
                catch(Ice.UserException __ex)
                {
                    throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            // On success the reply holds exactly one string. startReadParams and endReadParams
            // must bracket that single read.
            IceInternal.BasicStream __is = __result.startReadParams();
            String __ret;
            __ret = __is.readString();
            __result.endReadParams();
            return __ret;
        }
        finally
        {
            if(__result != null)
            {
                // Runs after the success path and after each rethrow alike, letting the request's
                // message buffers be kept for reuse.
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * Completion handler for the lambda form. It gets the proxy back from the AsyncResult and
     * calls end_invite. Each catch returns, so exactly one outcome is reported, and response is
     * reached only when end_invite returned normally. Exceptions outside the three caught Ice
     * types are not caught here.
     */
    static public void __invite_completed(Ice.TwowayCallbackArg1UE<String> __cb, Ice.AsyncResult __result)
    {
        // The cast holds because the result was created through getOutgoingAsync on this helper,
        // which implements ProxySessionPrx.
        ProxySessionPrx __proxy = (ProxySessionPrx)__result.getProxy();
        String __ret = null;
        try
        {
            // RpcException lands in the first catch. UnknownUserException, which is a local
            // exception in Ice, lands in the second.
            __ret = __proxy.end_invite(__result);
        }
        catch(Ice.UserException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        catch(Ice.LocalException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        catch(Ice.SystemException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        // Reached only when end_invite returned normally.
        __cb.response(__ret);
    }

    /**
     * Operation name for result, used the same way as __invite_name.
     */
    private static final String __result_name = "result";

    /**
     * result returns nothing but still declares RpcException, so, like invite, it works only over
     * a twoway proxy.
     */
    public void result(String taskId, int code, byte[] data)
        throws RpcException
    {
        result(taskId, code, data, null, false);
    }

    public void result(String taskId, int code, byte[] data, java.util.Map<String, String> __ctx)
        throws RpcException
    {
        result(taskId, code, data, __ctx, true);
    }

    /**
     * Same synchronous pattern as invite: twoway check, start with __synchronous true, then
     * end_result blocks until the empty reply or an exception.
     */
    private void result(String taskId, int code, byte[] data, java.util.Map<String, String> __ctx, boolean __explicitCtx)
        throws RpcException
    {
        __checkTwowayOnly(__result_name);
        // end_result returns nothing here. Its only effect is to wait and to rethrow a failure.
        end_result(begin_result(taskId, code, data, __ctx, __explicitCtx, true, null));
    }

    /**
     * Without a callback, the returned AsyncResult must reach end_result, or a failure, including
     * a declared RpcException, goes unobserved.
     */
    public Ice.AsyncResult begin_result(String taskId, int code, byte[] data)
    {
        return begin_result(taskId, code, data, null, false, false, null);
    }

    /**
     * Explicit-context async start for result. Completion is observed only through end_result.
     */
    public Ice.AsyncResult begin_result(String taskId, int code, byte[] data, java.util.Map<String, String> __ctx)
    {
        return begin_result(taskId, code, data, __ctx, true, false, null);
    }

    public Ice.AsyncResult begin_result(String taskId, int code, byte[] data, Ice.Callback __cb)
    {
        return begin_result(taskId, code, data, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_result(String taskId, int code, byte[] data, java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_result(taskId, code, data, __ctx, true, false, __cb);
    }

    /**
     * The typed callback form, handed unchanged to the CallbackBase overload.
     */
    public Ice.AsyncResult begin_result(String taskId, int code, byte[] data, Callback_ProxySession_result __cb)
    {
        return begin_result(taskId, code, data, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_result(String taskId, int code, byte[] data, java.util.Map<String, String> __ctx, Callback_ProxySession_result __cb)
    {
        return begin_result(taskId, code, data, __ctx, true, false, __cb);
    }

    /**
     * Lambda form: the response callback takes no argument because result returns nothing.
     */
    public Ice.AsyncResult begin_result(String taskId, int code, byte[] data, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_result(taskId, code, data, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    public Ice.AsyncResult begin_result(String taskId, int code, byte[] data, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_result(taskId, code, data, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    public Ice.AsyncResult begin_result(String taskId, int code, byte[] data, java.util.Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_result(taskId, code, data, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    public Ice.AsyncResult begin_result(String taskId, int code, byte[] data, java.util.Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_result(taskId, code, data, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    /**
     * Same wrapping as invite but with Functional_TwowayCallbackVoidUE, whose completion goes to
     * __result_completed.
     */
    private Ice.AsyncResult begin_result(String taskId, int code, byte[] data, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_result(taskId, code, data, __ctx, __explicitCtx, __synchronous,
                         new IceInternal.Functional_TwowayCallbackVoidUE(__responseCb, __userExceptionCb, __exceptionCb, __sentCb)
                             {
                                 public final void __completed(Ice.AsyncResult __result)
                                 {
                                     ProxySessionPrxHelper.__result_completed(this, __result);
                                 }
                             });
    }

    /**
     * Writes taskId, code and data in this order. Changing the order or a type breaks the call at
     * the receiving side.
     */
    private Ice.AsyncResult begin_result(String taskId, int code, byte[] data, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.CallbackBase __cb)
    {
        __checkAsyncTwowayOnly(__result_name);
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__result_name, __cb);
        try
        {
            __result.prepare(__result_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            __os.writeString(taskId);
            // code goes out as a 32-bit int.
            __os.writeInt(code);
            // data is a byte sequence, so a null array arrives as an empty one.
            ByteListHelper.write(__os, data);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            // Failures are stored in the result, not thrown, as for invite.
            __result.abort(__ex);
        }
        return __result;
    }

    /**
     * Waits for the reply. RpcException passes through, other user exceptions become
     * UnknownUserException, and a normal reply must carry no parameters.
     */
    public void end_result(Ice.AsyncResult __iresult)
        throws RpcException
    {
        IceInternal.OutgoingAsync __result = IceInternal.OutgoingAsync.check(__iresult, this, __result_name);
        try
        {
            if(!__result.__wait())
            {
                try
                {
                    __result.throwUserException();
                }
                catch(RpcException __ex)
                {
                    throw __ex;
                }
                catch(Ice.UserException __ex)
                {
                    throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            // Consumes the empty parameter encapsulation of a void reply.
            __result.readEmptyParams();
        }
        finally
        {
            if(__result != null)
            {
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * Same single-outcome dispatch as __invite_completed, but response takes no value.
     */
    static public void __result_completed(Ice.TwowayCallbackVoidUE __cb, Ice.AsyncResult __result)
    {
        ProxySessionPrx __proxy = (ProxySessionPrx)__result.getProxy();
        try
        {
            __proxy.end_result(__result);
        }
        catch(Ice.UserException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        catch(Ice.LocalException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        catch(Ice.SystemException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        __cb.response();
    }

    /**
     * Operation name for forward.
     */
    private static final String __forward_name = "forward";

    /**
     * forward declares RpcException, so the synchronous form works only over a twoway proxy, like
     * result.
     */
    public void forward(String taskId, String fromUser, String toUser, byte[] data)
        throws RpcException
    {
        forward(taskId, fromUser, toUser, data, null, false);
    }

    public void forward(String taskId, String fromUser, String toUser, byte[] data, java.util.Map<String, String> __ctx)
        throws RpcException
    {
        forward(taskId, fromUser, toUser, data, __ctx, true);
    }

    /**
     * Synchronous path. end_forward blocks until the server has answered.
     */
    private void forward(String taskId, String fromUser, String toUser, byte[] data, java.util.Map<String, String> __ctx, boolean __explicitCtx)
        throws RpcException
    {
        // Same twoway check as result, for the same reason.
        __checkTwowayOnly(__forward_name);
        end_forward(begin_forward(taskId, fromUser, toUser, data, __ctx, __explicitCtx, true, null));
    }

    /**
     * Asynchronous start. end_forward must receive the returned AsyncResult to see success or
     * failure.
     */
    public Ice.AsyncResult begin_forward(String taskId, String fromUser, String toUser, byte[] data)
    {
        return begin_forward(taskId, fromUser, toUser, data, null, false, false, null);
    }

    public Ice.AsyncResult begin_forward(String taskId, String fromUser, String toUser, byte[] data, java.util.Map<String, String> __ctx)
    {
        return begin_forward(taskId, fromUser, toUser, data, __ctx, true, false, null);
    }

    public Ice.AsyncResult begin_forward(String taskId, String fromUser, String toUser, byte[] data, Ice.Callback __cb)
    {
        return begin_forward(taskId, fromUser, toUser, data, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_forward(String taskId, String fromUser, String toUser, byte[] data, java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_forward(taskId, fromUser, toUser, data, __ctx, true, false, __cb);
    }

    public Ice.AsyncResult begin_forward(String taskId, String fromUser, String toUser, byte[] data, Callback_ProxySession_forward __cb)
    {
        return begin_forward(taskId, fromUser, toUser, data, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_forward(String taskId, String fromUser, String toUser, byte[] data, java.util.Map<String, String> __ctx, Callback_ProxySession_forward __cb)
    {
        return begin_forward(taskId, fromUser, toUser, data, __ctx, true, false, __cb);
    }

    /**
     * Lambda form. response takes no argument because forward returns nothing.
     */
    public Ice.AsyncResult begin_forward(String taskId, String fromUser, String toUser, byte[] data, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_forward(taskId, fromUser, toUser, data, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    public Ice.AsyncResult begin_forward(String taskId, String fromUser, String toUser, byte[] data, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_forward(taskId, fromUser, toUser, data, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    public Ice.AsyncResult begin_forward(String taskId, String fromUser, String toUser, byte[] data, java.util.Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_forward(taskId, fromUser, toUser, data, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    public Ice.AsyncResult begin_forward(String taskId, String fromUser, String toUser, byte[] data, java.util.Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_forward(taskId, fromUser, toUser, data, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    /**
     * Wraps the lambdas so that completion reaches __forward_completed.
     */
    private Ice.AsyncResult begin_forward(String taskId, String fromUser, String toUser, byte[] data, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_forward(taskId, fromUser, toUser, data, __ctx, __explicitCtx, __synchronous,
                         new IceInternal.Functional_TwowayCallbackVoidUE(__responseCb, __userExceptionCb, __exceptionCb, __sentCb)
                             {
                                 public final void __completed(Ice.AsyncResult __result)
                                 {
                                     ProxySessionPrxHelper.__forward_completed(this, __result);
                                 }
                             });
    }

    /**
     * Writes taskId, fromUser, toUser and data in this order. fromUser and toUser are both
     * strings, so swapping them still compiles; only this write order keeps them apart on the
     * wire.
     */
    private Ice.AsyncResult begin_forward(String taskId, String fromUser, String toUser, byte[] data, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.CallbackBase __cb)
    {
        __checkAsyncTwowayOnly(__forward_name);
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__forward_name, __cb);
        try
        {
            __result.prepare(__forward_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            __os.writeString(taskId);
            __os.writeString(fromUser);
            __os.writeString(toUser);
            // A null data array goes out as an empty byte sequence.
            ByteListHelper.write(__os, data);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            // Failures are kept in the result for end_forward or the callback.
            __result.abort(__ex);
        }
        return __result;
    }

    /**
     * Same reply handling as end_result: RpcException is rethrown, other user exceptions are
     * wrapped, and an empty parameter block is read on success.
     */
    public void end_forward(Ice.AsyncResult __iresult)
        throws RpcException
    {
        IceInternal.OutgoingAsync __result = IceInternal.OutgoingAsync.check(__iresult, this, __forward_name);
        try
        {
            if(!__result.__wait())
            {
                try
                {
                    __result.throwUserException();
                }
                catch(RpcException __ex)
                {
                    throw __ex;
                }
                catch(Ice.UserException __ex)
                {
                    throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            __result.readEmptyParams();
        }
        finally
        {
            if(__result != null)
            {
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * Calls end_forward and reports either the response or the exception to the callback, never
     * both.
     */
    static public void __forward_completed(Ice.TwowayCallbackVoidUE __cb, Ice.AsyncResult __result)
    {
        ProxySessionPrx __proxy = (ProxySessionPrx)__result.getProxy();
        try
        {
            __proxy.end_forward(__result);
        }
        catch(Ice.UserException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        catch(Ice.LocalException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        catch(Ice.SystemException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        __cb.response();
    }

    /**
     * Operation name for setNodeCallback.
     */
    private static final String __setNodeCallback_name = "setNodeCallback";

    /**
     * Sends a callback proxy and its info. The operation declares RpcException, so it works only
     * over a twoway proxy.
     */
    public void setNodeCallback(NodeCallbackPrx callback, NodeCommunicateInfo info)
        throws RpcException
    {
        // Context-less form, so the proxy's own context is used.
        setNodeCallback(callback, info, null, false);
    }

    public void setNodeCallback(NodeCallbackPrx callback, NodeCommunicateInfo info, java.util.Map<String, String> __ctx)
        throws RpcException
    {
        setNodeCallback(callback, info, __ctx, true);
    }

    /**
     * Synchronous path. end_setNodeCallback blocks until the reply arrives.
     */
    private void setNodeCallback(NodeCallbackPrx callback, NodeCommunicateInfo info, java.util.Map<String, String> __ctx, boolean __explicitCtx)
        throws RpcException
    {
        __checkTwowayOnly(__setNodeCallback_name);
        // Starts with __synchronous true and waits in end_setNodeCallback for the empty reply.
        end_setNodeCallback(begin_setNodeCallback(callback, info, __ctx, __explicitCtx, true, null));
    }

    /**
     * Asynchronous start. Pass the returned AsyncResult to end_setNodeCallback to observe the
     * outcome.
     */
    public Ice.AsyncResult begin_setNodeCallback(NodeCallbackPrx callback, NodeCommunicateInfo info)
    {
        return begin_setNodeCallback(callback, info, null, false, false, null);
    }

    /**
     * Passes the caller's context with __explicitCtx true.
     */
    public Ice.AsyncResult begin_setNodeCallback(NodeCallbackPrx callback, NodeCommunicateInfo info, java.util.Map<String, String> __ctx)
    {
        return begin_setNodeCallback(callback, info, __ctx, true, false, null);
    }

    public Ice.AsyncResult begin_setNodeCallback(NodeCallbackPrx callback, NodeCommunicateInfo info, Ice.Callback __cb)
    {
        return begin_setNodeCallback(callback, info, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_setNodeCallback(NodeCallbackPrx callback, NodeCommunicateInfo info, java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_setNodeCallback(callback, info, __ctx, true, false, __cb);
    }

    public Ice.AsyncResult begin_setNodeCallback(NodeCallbackPrx callback, NodeCommunicateInfo info, Callback_ProxySession_setNodeCallback __cb)
    {
        return begin_setNodeCallback(callback, info, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_setNodeCallback(NodeCallbackPrx callback, NodeCommunicateInfo info, java.util.Map<String, String> __ctx, Callback_ProxySession_setNodeCallback __cb)
    {
        return begin_setNodeCallback(callback, info, __ctx, true, false, __cb);
    }

    /**
     * Lambda form with a no-argument response, because setNodeCallback returns nothing.
     */
    public Ice.AsyncResult begin_setNodeCallback(NodeCallbackPrx callback, NodeCommunicateInfo info, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_setNodeCallback(callback, info, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    public Ice.AsyncResult begin_setNodeCallback(NodeCallbackPrx callback, NodeCommunicateInfo info, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_setNodeCallback(callback, info, null, false, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    public Ice.AsyncResult begin_setNodeCallback(NodeCallbackPrx callback, NodeCommunicateInfo info, java.util.Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_setNodeCallback(callback, info, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, null);
    }

    public Ice.AsyncResult begin_setNodeCallback(NodeCallbackPrx callback, NodeCommunicateInfo info, java.util.Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_setNodeCallback(callback, info, __ctx, true, false, __responseCb, __userExceptionCb, __exceptionCb, __sentCb);
    }

    /**
     * Wraps the lambdas so that completion reaches __setNodeCallback_completed.
     */
    private Ice.AsyncResult begin_setNodeCallback(NodeCallbackPrx callback, NodeCommunicateInfo info, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __userExceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_setNodeCallback(callback, info, __ctx, __explicitCtx, __synchronous,
                         new IceInternal.Functional_TwowayCallbackVoidUE(__responseCb, __userExceptionCb, __exceptionCb, __sentCb)
                             {
                                 public final void __completed(Ice.AsyncResult __result)
                                 {
                                     ProxySessionPrxHelper.__setNodeCallback_completed(this, __result);
                                 }
                             });
    }

    /**
     * Writes the callback proxy first and the info struct second. The receiver must read them in
     * that order.
     */
    private Ice.AsyncResult begin_setNodeCallback(NodeCallbackPrx callback, NodeCommunicateInfo info, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.CallbackBase __cb)
    {
        __checkAsyncTwowayOnly(__setNodeCallback_name);
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__setNodeCallback_name, __cb);
        try
        {
            __result.prepare(__setNodeCallback_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            // The proxy goes out as a reference through writeProxy, not as the object itself. A
            // null callback is written as a null proxy, which the reading side's __read turns back
            // into null.
            NodeCallbackPrxHelper.__write(__os, callback);
            // The struct marshals itself with its static __write, after the proxy.
            NodeCommunicateInfo.__write(__os, info);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            // Failures are stored in the result instead of being thrown.
            __result.abort(__ex);
        }
        return __result;
    }

    /**
     * Same reply handling as end_result and end_forward.
     */
    public void end_setNodeCallback(Ice.AsyncResult __iresult)
        throws RpcException
    {
        IceInternal.OutgoingAsync __result = IceInternal.OutgoingAsync.check(__iresult, this, __setNodeCallback_name);
        try
        {
            if(!__result.__wait())
            {
                try
                {
                    __result.throwUserException();
                }
                catch(RpcException __ex)
                {
                    throw __ex;
                }
                catch(Ice.UserException __ex)
                {
                    throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            // A successful reply must carry no parameters.
            __result.readEmptyParams();
        }
        finally
        {
            if(__result != null)
            {
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * Reports exactly one of response or exception, as the other completion handlers do.
     */
    static public void __setNodeCallback_completed(Ice.TwowayCallbackVoidUE __cb, Ice.AsyncResult __result)
    {
        ProxySessionPrx __proxy = (ProxySessionPrx)__result.getProxy();
        try
        {
            __proxy.end_setNodeCallback(__result);
        }
        catch(Ice.UserException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        catch(Ice.LocalException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        catch(Ice.SystemException __ex)
        {
            __cb.exception(__ex);
            return;
        }
        // Reached only when end_setNodeCallback returned normally.
        __cb.response();
    }

    /**
     * Operation name for destroy.
     */
    private static final String __destroy_name = "destroy";

    /**
     * destroy declares no exception and returns nothing, so none of its paths checks for a twoway
     * proxy, and it may go over a oneway proxy.
     */
    public void destroy()
    {
        destroy(null, false);
    }

    public void destroy(java.util.Map<String, String> __ctx)
    {
        destroy(__ctx, true);
    }

    /**
     * Starts with __synchronous true and no callback, then waits in end_destroy.
     */
    private void destroy(java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        end_destroy(begin_destroy(__ctx, __explicitCtx, true, null));
    }

    /**
     * Asynchronous destroy. With no callback, only end_destroy reports a failure.
     */
    public Ice.AsyncResult begin_destroy()
    {
        return begin_destroy(null, false, false, null);
    }

    public Ice.AsyncResult begin_destroy(java.util.Map<String, String> __ctx)
    {
        return begin_destroy(__ctx, true, false, null);
    }

    /**
     * Generic Ice.Callback form. The callback goes to the CallbackBase overload, as for the other
     * operations.
     */
    public Ice.AsyncResult begin_destroy(Ice.Callback __cb)
    {
        return begin_destroy(null, false, false, __cb);
    }

    public Ice.AsyncResult begin_destroy(java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_destroy(__ctx, true, false, __cb);
    }

    /**
     * Accepts Glacier2's Callback_Session_destroy, the typed callback of the Glacier2 Session
     * operation this proxy inherits; __ids lists ::Glacier2::Session.
     */
    public Ice.AsyncResult begin_destroy(Glacier2.Callback_Session_destroy __cb)
    {
        return begin_destroy(null, false, false, __cb);
    }

    public Ice.AsyncResult begin_destroy(java.util.Map<String, String> __ctx, Glacier2.Callback_Session_destroy __cb)
    {
        return begin_destroy(__ctx, true, false, __cb);
    }

    /**
     * Lambda form without a user-exception callback, since destroy declares none.
     */
    public Ice.AsyncResult begin_destroy(IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_destroy(null, false, false, __responseCb, __exceptionCb, null);
    }

    public Ice.AsyncResult begin_destroy(IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_destroy(null, false, false, __responseCb, __exceptionCb, __sentCb);
    }

    /**
     * Lambda form with an explicit context and no sent callback.
     */
    public Ice.AsyncResult begin_destroy(java.util.Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb)
    {
        return begin_destroy(__ctx, true, false, __responseCb, __exceptionCb, null);
    }

    public Ice.AsyncResult begin_destroy(java.util.Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        return begin_destroy(__ctx, true, false, __responseCb, __exceptionCb, __sentCb);
    }

    private Ice.AsyncResult begin_destroy(java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __exceptionCb, IceInternal.Functional_BoolCallback __sentCb)
    {
        // The lambdas go into a Functional_OnewayCallback that is created directly, not as an
        // anonymous subclass with its own __completed, since there is no result to decode.
        return begin_destroy(__ctx, __explicitCtx, __synchronous, new IceInternal.Functional_OnewayCallback(__responseCb, __exceptionCb, __sentCb));
    }

    /**
     * No async twoway check here. With no parameters, writeEmptyParams writes the empty
     * encapsulation in place of the startWriteParams and endWriteParams pair.
     */
    private Ice.AsyncResult begin_destroy(java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.CallbackBase __cb)
    {
        // getOutgoingAsync binds the request to the operation name and the callback, as for the
        // other operations.
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__destroy_name, __cb);
        try
        {
            __result.prepare(__destroy_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            __result.writeEmptyParams();
            // Sends the request. Over a oneway proxy, no reply is awaited.
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            // As for the other operations, the failure is stored in the result for end_destroy or
            // the callback.
            __result.abort(__ex);
        }
        return __result;
    }

    /**
     * Completes through the base class's generic __end, given the operation name. destroy has no
     * user exceptions of its own to translate.
     */
    public void end_destroy(Ice.AsyncResult __iresult)
    {
        __end(__iresult, __destroy_name);
    }

    /**
     * The checkedCast overloads confirm the type with the target object. uncheckedCast below only
     * wraps the proxy, without any check.
     */
    public static ProxySessionPrx checkedCast(Ice.ObjectPrx __obj)
    {
        // checkedCast queries the target object using ice_staticId and returns null when the
        // target is not a ProxySession.
        return checkedCastImpl(__obj, ice_staticId(), ProxySessionPrx.class, ProxySessionPrxHelper.class);
    }

    public static ProxySessionPrx checkedCast(Ice.ObjectPrx __obj, java.util.Map<String, String> __ctx)
    {
        // Same check, sending the given context with the type query.
        return checkedCastImpl(__obj, __ctx, ice_staticId(), ProxySessionPrx.class, ProxySessionPrxHelper.class);
    }

    /**
     * The facet forms aim the cast at the named facet of the target object.
     */
    public static ProxySessionPrx checkedCast(Ice.ObjectPrx __obj, String __facet)
    {
        return checkedCastImpl(__obj, __facet, ice_staticId(), ProxySessionPrx.class, ProxySessionPrxHelper.class);
    }

    public static ProxySessionPrx checkedCast(Ice.ObjectPrx __obj, String __facet, java.util.Map<String, String> __ctx)
    {
        return checkedCastImpl(__obj, __facet, __ctx, ice_staticId(), ProxySessionPrx.class, ProxySessionPrxHelper.class);
    }

    /**
     * No remote call is made and a null proxy gives null. A proxy to an object of another type is
     * accepted, and the mismatch shows only when an operation is invoked.
     */
    public static ProxySessionPrx uncheckedCast(Ice.ObjectPrx __obj)
    {
        return uncheckedCastImpl(__obj, ProxySessionPrx.class, ProxySessionPrxHelper.class);
    }

    public static ProxySessionPrx uncheckedCast(Ice.ObjectPrx __obj, String __facet)
    {
        return uncheckedCastImpl(__obj, __facet, ProxySessionPrx.class, ProxySessionPrxHelper.class);
    }

    /**
     * The same ids as _ProxySessionDisp.__ids; index 2 is this type's own id.
     */
    public static final String[] __ids =
    {
        "::Glacier2::Session",
        "::Ice::Object",
        "::service::ProxySession"
    };

    /**
     * Relies on index 2 of __ids. Reordering that array changes the type id that checkedCast asks
     * the target about.
     */
    public static String ice_staticId()
    {
        return __ids[2];
    }

    /**
     * Writes the proxy reference. A null proxy is written as a null proxy.
     */
    public static void __write(IceInternal.BasicStream __os, ProxySessionPrx v)
    {
        __os.writeProxy(v);
    }

    /**
     * A null proxy on the wire returns null.
     */
    public static ProxySessionPrx __read(IceInternal.BasicStream __is)
    {
        Ice.ObjectPrx proxy = __is.readProxy();
        if(proxy != null)
        {
            // The helper is built locally without a remote type check. __copyFrom takes over the
            // reference read from the stream, so the typed operations above become available on
            // it.
            ProxySessionPrxHelper result = new ProxySessionPrxHelper();
            result.__copyFrom(proxy);
            return result;
        }
        return null;
    }

    public static final long serialVersionUID = 0L;
}
