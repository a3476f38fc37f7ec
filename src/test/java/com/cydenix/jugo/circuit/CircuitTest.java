/*
 * Builds generated circuit classes against a loopback endpoint and checks two things. A
 * constructor fails with MPCException when nothing listens on the port. Callbacks set on one
 * circuit are stored in NodeContext under that circuit's id alone. Within the try block, a
 * ServerSocket bound to a free port is the only thing listening.
 */
package com.cydenix.jugo.circuit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.cydenix.jugo.circuit.datatypes.Int16;
import com.cydenix.jugo.circuit.generated.Chi2AA16bits7ffp;
import com.cydenix.jugo.circuit.generated.Circle;
import com.cydenix.jugo.circuit.generated.JavaTest;
import com.cydenix.jugo.node.core.NodeContext;
import com.cydenix.jugo.node.exception.MPCException;
import com.cydenix.jugo.slice.common.NodeCommunicateMode;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;

public class CircuitTest {

    private static String endpoint(int port) {
        return "ProxyGlacier2/router:tcp -h 127.0.0.1 -p " + port + " -t 11000";
    }

    @Test
    public void aFailedInitIsThrownAndEachCircuitKeepsItsOwnId() throws Exception {
        // Binding port 0 yields a free port; closing it right away leaves a port that is known to
        // have no listener.
        int closedPort;
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = closed.getLocalPort();
        }
        try {
            // The constructor itself must throw; if it returns, fail() ends the test.
            new Chi2AA16bits7ffp("10", "test0003", "pw", NodeCommunicateMode.CALLBACK, endpoint(closedPort), null, new String[0]);
            fail("a circuit was built without a context");
        } catch (MPCException expected) {
            // nothing listens on that port
        }

        // The socket stays open for the whole block, so connection attempts reach a listener.
        try (ServerSocket forwarding = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            String endpoint = endpoint(forwarding.getLocalPort());
            // Two instances share an endpoint but not an id, so the asserts below can show which
            // id a registration lands under.
            Chi2AA16bits7ffp ffp = new Chi2AA16bits7ffp("ffp-1", "test0003", "pw", NodeCommunicateMode.CALLBACK, endpoint, null, new String[0]);
            new Chi2AA16bits7ffp("ffp-2", "test0003", "pw", NodeCommunicateMode.CALLBACK, endpoint, null, new String[0]);
            ffp.setInputCallbackForORG(new InputOutputCallbackTest.Inputs<Int16[]>(null));
            // An ORG input callback is stored as Alice's parameter manager under "ffp-1". Because
            // "ffp-2" got no callback, its lookup stays null.
            assertNotNull(NodeContext.getParameterManagerForAlice("ffp-1"));
            assertNull(NodeContext.getParameterManagerForAlice("ffp-2"));

            Circle circle = new Circle("circle-1", "test0003", "pw", NodeCommunicateMode.CALLBACK, endpoint, null, new String[0]);
            new Circle("circle-2", "test0003", "pw", NodeCommunicateMode.CALLBACK, endpoint, null, new String[0]);
            // A DST input callback is stored on the Bob side, under "circle-1".
            circle.setInputCallbackForDST(new InputOutputCallbackTest.Inputs<Circle.Round[][]>(null));
            assertNotNull(NodeContext.getParameterManagerForBob("circle-1"));

            JavaTest javaTest = new JavaTest("java-1", "test0003", "pw", NodeCommunicateMode.CALLBACK, endpoint, null, new String[0]);
            new JavaTest("java-2", "test0003", "pw", NodeCommunicateMode.CALLBACK, endpoint, null, new String[0]);
            // An ORG output callback is stored as Alice's output callback for "java-1".
            javaTest.setOutputCallbackForORG(new InputOutputCallbackTest.Results<>(JavaTest.Full.class));
            assertNotNull(NodeContext.getOutputCallbackForAlice("java-1"));
        }
    }
}
