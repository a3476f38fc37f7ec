package com.cydenix.jugo.slice.common;

import IceInternal.BasicStream;

public final class StringListHelper
{
public static void
write(IceInternal.BasicStream __os, String[] __v)
{
    // A null array is written as an empty sequence.
    __os.writeStringSeq(__v);
}

public static String[]
read(IceInternal.BasicStream __is)
{
    return __is.readStringSeq();
}

}
