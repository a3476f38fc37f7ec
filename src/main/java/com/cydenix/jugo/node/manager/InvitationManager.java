/*
 * Contract for sending a task invitation to listed takers, returning a boolean outcome.
 */
package com.cydenix.jugo.node.manager;

import java.util.List;

public interface InvitationManager {

    boolean invite(String taskId, String starter, String algorithmId, int numberOfParticipants, List<String> takersList);

}
