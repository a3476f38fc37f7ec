/*
 * Commons Pool factory that ties the pool's lifecycle calls to TaskShell. Creating a shell starts
 * its worker thread. Borrowing calls activeWorker to clear the queue and restart an ended thread.
 * Destroying calls shutdown, and validation reports whether the thread is alive. Passivation does
 * nothing, so a returned shell keeps any queued tasks unless the caller clears them.
 */
package com.cydenix.jugo.node.util;

import org.apache.commons.pool2.PooledObject;
import org.apache.commons.pool2.PooledObjectFactory;
import org.apache.commons.pool2.impl.DefaultPooledObject;

class TaskShellFactory implements PooledObjectFactory<TaskShell> {

    public TaskShellFactory(){

    }

    @Override
    public void activateObject(PooledObject<TaskShell> pooledShell) throws Exception {
        System.out.println("activateObject invoke...");
        TaskShell shell = pooledShell.getObject();
        shell.activeWorker();
    }

    @Override
    public void destroyObject(PooledObject<TaskShell> pooledShell) throws Exception {
        System.out.println("destroyObject invoke...");
        TaskShell shell = pooledShell.getObject();
        shell.shutdown();
    }

    @Override
    public PooledObject<TaskShell> makeObject() throws Exception {
        System.out.println("makeObject invoke...");
        TaskShell shell = new TaskShell();
        return new DefaultPooledObject<TaskShell>(shell);
    }

    @Override
    public void passivateObject(PooledObject<TaskShell> pooledShell) throws Exception {

    }

    @Override
    public boolean validateObject(PooledObject<TaskShell> pooledShell) {
        System.out.println("validateObject invoke...");
        TaskShell shell = pooledShell.getObject();
        try {
            // A false result makes the pool discard the shell.
            return shell.isAlive();
        } catch (Exception e) {
            return false;
        }
    }
}
