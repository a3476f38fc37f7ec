/*
 * Marshals arrays of NodeCommunicateInfo as a size followed by each record.
 */
package com.cydenix.jugo.slice.common;

import IceInternal.BasicStream;

public final class NodeCommunicateInfoListHelper
{
public static void
write(IceInternal.BasicStream __os, NodeCommunicateInfo[] __v)
{
    if(__v == null)
    {
        // A null array is sent as empty, so read returns a zero-length array, never null.
        __os.writeSize(0);
    }
    else
    {
        __os.writeSize(__v.length);
        for(int __i0 = 0; __i0 < __v.length; __i0++)
        {
            NodeCommunicateInfo.__write(__os, __v[__i0]);
        }
    }
}

public static NodeCommunicateInfo[]
read(IceInternal.BasicStream __is)
{
    NodeCommunicateInfo[] __v;
    // 4 is the fewest bytes one record can occupy, letting the stream reject sizes the remaining
    // data cannot hold.
    final int __len0 = __is.readAndCheckSeqSize(4);
    __v = new NodeCommunicateInfo[__len0];
    for(int __i0 = 0; __i0 < __len0; __i0++)
    {
        __v[__i0] = NodeCommunicateInfo.__read(__is, __v[__i0]);
    }
    return __v;
}

}
