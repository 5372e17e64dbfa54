/*
 * Registers NetworkClients in a list and uses each one's position plus one as its id. No client is
 * ever removed, so ids never change, and every registered object stays referenced for the life of
 * the process.
 */
package com.evtanix.optimize;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives each NetworkClient its instance id; MiddlewareProxy hands the replies of a request to the
 * client registered under the request's id. Ids start at 1, so 0 reaches no client.
 */
public final class InstanceIdManager {

    private static final List<NetworkClient> clients = new ArrayList<>();

    private InstanceIdManager() {
    }

    /**
     * @return the same id for the same client every time
     */
    public static synchronized int getInstanceId(Object client) throws InstanceIdException {
        if (!(client instanceof NetworkClient)) {
            throw new InstanceIdException("not a network client: " + client);
        }
        // indexOf compares with equals and scans the list in order, so two clients that are equal
        // share one id.
        int index = clients.indexOf(client);
        if (index < 0) {
            clients.add((NetworkClient) client);
            index = clients.size() - 1;
        }
        // Example: the first client, at index 0, gets id 1; the second gets id 2.
        return index + 1;
    }

    static synchronized NetworkClient getClient(int instanceId) {
        // Ids out of range, including 0 and negative ones, give null; MiddlewareProxy then drops
        // their replies.
        return instanceId > 0 && instanceId <= clients.size() ? clients.get(instanceId - 1) : null;
    }
}
