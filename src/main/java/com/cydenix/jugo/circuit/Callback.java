package com.cydenix.jugo.circuit;

/**
 * Failure hook: receives the exception and any extra string arguments.
 */
public interface Callback {

    /**
     * Failure callback.
     *
     * @param throwable exception info.
     * @param args      String[] other parameter.
     */
    void onFailure(Throwable throwable, String[] args);

}
