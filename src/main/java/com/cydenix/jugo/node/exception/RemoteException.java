/*
 * Runtime MPC exception for remote call failures, with a fixed default message when none is given.
 */
package com.cydenix.jugo.node.exception;

public class RemoteException extends MPCException {
    private static final String MESSAGE = "Remote procedure call error.";

    public RemoteException() {
        super(MESSAGE);
    }

    public RemoteException(String message) {
        super(message);
    }
}
