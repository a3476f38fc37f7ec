/*
 * Server-side session type that joins both ProxySession operation interfaces with the Glacier2
 * session and fixes the type id "::service::ProxySession".
 */
package com.cydenix.jugo.slice.proxy.service;

import Glacier2.Session;

public interface ProxySession extends Ice.Object, _ProxySessionOperations, _ProxySessionOperationsNC, Session
{
    public final static String ice_staticId = "::service::ProxySession";
    public final static long serialVersionUID = -1031639927L;
}
