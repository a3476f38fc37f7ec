package com.cydenix.jugo.node.exception;

/**
 * A checked exception, so callers must catch or declare it, unlike MPCException, which is
 * unchecked.
 */
public class IllegalLogLevelException extends Exception {

    /**
     * Constructs a new {@link IllegalLogLevelException} with {@code null} as its detailed message.
     */
    public IllegalLogLevelException() {
        super();
    }

    /**
     * Constructs a new {@link IllegalLogLevelException} with the specified detailed message.
     * @param message the detailed message
     */
    public IllegalLogLevelException(String message) {
        super(message);
    }

    /**
     * Constructs a new {@link IllegalLogLevelException} with the specified detailed message and cause.
     * @param message the detailed message
     * @param cause the throwable which caused this exception to be thrown
     */
    public IllegalLogLevelException(String message, Throwable cause) {
        super(message, cause);
    }
}
