/*
 * Runs the ProxySession Slice interface over real Ice TCP inside one JVM: a local servant is
 * registered on a loopback adapter and called through a checked proxy. The tests check that invite
 * returns a string built from its arguments, and that forward, result, setNodeCallback and destroy
 * reach the servant in call order. They also check that a thrown RpcException returns to the
 * caller with its ErrorEnum, and that begin_invite delivers its reply through the typed callback.
 */
package com.cydenix.jugo.slice.proxy.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cydenix.jugo.slice.common.ErrorEnum;
import com.cydenix.jugo.slice.common.NodeCommunicateInfo;
import com.cydenix.jugo.slice.common.NodeCommunicateMode;
import com.cydenix.jugo.slice.common.RpcException;
import com.cydenix.jugo.slice.node.callback.NodeCallbackPrx;
import com.cydenix.jugo.slice.node.callback.NodeCallbackPrxHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ProxySessionRpcTest {

    /** Answers invite with its arguments and records every other call. */
    static class Session extends _ProxySessionDisp {
        /**
         * Synchronized because Ice dispatches requests on its server threads, not on the test
         * thread that reads the list.
         */
        final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

        @Override
        public void invite_async(AMD_ProxySession_invite cb, String roomId, String algorithmId, String starter,
                                 String[] takerList, String[] resultReceiverList, String[] args, Ice.Current current)
                throws RpcException {
            // Thrown as a Slice user exception, so Ice marshals it back to the caller in place of
            // a reply.
            if (roomId.equals("missing")) {
                throw new RpcException(ErrorEnum.TaskNotFound);
            }
            // With asynchronous dispatch the reply goes out when ice_response is called; this
            // string is what invite returns to the caller.
            cb.ice_response("invited " + roomId + " " + algorithmId + " " + starter + " " + Arrays.toString(takerList)
                    + " " + Arrays.toString(resultReceiverList) + " " + Arrays.toString(args));
        }

        @Override
        public void forward_async(AMD_ProxySession_forward cb, String taskId, String fromUser, String toUser, byte[] data,
                                  Ice.Current current) {
            calls.add("forward " + taskId + " " + fromUser + " " + toUser + " " + Arrays.toString(data));
            cb.ice_response();
        }

        @Override
        public void result_async(AMD_ProxySession_result cb, String taskId, int code, byte[] data, Ice.Current current) {
            calls.add("result " + taskId + " " + code + " " + Arrays.toString(data));
            cb.ice_response();
        }

        @Override
        public void setNodeCallback(NodeCallbackPrx callback, NodeCommunicateInfo info, Ice.Current current) {
            // Only the identity name of the callback proxy is recorded and nothing is invoked on
            // it, so no server needs to listen at its endpoint.
            calls.add("setNodeCallback " + callback.ice_getIdentity().name + " " + info.user + " " + info.mode + " "
                    + info.endpoint + " " + info.password);
        }

        @Override
        public void destroy(Ice.Current current) {
            calls.add("destroy");
        }
    }

    private Ice.Communicator communicator;
    private Session servant;
    private ProxySessionPrx session;

    @Before
    public void startServant() {
        // The Slice module "common" is mapped to this Java package, so the client can find RpcException.
        Ice.InitializationData init = new Ice.InitializationData();
        init.properties = Ice.Util.createProperties();
        init.properties.setProperty("Ice.Package.common", "com.cydenix.jugo.slice");
        communicator = Ice.Util.initialize(init);
        // An endpoint without -p makes the adapter listen on a port the system picks; the proxy
        // returned by add carries that port.
        Ice.ObjectAdapter adapter = communicator.createObjectAdapterWithEndpoints("Session", "tcp -h 127.0.0.1");
        servant = new Session();
        Ice.ObjectPrx proxy = adapter.add(servant, Ice.Util.stringToIdentity("session"));
        adapter.activate();
        // checkedCast makes one remote call to confirm that the servant implements ProxySession
        // before returning the typed proxy.
        session = ProxySessionPrxHelper.checkedCast(proxy);
    }

    @After
    public void stopServant() {
        // Destroying the communicator also shuts down the adapter and frees its port.
        communicator.destroy();
    }

    @Test
    public void operationsArriveWithTheirArguments() throws RpcException {
        assertEquals("invited 100 10 test0003 [test0003, test0004] [test0003] [arg1]",
                session.invite("100", "10", "test0003", new String[] {"test0003", "test0004"},
                        new String[] {"test0003"}, new String[] {"arg1"}));
        session.forward("t1", "test0003", "test0004", new byte[] {1, 2});
        session.result("t1", 1007, new byte[] {3});
        // uncheckedCast builds the proxy without contacting port 10001.
        NodeCallbackPrx callback = NodeCallbackPrxHelper.uncheckedCast(
                communicator.stringToProxy("node:tcp -h 127.0.0.1 -p 10001"));
        session.setNodeCallback(callback,
                new NodeCommunicateInfo("test0004", NodeCommunicateMode.SERVICE, "tcp -h 127.0.0.1 -p 10001", "pw"));
        session.destroy();
        // The order matches the calls because each twoway call returns only after the servant has
        // answered it.
        assertEquals(Arrays.asList(
                "forward t1 test0003 test0004 [1, 2]",
                "result t1 1007 [3]",
                "setNodeCallback node test0004 SERVICE tcp -h 127.0.0.1 -p 10001 pw",
                "destroy"), servant.calls);
    }

    @Test
    public void rpcExceptionComesBackWithItsError() {
        try {
            // "missing" is the room id the servant rejects with TaskNotFound.
            session.invite("missing", "10", "test0003", new String[0], new String[0], new String[0]);
            fail("no RpcException");
        } catch (RpcException e) {
            assertEquals(ErrorEnum.TaskNotFound, e.error);
        }
    }

    @Test
    public void beginInviteCompletesThroughItsTypedCallback() throws InterruptedException {
        final AtomicReference<String> reply = new AtomicReference<>();
        final CountDownLatch done = new CountDownLatch(1);
        // begin_invite returns at once; the reply or either kind of exception arrives on an Ice
        // thread. Each path counts down the latch, so the wait below ends.
        session.begin_invite("200", "11", "test0004", new String[0], new String[0], new String[0],
                new Callback_ProxySession_invite() {
                    @Override
                    public void response(String ret) {
                        reply.set(ret);
                        done.countDown();
                    }

                    @Override
                    public void exception(Ice.UserException ex) {
                        reply.set(ex.toString());
                        done.countDown();
                    }

                    @Override
                    public void exception(Ice.LocalException ex) {
                        reply.set(ex.toString());
                        done.countDown();
                    }
                });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Empty arrays print as [], so the reply shows each argument arrived as sent.
        assertEquals("invited 200 11 test0004 [] [] []", reply.get());
    }
}
