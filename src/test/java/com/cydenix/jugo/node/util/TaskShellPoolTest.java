/*
 * Borrows a TaskShell from a TaskShellPool and runs a failing task, then a recording task, on it.
 * It checks that the shell's worker survives the exception, runs tasks on its named thread, and
 * goes back to the pool as idle.
 */
package com.cydenix.jugo.node.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class TaskShellPoolTest {

    @Test
    public void borrowedShellRunsTheTaskOnItsWorkerAndGoesBack() throws Exception {
        TaskShellPool pool = new TaskShellPool();
        TaskShell shell = pool.getResource();
        final AtomicReference<String> thread = new AtomicReference<>();
        final CountDownLatch done = new CountDownLatch(1);
        // The exception here must not stop the worker, or the next task would never count down the
        // latch.
        shell.execute(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("a failing task leaves the worker running");
            }
        });
        shell.execute(new Runnable() {
            @Override
            public void run() {
                thread.set(Thread.currentThread().getName());
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("TashShell.Worker", thread.get());
        // internalPool counts the borrowed shell as active until returnResource moves it to idle.
        assertEquals(1, pool.internalPool.getNumActive());
        pool.returnResource(shell);
        assertEquals(0, pool.internalPool.getNumActive());
        assertEquals(1, pool.internalPool.getNumIdle());
    }
}
