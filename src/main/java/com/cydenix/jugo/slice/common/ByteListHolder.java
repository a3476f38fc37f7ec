package com.cydenix.jugo.slice.common;

import Ice.Holder;

/**
 * Helper class for marshaling/unmarshaling ByteList as
 * an out or inout parameter. 
 **/
public final class ByteListHolder extends Ice.Holder<byte[]>
{
    public
    ByteListHolder()
    {
    }

    /**
     * Starts with the given array as the held value.
     */
    public
    ByteListHolder(byte[] value)
    {
        super(value);
    }
}
