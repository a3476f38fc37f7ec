/*
 * A mutable box for one ProxySessionPrx; value stays null unless it is set.
 */
package com.cydenix.jugo.slice.proxy.service;

public final class ProxySessionPrxHolder
{
    public ProxySessionPrxHolder()
    {
    }

    public ProxySessionPrxHolder(ProxySessionPrx value)
    {
        this.value = value;
    }

    public ProxySessionPrx value;
}
