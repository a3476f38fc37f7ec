package com.cydenix.jugo.slice.common;

import Ice.Holder;

/**
 * Helper class for marshaling/unmarshaling StringList as
 * an out or inout parameter. 
 **/
public final class StringListHolder extends Ice.Holder<String[]>
{
    public
    StringListHolder()
    {
    }

    /**
     * Holds a String array for a StringList out or inout parameter.
     */
    public
    StringListHolder(String[] value)
    {
        super(value);
    }
}
