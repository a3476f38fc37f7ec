/*
 * Default invitation that only logs the task parameters and reports success without contacting
 * anyone; the takers list is neither logged nor used.
 */
package com.cydenix.jugo.node.manager;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultInvitationManager implements InvitationManager {

    private static Logger logger = LoggerFactory.getLogger(DefaultInvitationManager.class);

    @Override
    public boolean invite(String taskId, String starter, String algorithmId, int numberOfParticipants, List<String> takersList) {
        logger.info("invoke default the invite method of DefaultInvitationManager. [params] : taskId:{},starter:{},algorithmId:{},numberOfPariticipants:{}",taskId,starter,algorithmId,numberOfParticipants);
        // Always true, so callers see every invitation as accepted.
        return true;
    }
}
