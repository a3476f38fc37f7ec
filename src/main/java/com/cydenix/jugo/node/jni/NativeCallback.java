/*
 * Static hooks that native code calls back into, each looking up a manager or callback on
 * NodeContext and delegating to it. Each hook catches its own exceptions, logs them and returns a
 * neutral value ("", an empty array, false or nothing), so no exception goes back across the
 * native boundary. The input and result hooks route by the aliceOrBob flag, 0 for Alice and 1 for
 * Bob, and use the argument id to choose the manager.
 */
package com.cydenix.jugo.node.jni;

import com.cydenix.jugo.node.common.MPCTaskType;
import com.cydenix.jugo.node.core.NodeContext;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NativeCallback {
    private static Logger logger = LoggerFactory.getLogger(NativeCallback.class);

    /**
     * Callback for getting the local circuit path
     * from cpp implementation.
     *
     * @param algId  algorithm id.
     */
    public static String getCircuitPath(String algId) {
        try {
            if (logger.isDebugEnabled()) {
                logger.debug("【NativeCallback】 -> Invoke getCircuitPath , the algId:{}", algId);
            }
            // A thrown lookup falls through to return an empty path.
            return NodeContext.getCircuitManager().getLocal(algId);
        } catch (Exception e) {
            logger.error("[NativeCallback -> getCircuitPath throw exception.\n", e);
        }
        return "";
    }

    /**
     * Callback for getting input data
     * from cpp implementation.
     * @param taskId  the id of task.
     * @param argId  the id of arg.
     * @param aliceOrBob : 0 : ALICE , 1 : BOB
     */
    public static byte[] getInputData(String taskId, String argId, String[] args, int aliceOrBob) {
        try {
            // The guard skips the Arrays.toString call when debug logging is off.
            if (logger.isDebugEnabled()) {
                logger.debug("【NativeCallback】 -> Invoke getInputData , the taskId:{}, the argid:{}, the args:{}, aliceOrBob : {} ",
                    taskId, argId, Arrays.toString(args), aliceOrBob);
            }
            if (aliceOrBob == 0) {
                return NodeContext.getParameterManagerForAlice(argId).input(taskId, argId, args);
            }
            if (aliceOrBob == 1) {
                return NodeContext.getParameterManagerForBob(argId).input(taskId, argId, args);
            }
        } catch (Exception e) {
            logger.error("[NativeCallback -> getInputData throw exception.\n", e);
        }
        // Returned both after an exception and for any aliceOrBob other than 0 or 1.
        return new byte[0];
    }

    /**
     * Callback for setting result data
     * from cpp implementation.
     *
     * @param taskId  the id of task.
     * @param argId  the id of arg.
     */
    public static void setResult(String taskId, String argId, int errorNo, byte[] data, String[] args, int aliceOrBob) {

        try {
            if (logger.isDebugEnabled()) {
                // data may be null here, so its length is logged as 0.
                logger.debug("【NativeCallback】 -> Invoke setResult , the taskId:{}, the argId:{}, the errorNo:{}, the datalength:{},the args:{}, the aliceOrBob : {} ",
                    taskId, argId, errorNo, null!=data?data.length:0 , Arrays.toString(args), aliceOrBob);
            }

            // 0 : Alice , 1 : Bob
            if (aliceOrBob == 0) {
                // The result is stored first. onFailure fires only for a nonzero errorNo, with
                // data decoded as UTF-8 into the Throwable's message. A null data at that point
                // makes the String constructor throw, and the catch below logs it.
                NodeContext.getResultManagerForAlice(argId).result(taskId, argId, errorNo, data, args, MPCTaskType.ALICE);
                if (0 != errorNo) {
                    NodeContext.getOutputCallbackForAlice(argId).onFailure(new Throwable(new String(data, "UTF-8")), args);
                }
            }
            if (aliceOrBob == 1) {
                // The same sequence for Bob, tagged MPCTaskType.BOB.
                NodeContext.getResultManagerForBob(argId).result(taskId, argId, errorNo, data, args, MPCTaskType.BOB);
                if (0 != errorNo) {
                    NodeContext.getOutputCallbackForBob(argId).onFailure(new Throwable(new String(data, "UTF-8")), args);
                }
            }
        } catch (Exception e) {
            logger.error("[NativeCallback -> setResult throw exception.\n", e);
        }
    }

    public static boolean inviteCallback(String taskId, String starter, String algorithmId, String[] takersList) {
        try {
            if (logger.isDebugEnabled()) {
                logger.debug("【NativeCallback】 -> Invoke inviteCallback , the taskId:{}, the starter:{}, the argId:{}, the takersList:{}", taskId, starter, algorithmId, Arrays.toString(takersList));
            }
            // The taker count is the array length, and the array is wrapped as a fixed-size list
            // view.
            return NodeContext.getInvitationManager().invite(taskId, starter, algorithmId, takersList.length, Arrays.asList(takersList));
        } catch (Exception e) {
            logger.error("[NativeCallback -> inviteCallback throw exception.\n", e);
        }
        // An exception is treated as declining, so native code receives false.
        return false;
    }

}
