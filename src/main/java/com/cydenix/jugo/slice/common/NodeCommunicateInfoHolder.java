package com.cydenix.jugo.slice.common;

import Ice.Holder;

/**
 * Helper class for marshaling/unmarshaling NodeCommunicateInfo as
 * an out or inout parameter. 
 **/
public final class NodeCommunicateInfoHolder extends Ice.Holder<NodeCommunicateInfo>
{
    public
    NodeCommunicateInfoHolder()
    {
    }

    /**
     * Holds a NodeCommunicateInfo for an Ice out or inout parameter.
     */
    public
    NodeCommunicateInfoHolder(NodeCommunicateInfo value)
    {
        super(value);
    }
}
