package com.cydenix.jugo.slice.common;

import Ice.Holder;

/**
 * Helper class for marshaling/unmarshaling NodeCommunicateMode as
 * an out or inout parameter. 
 **/
public final class NodeCommunicateModeHolder extends Ice.Holder<NodeCommunicateMode>
{
    public
    NodeCommunicateModeHolder()
    {
    }

    /**
     * Holds a NodeCommunicateMode for an Ice out or inout parameter.
     */
    public
    NodeCommunicateModeHolder(NodeCommunicateMode value)
    {
        super(value);
    }
}
