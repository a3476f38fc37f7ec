/*
 * Checks the shipped pool wait of 50000 ms, and that a jugo.pool.maxWaitMillis system property of
 * 1234 overrides it on the next getDefault call.
 */
package com.cydenix.jugo.node.common;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class SystemPropertiesTest {

    @After
    public void clearOverride() {
        System.clearProperty("jugo.pool.maxWaitMillis");
    }

    @Test
    public void shippedValueAndItsSystemPropertyOverride() {
        assertEquals(50000L, SystemProperties.getDefault().poolMaxWaitMillis());
        System.setProperty("jugo.pool.maxWaitMillis", "1234");
        assertEquals(1234L, SystemProperties.getDefault().poolMaxWaitMillis());
    }
}
