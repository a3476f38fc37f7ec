package com.cydenix.jugo.slice.common;

import Ice.Holder;

/**
 * Helper class for marshaling/unmarshaling ErrorEnum as
 * an out or inout parameter. 
 **/
public final class ErrorEnumHolder extends Ice.Holder<ErrorEnum>
{
    public
    ErrorEnumHolder()
    {
    }

    public
    ErrorEnumHolder(ErrorEnum value)
    {
        super(value);
    }
}
