package com.cydenix.jugo.slice.common;

import Ice.Holder;

/**
 * Helper class for marshaling/unmarshaling NodeCommunicateInfoList as
 * an out or inout parameter. 
 **/
public final class NodeCommunicateInfoListHolder extends Ice.Holder<NodeCommunicateInfo[]>
{
    public
    NodeCommunicateInfoListHolder()
    {
    }

    /**
     * Holds the array for NodeCommunicateInfoList out or inout parameters.
     */
    public
    NodeCommunicateInfoListHolder(NodeCommunicateInfo[] value)
    {
        super(value);
    }
}
