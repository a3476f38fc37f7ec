/*
 * Lets an asynchronous forward handler finish its call with an empty reply.
 */
package com.cydenix.jugo.slice.proxy.service;

import Ice.AMDCallback;

public interface AMD_ProxySession_forward extends AMDCallback
{
    public void ice_response();
}
