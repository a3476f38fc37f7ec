package com.cydenix.jugo.slice.common;

import IceInternal.BasicStream;

public final class ByteListHelper
{
public static void
write(IceInternal.BasicStream __os, byte[] __v)
{
    // A null array is written as an empty sequence.
    __os.writeByteSeq(__v);
}

public static byte[]
read(IceInternal.BasicStream __is)
{
    return __is.readByteSeq();
}

}
