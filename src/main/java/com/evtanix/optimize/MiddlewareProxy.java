/*
 * Gives the pages static access to the function switches, the UiManager and the trading server.
 * request runs synchronously: TradingServer.handle returns all the replies, and each one reaches
 * the client before request returns. Pages therefore see their data filled as soon as their
 * request call finishes.
 */
package com.evtanix.optimize;

/**
 * The pages' way into the app: the frames, the function switches and the trading server.
 */
public final class MiddlewareProxy {

    private static final FunctionManager functionManager = new FunctionManager();
    /**
     * Null until MainActivity sets it, so executeAction may only be called after startup has done
     * so.
     */
    private static UiManager uiManager;

    private MiddlewareProxy() {
    }

    public static UiManager getUiManager() {
        return uiManager;
    }

    static void setUiManager(UiManager manager) {
        uiManager = manager;
    }

    public static FunctionManager getFunctionManager() {
        return functionManager;
    }

    /**
     * Sends a request to the trading server. Its replies go to the NetworkClient registered under
     * instanceId.
     */
    public static void request(int frameId, int pageId, int instanceId, String params) {
        // The client is looked up once. With an unknown id the server call still runs, but its
        // replies are dropped.
        NetworkClient client = InstanceIdManager.getClient(instanceId);
        for (ResponseStruct response : TradingServer.handle(frameId, pageId, params)) {
            if (client != null) {
                client.receive(response);
            }
        }
    }

    public static void executeAction(GotoFrameAction action) {
        uiManager.executeAction(action);
    }
}
