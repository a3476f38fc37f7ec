/*
 * Contract for handing a task's signed result bytes to a destination via forward hosts.
 */
package com.cydenix.jugo.node.manager;

import com.cydenix.jugo.node.common.MPCTaskType;

public interface ResultManager {

    void result(String taskId,String destination,int numberOfParticipants,byte[] signedResult,String[] forwardHostAddressArray, MPCTaskType taskType);
}
