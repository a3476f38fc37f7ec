package com.cydenix.jugo.node.exception;

/**
 * Unchecked, so it can pass through methods without a throws clause.
 */
public class MPCException extends RuntimeException {

    /**
     * Holds the same text that is given to the superclass.
     */
    private String message;

    /**
     * MPC Exception.
     * @param message the detailed message.
     */
    public MPCException(String message) {
        super(message);
        this.message = message;
    }

    /**
     * MPC Exception.
     * @param message the detailed message.
     * @param t the cause.
     */
    public MPCException(String message, Throwable t) {
        super(message, t);
        this.message = message;
    }
}
