package com.cydenix.jugo.circuit;

import com.cydenix.jugo.node.common.MPCTaskType;
import com.cydenix.jugo.node.core.NodeContext;
import com.cydenix.jugo.node.exception.MPCException;
import com.cydenix.jugo.node.manager.CircuitManager;
import com.cydenix.jugo.node.manager.InvitationManager;
import com.cydenix.jugo.node.manager.ParameterManager;
import com.cydenix.jugo.node.manager.ResultManager;
import com.cydenix.jugo.slice.common.NodeCommunicateMode;

import java.math.BigInteger;
import java.util.List;

/**
 * Registers input and output managers with NodeContext, keyed by circuit digest and by role (ALICE
 * or BOB).
 */
public abstract class Circuit {

    /**
     * The name of Jugo node user.
     */
    private String userName;

    /**
     * The jugo endpoint, only use in service mode.
     */
    private String jugoEndpoint;

    /**
     * The parameter manager.
     */
    private ParameterManager parameterManager;

    /**
     * The result manager.
     */
    private ResultManager resultManager;


    public Circuit(String userName, String password,
                   NodeCommunicateMode mode, String proxyEndpoint, String jugoEndpoint,
                   String[] others) {
        this.userName = userName;
        this.jugoEndpoint = jugoEndpoint;
        // A failing initContext reaches the caller, so no circuit is returned without a context.
        NodeContext.initContext(this.userName, password,
                mode, proxyEndpoint,
                mode == NodeCommunicateMode.SERVICE ? this.jugoEndpoint : null,
                others);
    }

    /**
     * Set the input callback.
     *
     * @param inputCallback  the input callback.
     * @param digest         the digest of circuit.
     * @param mpcTaskTypeEnm the type of jugo node user Alice or Bob.
     */
    protected void addInputCallback(final InputCallback inputCallback, final String digest, final MPCTaskType mpcTaskTypeEnm) {
        // Each call overwrites this field, so it holds only the last manager built. Managers
        // already registered under other digests stay registered in NodeContext.
        parameterManager = new ParameterManager() {
            @Override
            public byte[] input(String taskIdStr, String groupId, String[] others) throws Exception {
                return inputCallback.input(taskIdStr, groupId, others);
            }

            @Override
            public String getCircuitDigest() throws Exception {
                return digest;
            }
        };

        // A task type other than ALICE or BOB sets the field but registers nothing.
        if (mpcTaskTypeEnm == MPCTaskType.ALICE) {
            NodeContext.setParameterManagerForAlice(digest, parameterManager);
        }
        if (mpcTaskTypeEnm == MPCTaskType.BOB) {
            NodeContext.setParameterManagerForBob(digest, parameterManager);
        }
    }

    /**
     * Set the output callback.
     *
     * @param outputCallback  the output callback.
     * @param digest         the digest of circuit.
     * @param mpcTaskTypeEnm the type of jugo node user Alice or Bob.
     */
    protected void addOutputCallback(final OutputCallback outputCallback, final String digest, final MPCTaskType mpcTaskTypeEnm) {
        resultManager = new ResultManager() {
            @Override
            public void result(String mpcTask, String algorithmId, int resultCode,
                               byte[] result, String[] others, MPCTaskType mpcTaskType) {
                outputCallback.result(mpcTask, algorithmId, resultCode, result, others, mpcTaskType);
            }
        };

        // The output callback is registered together with its result manager, under the same
        // digest and role.
        if (mpcTaskTypeEnm == MPCTaskType.ALICE) {
            NodeContext.setResultManagerForAlice(digest, resultManager);
            NodeContext.setOutputCallbackForAlice(digest, outputCallback);
        }
        if (mpcTaskTypeEnm == MPCTaskType.BOB) {
            NodeContext.setResultManagerForBob(digest, resultManager);
            NodeContext.setOutputCallbackForBob(digest, outputCallback);
        }
    }

    /**
     * Start task.
     *
     * @param mpcTask           the room id of this task.
     * @param circuitDigest     the algorithm id.
     * @param others              input parameters.
     * @param takers   a List of other participants.
     * @param deciders a List of result receivers.
     * @throws MPCException the parameter manager or result manager is not set.
     */
    protected String startTask(final String mpcTask,
                             final String circuitDigest,
                             final String[] others,
                             final List<String> takers,
                             final List<String> deciders) throws MPCException {
        // This only proves that both add methods ran at least once on this instance. It does not
        // prove they ran for this circuitDigest.
        if (null == parameterManager || null == resultManager) {
            throw new MPCException("The parameterManager and ResultManager are not set.");
        }

        return NodeContext.startTask(mpcTask, circuitDigest, others, takers, deciders);
    }

    public void setCircuitManager(CircuitManager circuitManager) {
        NodeContext.setCircuitManager(circuitManager);
    }

    public void setInvitationManager(InvitationManager invitationManager) {
        NodeContext.setInvitationManager(invitationManager);
    }



    /**
     * Byte counts per value width, e.g. 24-bit takes 3 bytes. A bool also takes a whole byte.
     */
    protected static final int BYTE_SIZE_8_BIT = 1;
    protected static final int BYTE_SIZE_16_BIT = 2;
    protected static final int BYTE_SIZE_24_BIT = 3;
    protected static final int BYTE_SIZE_32_BIT = 4;
    protected static final int BYTE_SIZE_64_BIT = 8;
    protected static final int BYTE_SIZE_128_BIT = 16;
    protected static final int BYTE_SIZE_256_BIT = 32;
    protected static final int BYTE_SIZE_BOOL_BIT = 1;

    /**
     * Prepends a zero byte so BigInteger reads the value as non-negative: {0xFF} gives {0x00,0xFF}
     * = 255 rather than -1. A null input gives {0x00}, which is zero.
     */
    protected static byte[] toUintByteArray(byte[] src) {
        if (src == null) {
            byte[] dest = new byte[1];
            dest[0] = 0x00;
            return dest;
        }
        int srcLen = src.length;
        int destLen = src.length + 1;
        byte[] dest = new byte[destLen];
        System.arraycopy(src, 0, dest, 1, srcLen);
        return dest;
    }

    /**
     * Reads byteSize bytes at srcPos as a little-endian number. The bytes are reversed because
     * BigInteger expects big-endian. Example: {0x01,0x02}, size 2, unsigned is 0x0201 = 513, and
     * {0xFF}, size 1, is 255 unsigned or -1 signed. Throws if srcPos + byteSize exceeds
     * data.length.
     */
    protected static BigInteger byteToBigInteger(byte[] data, int srcPos, int byteSize, boolean isSinged) {
        byte[] bytes = new byte[byteSize];
        // The bytes are copied first, so the in-place reversal never changes the caller's data.
        System.arraycopy(data, srcPos, bytes, 0, byteSize);
        bytes = CircuitEndoder.reversal(bytes);
        if (isSinged == false) {
            bytes = toUintByteArray(bytes);
        }
        return new BigInteger(bytes);
    }

    /**
     * Uses fixed ids "1" and "2" and null extras. If no manager is set, the NullPointerException
     * is caught and printed like any other exception.
     */
    public void invokeParamsManager() {
        try {
            parameterManager.input("1", "2", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes result code 0 and a null task type. Exceptions, including an unset manager, are only
     * printed.
     */
    public void invokeResultManager(byte[] result) {
        try {
            resultManager.result("1", "2", 0, result, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
