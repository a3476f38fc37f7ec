/*
 * Base for typed invite callbacks. Subclasses supply the handlers, the response handler receiving
 * the returned String, and the final __completed delegates to
 * ProxySessionPrxHelper.__invite_completed.
 */
package com.cydenix.jugo.slice.proxy.service;

import Ice.AsyncResult;
import Ice.TwowayCallbackArg1UE;

import IceInternal.TwowayCallback;

public abstract class Callback_ProxySession_invite extends TwowayCallback implements TwowayCallbackArg1UE<String>
{
    public final void __completed(AsyncResult __result)
    {
        ProxySessionPrxHelper.__invite_completed(this, __result);
    }
}
