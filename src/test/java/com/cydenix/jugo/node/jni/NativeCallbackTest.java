/*
 * Checks how NativeCallback routes the engine's calls to the managers registered on NodeContext
 * under an algorithm id. Role 0 selects the Alice managers and role 1 the Bob managers, for both
 * input and result. A nonzero result code also reaches onFailure, with the data as its message. An
 * invitation goes to the single InvitationManager.
 */
package com.cydenix.jugo.node.jni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cydenix.jugo.circuit.OutputCallback;
import com.cydenix.jugo.circuit.datatypes.Uint32;
import com.cydenix.jugo.node.common.MPCTaskType;
import com.cydenix.jugo.node.core.NodeContext;
import com.cydenix.jugo.node.manager.InvitationManager;
import com.cydenix.jugo.node.manager.ParameterManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class NativeCallbackTest {

    private static final String ALG = "callback-test";

    /**
     * Builds a ParameterManager that returns the given bytes for every call and reports ALG as its
     * circuit digest.
     */
    private static ParameterManager input(final byte... bytes) {
        return new ParameterManager() {
            @Override
            public byte[] input(String taskId, String algorithmId, String[] args) {
                return bytes;
            }

            @Override
            public String getCircuitDigest() {
                return ALG;
            }
        };
    }

    /** Records what reaches onResult and onFailure. */
    private static class Recorder extends OutputCallback<Uint32> {
        /**
         * Each callback appends one line, so the tests compare whole call sequences as strings.
         */
        final List<String> seen = new ArrayList<>();

        Recorder() {
            super(Uint32.class);
        }

        @Override
        public void onResult(String taskId, String algorithmId, int resultCode, Uint32 result, String[] args, MPCTaskType type) {
            seen.add("result " + taskId + " " + resultCode + " " + result.getValue() + " " + type);
        }

        @Override
        public void onFailure(Throwable e, String[] args) {
            seen.add("failure " + e.getMessage());
        }
    }

    @Test
    public void inputComesFromTheManagerOfTheRole() {
        NodeContext.setParameterManagerForAlice(ALG, input((byte) 1));
        NodeContext.setParameterManagerForBob(ALG, input((byte) 2));
        assertArrayEquals(new byte[] {1}, NativeCallback.getInputData("t1", ALG, new String[0], 0));
        assertArrayEquals(new byte[] {2}, NativeCallback.getInputData("t1", ALG, new String[0], 1));
        // An algorithm id with no registered manager yields an empty array rather than null.
        assertArrayEquals(new byte[0], NativeCallback.getInputData("t1", "unknown", new String[0], 0));
    }

    @Test
    public void resultGoesToTheResultManagerAndAFailureCodeAlsoToOnFailure() {
        Recorder alice = new Recorder();
        Recorder bob = new Recorder();
        NodeContext.setResultManagerForAlice(ALG, alice);
        NodeContext.setOutputCallbackForAlice(ALG, alice);
        NodeContext.setResultManagerForBob(ALG, bob);
        NodeContext.setOutputCallbackForBob(ALG, bob);

        // The four bytes 0x20, 0x03, 0, 0, read as a little-endian 32-bit value, give 0x0320,
        // which is 800, the value expected in the recorded line. Role 0 shows up as ALICE.
        NativeCallback.setResult("t1", ALG, 0, new byte[] {0x20, 0x03, 0, 0}, new String[0], 0);
        assertEquals(Arrays.asList("result t1 0 800 ALICE"), alice.seen);

        // Code 1007 with role 1 goes to Bob; the data bytes are UTF-8 text that becomes the
        // failure message.
        NativeCallback.setResult("t2", ALG, 1007, "test0004 is offline".getBytes(StandardCharsets.UTF_8), new String[0], 1);
        // Only the last entry is checked, so this holds whether or not onResult was also called
        // for the failing code.
        assertEquals("failure test0004 is offline", bob.seen.get(bob.seen.size() - 1));
        // Alice still has just the first result, so the role kept the failure away from her.
        assertEquals(1, alice.seen.size());
    }

    @Test
    public void invitationReachesTheInvitationManagerSet() {
        final List<String> invited = new ArrayList<>();
        NodeContext.setInvitationManager(new InvitationManager() {
            @Override
            public boolean invite(String taskId, String starter, String algorithmId, int numberOfParticipants, List<String> takersList) {
                invited.add(taskId + " " + starter + " " + algorithmId + " " + numberOfParticipants + " " + takersList);
                return false;
            }
        });
        // The two takers become numberOfParticipants 2 and the list the manager sees, and the
        // manager's false comes back as the invitation answer.
        assertFalse(NativeCallback.inviteCallback("t3", "test0003", ALG, new String[] {"test0003", "test0004"}));
        assertEquals(Arrays.asList("t3 test0003 " + ALG + " 2 [test0003, test0004]"), invited);
    }
}
