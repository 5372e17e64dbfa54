/*
 * Holds one mutable settings string; getConfig returns whatever setConfig last stored, and null
 * before the first set.
 */
package com.evtanix.optimize;

/**
 * The session's settings text ("key=value" lines), loaded from res/raw/app_settings.txt at start.
 */
public class UserSession {

    private String config;

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }
}
