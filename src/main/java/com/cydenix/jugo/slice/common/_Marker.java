package com.cydenix.jugo.slice.common;

/**
 * Interface for classes which generate marked
 * (i.e. hidden) inner protoxy classes.
 **/
interface _Marker
{
}
