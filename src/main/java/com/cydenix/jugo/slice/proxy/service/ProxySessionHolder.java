/*
 * Holds a ProxySession so that an unmarshaled class instance can be patched in after reading.
 * patch stores null or any ProxySession. Any other object is reported through Ex.throwUOE against
 * the type id returned by _ProxySessionDisp.ice_staticId(), "::service::ProxySession".
 */
package com.cydenix.jugo.slice.proxy.service;

import Ice.ObjectHolderBase;

import IceInternal.Ex;

public final class ProxySessionHolder extends ObjectHolderBase<ProxySession>
{
    public
    ProxySessionHolder()
    {
    }

    public
    ProxySessionHolder(ProxySession value)
    {
        this.value = value;
    }

    public void
    patch(Ice.Object v)
    {
        if(v == null || v instanceof ProxySession)
        {
            value = (ProxySession)v;
        }
        else
        {
            java.lang.String type = type();
            Ex.throwUOE(type, v);
        }
    }

    public java.lang.String
    type()
    {
        return _ProxySessionDisp.ice_staticId();
    }
}
