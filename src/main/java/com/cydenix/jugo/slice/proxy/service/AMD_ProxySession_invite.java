/*
 * Lets an asynchronous invite handler finish its call by returning one string.
 */
package com.cydenix.jugo.slice.proxy.service;

import Ice.AMDCallback;

public interface AMD_ProxySession_invite extends AMDCallback
{
    public void ice_response(String __ret);
}
