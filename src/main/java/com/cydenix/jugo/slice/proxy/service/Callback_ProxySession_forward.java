/*
 * Base for typed forward callbacks. Subclasses supply the response and exception handlers, and the
 * final __completed passes each finished call to ProxySessionPrxHelper.__forward_completed.
 */
package com.cydenix.jugo.slice.proxy.service;

import Ice.AsyncResult;
import Ice.TwowayCallbackVoidUE;

import IceInternal.TwowayCallback;

public abstract class Callback_ProxySession_forward extends TwowayCallback implements TwowayCallbackVoidUE
{
    public final void __completed(AsyncResult __result)
    {
        ProxySessionPrxHelper.__forward_completed(this, __result);
    }
}
