/*
 * Converts generic Ice proxies into NodeCallbackPrx proxies and carries them over Ice streams. The
 * checkedCast variants ask the remote object whether it implements the id from ice_staticId and
 * give null when it does not. The uncheckedCast variants only rewrap the proxy, without a remote
 * call. __write and __read pass the proxy through a BasicStream, and __read wraps what it reads in
 * a new helper instance.
 */
package com.cydenix.jugo.slice.node.callback;

import Ice.ObjectPrx;
import Ice.ObjectPrxHelperBase;

import IceInternal.BasicStream;

import java.util.Map;

/**
 * Cast and marshalling helpers for NodeCallbackPrx proxies.
 */
public final class NodeCallbackPrxHelper extends Ice.ObjectPrxHelperBase implements NodeCallbackPrx
{
    public static NodeCallbackPrx
    checkedCast(Ice.ObjectPrx __obj)
    {
        return (NodeCallbackPrx)checkedCastImpl(__obj, ice_staticId(), NodeCallbackPrx.class, NodeCallbackPrxHelper.class);
    }

    /**
     * The context map is sent with the remote type check as its request context; the facet
     * variants check that facet of the same object instead.
     */
    public static NodeCallbackPrx
    checkedCast(Ice.ObjectPrx __obj, java.util.Map<String, String> __ctx)
    {
        return (NodeCallbackPrx)checkedCastImpl(__obj, __ctx, ice_staticId(), NodeCallbackPrx.class, NodeCallbackPrxHelper.class);
    }

    public static NodeCallbackPrx
    checkedCast(Ice.ObjectPrx __obj, String __facet)
    {
        return (NodeCallbackPrx)checkedCastImpl(__obj, __facet, ice_staticId(), NodeCallbackPrx.class, NodeCallbackPrxHelper.class);
    }

    public static NodeCallbackPrx
    checkedCast(Ice.ObjectPrx __obj, String __facet, java.util.Map<String, String> __ctx)
    {
        return (NodeCallbackPrx)checkedCastImpl(__obj, __facet, __ctx, ice_staticId(), NodeCallbackPrx.class, NodeCallbackPrxHelper.class);
    }

    public static NodeCallbackPrx
    uncheckedCast(Ice.ObjectPrx __obj)
    {
        return (NodeCallbackPrx)uncheckedCastImpl(__obj, NodeCallbackPrx.class, NodeCallbackPrxHelper.class);
    }

    public static NodeCallbackPrx
    uncheckedCast(Ice.ObjectPrx __obj, String __facet)
    {
        return (NodeCallbackPrx)uncheckedCastImpl(__obj, __facet, NodeCallbackPrx.class, NodeCallbackPrxHelper.class);
    }

    public static final String[] __ids =
    {
        "::Ice::Object",
        "::callback::NodeCallback"
    };

    public static String
    ice_staticId()
    {
        // Index 1 is this interface's own id; index 0 is the base id that every Ice object has.
        return __ids[1];
    }

    /**
     * @hidden
     */
    public static void
    __write(IceInternal.BasicStream __os, NodeCallbackPrx v)
    {
        __os.writeProxy(v);
    }

    /**
     * @hidden
     */
    public static NodeCallbackPrx
    __read(IceInternal.BasicStream __is)
    {
        Ice.ObjectPrx proxy = __is.readProxy();
        // A null proxy read from the stream yields null, not an empty helper.
        if(proxy != null)
        {
            NodeCallbackPrxHelper result = new NodeCallbackPrxHelper();
            result.__copyFrom(proxy);
            return result;
        }
        return null;
    }

    /**
     * @hidden
     * Explicit serialVersionUID for interoperability.
     */
    public static final long serialVersionUID = 0L;
}
