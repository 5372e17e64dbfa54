/*
 * Reads named integer switches from the settings text held in the user session.
 */
package com.evtanix.optimize;

/**
 * The function switches of the app settings.
 */
public class FunctionManager {

    /**
     * @return the switch's number from the settings, or defaultValue when the settings lack it
     */
    public int getFunctionValue(String name, int defaultValue) {
        // Parses the whole settings text again on every call. A value that is not a whole number
        // makes parseInt throw NumberFormatException, not return the default.
        String value = new KeyValueParser(AppRuntime.getInstance().getUserSession().getConfig()).getValue(name);
        return value == null ? defaultValue : Integer.parseInt(value);
    }
}
