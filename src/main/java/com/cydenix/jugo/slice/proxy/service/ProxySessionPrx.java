/*
 * Client-side view of a remote session that extends the Glacier2 session proxy with four
 * operations: invite, which yields a String, and result, forward and setNodeCallback, which yield
 * nothing. Each operation comes in several forms: a blocking call, the same call with a
 * per-request context map, ten begin_ overloads that start it without waiting, and an end_ method
 * that finishes a started call. A caller passes the AsyncResult returned by begin_ to the matching
 * end_ to get the value or the RpcException the server raised.
 */
package com.cydenix.jugo.slice.proxy.service;

import com.cydenix.jugo.slice.common.NodeCommunicateInfo;
import com.cydenix.jugo.slice.common.RpcException;
import com.cydenix.jugo.slice.node.callback.NodeCallbackPrx;

public interface ProxySessionPrx extends Glacier2.SessionPrx
{
    /**
     * Blocks until the server replies and returns its string. An RpcException raised by the server
     * is rethrown here, while transport failures surface as unchecked Ice exceptions.
     */
    public String invite(String roomId, String algorithmId, String starter, String[] takerList, String[] resultReceiverList, String[] args)
        throws RpcException;

    /**
     * Same call, but the __ctx entries are sent with this one request as its Ice request context.
     */
    public String invite(String roomId, String algorithmId, String starter, String[] takerList, String[] resultReceiverList, String[] args, java.util.Map<String, String> __ctx)
        throws RpcException;

    /**
     * Starts invite without blocking and returns at once. The String result is read later by
     * passing the returned AsyncResult to end_invite.
     */
    public Ice.AsyncResult begin_invite(String roomId, String algorithmId, String starter, String[] takerList, String[] resultReceiverList, String[] args);

    public Ice.AsyncResult begin_invite(String roomId, String algorithmId, String starter, String[] takerList, String[] resultReceiverList, String[] args, java.util.Map<String, String> __ctx);

    /**
     * With a generic Ice.Callback, completion is reported to that object, which still calls
     * end_invite on the AsyncResult it receives to read the outcome.
     */
    public Ice.AsyncResult begin_invite(String roomId, String algorithmId, String starter, String[] takerList, String[] resultReceiverList, String[] args, Ice.Callback __cb);

    public Ice.AsyncResult begin_invite(String roomId, String algorithmId, String starter, String[] takerList, String[] resultReceiverList, String[] args, java.util.Map<String, String> __ctx, Ice.Callback __cb);

    /**
     * Typed variant: the callback's final __completed hands the result to ProxySessionPrxHelper,
     * so a subclass only supplies the response and exception handlers.
     */
    public Ice.AsyncResult begin_invite(String roomId, String algorithmId, String starter, String[] takerList, String[] resultReceiverList, String[] args, Callback_ProxySession_invite __cb);

    public Ice.AsyncResult begin_invite(String roomId, String algorithmId, String starter, String[] takerList, String[] resultReceiverList, String[] args, java.util.Map<String, String> __ctx, Callback_ProxySession_invite __cb);

    /**
     * Lambda-style variant: __responseCb gets the returned String, __exceptionCb gets the user
     * exception the server raised, and __ice_exceptionCb gets run-time Ice failures.
     */
    public Ice.AsyncResult begin_invite(String roomId, String algorithmId, String starter, String[] takerList, String[] resultReceiverList, String[] args, IceInternal.Functional_GenericCallback1<String> __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __exceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __ice_exceptionCb);

    /**
     * Adds __sentCb, which the Ice runtime invokes once the request has been sent. Its boolean
     * says whether sending completed synchronously.
     */
    public Ice.AsyncResult begin_invite(String roomId, String algorithmId, String starter, String[] takerList, String[] resultReceiverList, String[] args, IceInternal.Functional_GenericCallback1<String> __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __exceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __ice_exceptionCb, IceInternal.Functional_BoolCallback __sentCb);

    /**
     * Context-carrying versions of the two lambda-style overloads above.
     */
    public Ice.AsyncResult begin_invite(String roomId, String algorithmId, String starter, String[] takerList, String[] resultReceiverList, String[] args, java.util.Map<String, String> __ctx, IceInternal.Functional_GenericCallback1<String> __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __exceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __ice_exceptionCb);

