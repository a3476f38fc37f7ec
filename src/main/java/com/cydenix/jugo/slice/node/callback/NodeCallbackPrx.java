package com.cydenix.jugo.slice.node.callback;

/**
 * Proxy of a node's callback object, which the forwarding server calls back.
 */
public interface NodeCallbackPrx extends Ice.ObjectPrx
{
}
