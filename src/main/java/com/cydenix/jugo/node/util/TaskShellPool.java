/*
 * Fixed-size pool of TaskShell workers built on Commons Pool through the Pool base class. Callers
 * borrow with getResource and give the shell back with returnResource, which empties the shell's
 * queue first.
 */
package com.cydenix.jugo.node.util;

import com.cydenix.jugo.node.exception.MPCException;

import org.apache.commons.pool2.impl.GenericObjectPool;
import org.apache.commons.pool2.impl.GenericObjectPoolConfig;

/**
 * 处理任务的外层工作线程资源池，进行异步任务执行
 *
 */
public class TaskShellPool extends Pool<TaskShell> {

    public static final int MAX_WAITE_MILL_TIME = 40000;
    public TaskShellPool() {
        GenericObjectPoolConfig config = new GenericObjectPoolConfig();
        // With two kept idle and two as the ceiling, a third borrower must wait.
        config.setMinIdle(2);
        config.setMaxTotal(2);
        // Borrowers wait at most 40000 + 40000/4 = 50000 ms for a free shell.
        config.setMaxWaitMillis(MAX_WAITE_MILL_TIME + MAX_WAITE_MILL_TIME /4);

        internalPool = new GenericObjectPool<TaskShell>(new TaskShellFactory(),config);
    }

    public TaskShellPool(GenericObjectPoolConfig poolConfig) {
        super(poolConfig,  new TaskShellFactory());
    }

    public TaskShell getResource(){
        return super.getResource();
    }

    public void returnBrokenResource(TaskShell resource) {
        if (resource != null) {
            returnBrokenResourceObject(resource);
        }
    }

    public void returnResource(TaskShell resource) {
        if (resource != null) {
            try {
                resource.resetQueue();

                returnResourceObject(resource);
            } catch (Exception e) {
                // On failure the shell is handed back as broken and the error is rethrown as
                // MPCException.
                returnBrokenResource(resource);
                throw new MPCException("Could not return the resource to the pool", e);
            }
        }
    }
}
