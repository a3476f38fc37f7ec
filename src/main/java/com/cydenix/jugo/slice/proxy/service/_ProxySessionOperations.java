package com.cydenix.jugo.slice.proxy.service;

import Glacier2._SessionOperations;

import Ice.Current;

/**
 * Specifies the session member functions.
 **/
public interface _ProxySessionOperations extends _SessionOperations
{
    /**
     * Set node callback
     * @param callback the NodeCallback of node
     * @param info node's communicate info
     * @param __current The Current object for the invocation.
     * @throws com.cydenix.jugo.slice.common.RpcException
     **/
    void setNodeCallback(com.cydenix.jugo.slice.node.callback.NodeCallbackPrx callback, com.cydenix.jugo.slice.common.NodeCommunicateInfo info, Current __current)
        throws com.cydenix.jugo.slice.common.RpcException;

    /**
     * Invite the remote session to execute a VC
     * @param cb The Callback object for the operation.
     * @param sessionId the sessionId of this invocation
     * @param caller caller vc proxy name 'name@rpid'
     * @param callee accept/reject vc proxy name 'name@rpid'
     * @param methodPath 'method@sid'
     * @param fingerPrint transaction fingerprint
     * @param signature transaction signature
     * @param __current The Current object for the invocation.
     * @throws com.cydenix.jugo.slice.common.RpcException
     **/
    void invite_async(AMD_ProxySession_invite cb, String sessionId, String caller, String callee, String[] methodPath, String[] fingerPrint, String[] signature, Current __current)
        throws com.cydenix.jugo.slice.common.RpcException;

    /**
     * Forward a business message to target session
     * @param cb The Callback object for the operation.
     * @param sessionId the sessionId of this invocation
     * @param target target proxy name 'name@rpid'
     * @param unuse reserved field, support different short connection protocol
     * @param msg business message
     * @param __current The Current object for the invocation.
     * @throws com.cydenix.jugo.slice.common.RpcException
     **/
    void forward_async(AMD_ProxySession_forward cb, String sessionId, String target, String unuse, byte[] msg, Current __current)
        throws com.cydenix.jugo.slice.common.RpcException;

    /**
     * Inform business result to normal session
     * @param cb The Callback object for the operation.
     * @param sessionId the sessionId of this invocation
     * @param result return from response
     * @param msg business message
     * @param __current The Current object for the invocation.
     * @throws com.cydenix.jugo.slice.common.RpcException
     **/
    void result_async(AMD_ProxySession_result cb, String sessionId, int result, byte[] msg, Current __current)
        throws com.cydenix.jugo.slice.common.RpcException;
}
