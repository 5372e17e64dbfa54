/*
 * A singleton created eagerly that holds the process's one UserSession. MainActivity stores the
 * settings text there, and FunctionManager reads it back.
 */
package com.evtanix.optimize;

/**
 * The running app's state.
 */
public final class AppRuntime {

    private static final AppRuntime INSTANCE = new AppRuntime();

    private final UserSession userSession = new UserSession();

    private AppRuntime() {
    }

    public static AppRuntime getInstance() {
        return INSTANCE;
    }

    public UserSession getUserSession() {
        return userSession;
    }
}
