/*
 * Mutable box that lets a NodeCommunicateInfoPrx be passed as an out parameter; value starts null.
 */
package com.cydenix.jugo.slice.common;

/**
 * Helper class for marshaling/unmarshaling NodeCommunicateInfoPrx.
 **/
public final class NodeCommunicateInfoPrxHolder
{
    public
    NodeCommunicateInfoPrxHolder()
    {
    }

    public
    NodeCommunicateInfoPrxHolder(NodeCommunicateInfoPrx value)
    {
        this.value = value;
    }

    public NodeCommunicateInfoPrx value;
}
