/*
 * Casts Ice proxies to NodeCommunicateInfoPrx and moves them through streams. The checkedCast
 * forms ask the remote object whether it supports the type id from ice_staticId and return null if
 * not, optionally with a facet or request context. The uncheckedCast forms wrap a proxy without
 * any remote call. __read rebuilds a helper from a proxy read off the stream.
 */
package com.cydenix.jugo.slice.common;

import Ice.ObjectPrx;
import Ice.ObjectPrxHelperBase;

import IceInternal.BasicStream;

import java.util.Map;

public final class NodeCommunicateInfoPrxHelper extends Ice.ObjectPrxHelperBase implements NodeCommunicateInfoPrx
{
    public static NodeCommunicateInfoPrx
    checkedCast(Ice.ObjectPrx __obj)
    {
        // Contacts the remote object, so this can block and raise Ice exceptions on network
        // failure.
        return (NodeCommunicateInfoPrx)checkedCastImpl(__obj, ice_staticId(), NodeCommunicateInfoPrx.class, NodeCommunicateInfoPrxHelper.class);
    }

    public static NodeCommunicateInfoPrx
    checkedCast(Ice.ObjectPrx __obj, java.util.Map<String, String> __ctx)
    {
        return (NodeCommunicateInfoPrx)checkedCastImpl(__obj, __ctx, ice_staticId(), NodeCommunicateInfoPrx.class, NodeCommunicateInfoPrxHelper.class);
    }

    public static NodeCommunicateInfoPrx
    checkedCast(Ice.ObjectPrx __obj, String __facet)
    {
        return (NodeCommunicateInfoPrx)checkedCastImpl(__obj, __facet, ice_staticId(), NodeCommunicateInfoPrx.class, NodeCommunicateInfoPrxHelper.class);
    }

    public static NodeCommunicateInfoPrx
    checkedCast(Ice.ObjectPrx __obj, String __facet, java.util.Map<String, String> __ctx)
    {
        return (NodeCommunicateInfoPrx)checkedCastImpl(__obj, __facet, __ctx, ice_staticId(), NodeCommunicateInfoPrx.class, NodeCommunicateInfoPrxHelper.class);
    }

    /**
     * No round trip is made, so a wrong type shows up only when an operation is invoked.
     */
    public static NodeCommunicateInfoPrx
    uncheckedCast(Ice.ObjectPrx __obj)
    {
        return (NodeCommunicateInfoPrx)uncheckedCastImpl(__obj, NodeCommunicateInfoPrx.class, NodeCommunicateInfoPrxHelper.class);
    }

    public static NodeCommunicateInfoPrx
    uncheckedCast(Ice.ObjectPrx __obj, String __facet)
    {
        return (NodeCommunicateInfoPrx)uncheckedCastImpl(__obj, __facet, NodeCommunicateInfoPrx.class, NodeCommunicateInfoPrxHelper.class);
    }

    /**
     * Index 0 is the root type and index 1 this type's own id.
     */
    public static final String[] __ids =
    {
        "::Ice::Object",
        "::common::NodeCommunicateInfo"
    };

    public static String
    ice_staticId()
    {
        return __ids[1];
    }

    /**
     * @hidden
     */
    public static void
    __write(IceInternal.BasicStream __os, NodeCommunicateInfoPrx v)
    {
        __os.writeProxy(v);
    }

    /**
     * @hidden
     */
    public static NodeCommunicateInfoPrx
    __read(IceInternal.BasicStream __is)
    {
        Ice.ObjectPrx proxy = __is.readProxy();
        // A null proxy on the wire yields null; otherwise its state is copied into a new helper.
        if(proxy != null)
        {
            NodeCommunicateInfoPrxHelper result = new NodeCommunicateInfoPrxHelper();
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
