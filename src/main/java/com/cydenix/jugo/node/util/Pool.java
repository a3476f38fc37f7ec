/*
 * Borrows, returns and invalidates through internalPool, turning any exception from those calls
 * into an MPCException so callers handle a single unchecked type.
 */
package com.cydenix.jugo.node.util;

import com.cydenix.jugo.node.exception.MPCException;

import org.apache.commons.pool2.PooledObjectFactory;
import org.apache.commons.pool2.impl.GenericObjectPool;
import org.apache.commons.pool2.impl.GenericObjectPoolConfig;

/**
 * Base of the resource pools, over a commons-pool2 GenericObjectPool.
 */
public abstract class Pool<T> {

    protected GenericObjectPool<T> internalPool;

    /**
     * Leaves internalPool null. A subclass using this constructor must assign it before
     * getResource, or the NullPointerException that results is wrapped as an MPCException.
     */
    public Pool() {
    }

    public Pool(GenericObjectPoolConfig poolConfig, PooledObjectFactory<T> factory) {
        this.internalPool = new GenericObjectPool<T>(factory, poolConfig);
    }

    public T getResource() {
        try {
            return internalPool.borrowObject();
        } catch (Exception e) {
            throw new MPCException("Could not get a resource from the pool", e);
        }
    }

    protected void returnResourceObject(T resource) {
        try {
            internalPool.returnObject(resource);
        } catch (Exception e) {
            throw new MPCException("Could not return the resource to the pool", e);
        }
    }

    protected void returnBrokenResourceObject(T resource) {
        try {
            // invalidateObject destroys the object instead of putting it back among the idle ones,
            // so a broken resource is not handed out again.
            internalPool.invalidateObject(resource);
        } catch (Exception e) {
            throw new MPCException("Could not return the broken resource to the pool", e);
        }
    }
}
