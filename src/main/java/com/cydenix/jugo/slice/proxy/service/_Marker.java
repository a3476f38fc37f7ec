/*
 * An empty package-private interface that declares no members.
 */
package com.cydenix.jugo.slice.proxy.service;

interface _Marker
{
}