    public Ice.AsyncResult begin_invite(String roomId, String algorithmId, String starter, String[] takerList, String[] resultReceiverList, String[] args, java.util.Map<String, String> __ctx, IceInternal.Functional_GenericCallback1<String> __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __exceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __ice_exceptionCb, IceInternal.Functional_BoolCallback __sentCb);

    /**
     * Completes a call begun with any begin_invite overload. It waits if the reply has not
     * arrived, then returns the String or throws the server's RpcException.
     */
    public String end_invite(Ice.AsyncResult __result)
        throws RpcException;

    /**
     * Sends taskId, an int code and a byte array, and blocks until the empty reply arrives or the
     * server raises RpcException.
     */
    public void result(String taskId, int code, byte[] data)
        throws RpcException;

    public void result(String taskId, int code, byte[] data, java.util.Map<String, String> __ctx)
        throws RpcException;

    /**
     * The asynchronous result overloads mirror those of invite. Because the reply carries no
     * value, the lambda-style forms take a Functional_VoidCallback for success.
     */
    public Ice.AsyncResult begin_result(String taskId, int code, byte[] data);

    public Ice.AsyncResult begin_result(String taskId, int code, byte[] data, java.util.Map<String, String> __ctx);

    public Ice.AsyncResult begin_result(String taskId, int code, byte[] data, Ice.Callback __cb);

    public Ice.AsyncResult begin_result(String taskId, int code, byte[] data, java.util.Map<String, String> __ctx, Ice.Callback __cb);

    /**
     * The typed callback here is Callback_ProxySession_result, whose completion goes through
     * ProxySessionPrxHelper.__result_completed.
     */
    public Ice.AsyncResult begin_result(String taskId, int code, byte[] data, Callback_ProxySession_result __cb);

    public Ice.AsyncResult begin_result(String taskId, int code, byte[] data, java.util.Map<String, String> __ctx, Callback_ProxySession_result __cb);

    /**
     * __responseCb runs with no argument on success. User exceptions and Ice run-time failures go
     * to separate callbacks.
     */
    public Ice.AsyncResult begin_result(String taskId, int code, byte[] data, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __exceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __ice_exceptionCb);

    public Ice.AsyncResult begin_result(String taskId, int code, byte[] data, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __exceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __ice_exceptionCb, IceInternal.Functional_BoolCallback __sentCb);

    public Ice.AsyncResult begin_result(String taskId, int code, byte[] data, java.util.Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __exceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __ice_exceptionCb);

    public Ice.AsyncResult begin_result(String taskId, int code, byte[] data, java.util.Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __exceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __ice_exceptionCb, IceInternal.Functional_BoolCallback __sentCb);

    /**
     * Waits for a started result call and only reports failure: it returns normally on success or
     * throws RpcException.
     */
    public void end_result(Ice.AsyncResult __result)
        throws RpcException;

    /**
     * Passes taskId, fromUser, toUser and a byte array to the server, and blocks until the empty
     * reply arrives or an RpcException is thrown.
     */
    public void forward(String taskId, String fromUser, String toUser, byte[] data)
        throws RpcException;

    public void forward(String taskId, String fromUser, String toUser, byte[] data, java.util.Map<String, String> __ctx)
        throws RpcException;

    /**
     * The begin/end forms follow the same pattern as invite, with a void success callback.
     */
    public Ice.AsyncResult begin_forward(String taskId, String fromUser, String toUser, byte[] data);

    public Ice.AsyncResult begin_forward(String taskId, String fromUser, String toUser, byte[] data, java.util.Map<String, String> __ctx);

    public Ice.AsyncResult begin_forward(String taskId, String fromUser, String toUser, byte[] data, Ice.Callback __cb);

    public Ice.AsyncResult begin_forward(String taskId, String fromUser, String toUser, byte[] data, java.util.Map<String, String> __ctx, Ice.Callback __cb);

    /**
     * Typed completion goes through Callback_ProxySession_forward and
     * ProxySessionPrxHelper.__forward_completed.
     */
    public Ice.AsyncResult begin_forward(String taskId, String fromUser, String toUser, byte[] data, Callback_ProxySession_forward __cb);

