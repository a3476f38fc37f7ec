/*
 * Drives NodeContext against local TCP sockets and checks its log-level guard. A failed
 * initContext must leave the context uninitialised, so startTask reports ConnectionError until a
 * later initContext reaches a listening port and startTask returns "0". setDataLogLevel must
 * accept 4 and must refuse 5 and -1 without touching the data-log switch.
 */
package com.cydenix.jugo.node.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cydenix.jugo.node.exception.IllegalLogLevelException;
import com.cydenix.jugo.node.exception.MPCException;
import com.cydenix.jugo.slice.common.ErrorEnum;
import com.cydenix.jugo.slice.common.NodeCommunicateMode;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.Test;

public class NodeContextTest {

    private static String endpoint(int port) {
        return "ProxyGlacier2/router:tcp -h 127.0.0.1 -p " + port + " -t 11000";
    }

    @Test
    public void initContextReportsAWrongPortAndALaterCallConnects() throws Exception {
        // The port comes from a socket that is closed at once, so nothing listens on it when
        // initContext tries it.
        int closedPort;
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = closed.getLocalPort();
        }
        // With a backlog of 1, the operating system completes the connect even though the test
        // never calls accept.
        try (ServerSocket forwarding = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            try {
                NodeContext.initContext("test0003", "pw", NodeCommunicateMode.CALLBACK, endpoint(closedPort), null, new String[0]);
                fail("no MPCException for a port where nothing listens");
            } catch (MPCException expected) {
                // not initialised: the next call tries again
            }
            // startTask returns its error code as a decimal string; ConnectionError here shows the
            // failed login left no connection behind.
            assertEquals(String.valueOf(ErrorEnum.ConnectionError.value()),
                    NodeContext.startTask("100", "10", new String[0], Arrays.asList("test0003"), Arrays.asList("test0003")));

            NodeContext.initContext("test0003", "pw", NodeCommunicateMode.CALLBACK, endpoint(forwarding.getLocalPort()), null, new String[0]);
            assertEquals("0", NodeContext.startTask("100", "10", new String[0], Arrays.asList("test0003"), Arrays.asList("test0003")));
        }
    }

    @Test
    public void setDataLogLevelRefusesLevelsOutsideZeroToFour() throws IllegalLogLevelException {
        assertEquals(0, NodeContext.setDataLogLevel(true, 4));
        assertTrue(NodeContext.getDataLogSwitch());
        // 5 and -1 sit just outside the accepted 0 to 4. Each call asks to switch logging off, so
        // a switch still true shows the level was refused before any state changed.
        for (int level : new int[] {5, -1}) {
            try {
                NodeContext.setDataLogLevel(false, level);
                fail("level " + level + " was accepted");
            } catch (IllegalLogLevelException expected) {
                assertTrue(NodeContext.getDataLogSwitch());
            }
        }
    }
}