    public Ice.AsyncResult begin_forward(String taskId, String fromUser, String toUser, byte[] data, java.util.Map<String, String> __ctx, Callback_ProxySession_forward __cb);

    /**
     * The sent-callback overloads that follow add a Functional_BoolCallback invoked when the
     * request leaves the client.
     */
    public Ice.AsyncResult begin_forward(String taskId, String fromUser, String toUser, byte[] data, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __exceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __ice_exceptionCb);

    public Ice.AsyncResult begin_forward(String taskId, String fromUser, String toUser, byte[] data, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __exceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __ice_exceptionCb, IceInternal.Functional_BoolCallback __sentCb);

    public Ice.AsyncResult begin_forward(String taskId, String fromUser, String toUser, byte[] data, java.util.Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __exceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __ice_exceptionCb);

    public Ice.AsyncResult begin_forward(String taskId, String fromUser, String toUser, byte[] data, java.util.Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __exceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __ice_exceptionCb, IceInternal.Functional_BoolCallback __sentCb);

    /**
     * Finishes a started forward call, rethrowing RpcException if the server raised it.
     */
    public void end_forward(Ice.AsyncResult __result)
        throws RpcException;

    /**
     * Hands the server a NodeCallbackPrx together with a NodeCommunicateInfo value. On the server
     * side this operation is answered before its dispatch helper returns, unlike the other three.
     */
    public void setNodeCallback(NodeCallbackPrx callback, NodeCommunicateInfo info)
        throws RpcException;

    public void setNodeCallback(NodeCallbackPrx callback, NodeCommunicateInfo info, java.util.Map<String, String> __ctx)
        throws RpcException;

    /**
     * The asynchronous setNodeCallback forms match those of result and forward.
     */
    public Ice.AsyncResult begin_setNodeCallback(NodeCallbackPrx callback, NodeCommunicateInfo info);

    public Ice.AsyncResult begin_setNodeCallback(NodeCallbackPrx callback, NodeCommunicateInfo info, java.util.Map<String, String> __ctx);

    public Ice.AsyncResult begin_setNodeCallback(NodeCallbackPrx callback, NodeCommunicateInfo info, Ice.Callback __cb);

    public Ice.AsyncResult begin_setNodeCallback(NodeCallbackPrx callback, NodeCommunicateInfo info, java.util.Map<String, String> __ctx, Ice.Callback __cb);

    /**
     * Typed completion uses Callback_ProxySession_setNodeCallback, which delegates to
     * ProxySessionPrxHelper.__setNodeCallback_completed.
     */
    public Ice.AsyncResult begin_setNodeCallback(NodeCallbackPrx callback, NodeCommunicateInfo info, Callback_ProxySession_setNodeCallback __cb);

    public Ice.AsyncResult begin_setNodeCallback(NodeCallbackPrx callback, NodeCommunicateInfo info, java.util.Map<String, String> __ctx, Callback_ProxySession_setNodeCallback __cb);

    public Ice.AsyncResult begin_setNodeCallback(NodeCallbackPrx callback, NodeCommunicateInfo info, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __exceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __ice_exceptionCb);

    public Ice.AsyncResult begin_setNodeCallback(NodeCallbackPrx callback, NodeCommunicateInfo info, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __exceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __ice_exceptionCb, IceInternal.Functional_BoolCallback __sentCb);

    public Ice.AsyncResult begin_setNodeCallback(NodeCallbackPrx callback, NodeCommunicateInfo info, java.util.Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __exceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __ice_exceptionCb);

    public Ice.AsyncResult begin_setNodeCallback(NodeCallbackPrx callback, NodeCommunicateInfo info, java.util.Map<String, String> __ctx, IceInternal.Functional_VoidCallback __responseCb, IceInternal.Functional_GenericCallback1<Ice.UserException> __exceptionCb, IceInternal.Functional_GenericCallback1<Ice.Exception> __ice_exceptionCb, IceInternal.Functional_BoolCallback __sentCb);

    /**
     * Completes a call started by one of the begin_setNodeCallback overloads, returning normally
     * or throwing the server's RpcException.
     */
    public void end_setNodeCallback(Ice.AsyncResult __result)
        throws RpcException;
}
