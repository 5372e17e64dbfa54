/*
 * Builds the params string one control at a time, numbering controls from 0 in the order they are
 * put.
 */
package com.evtanix.optimize;

/**
 * Builds a request's params: "ctrlcount=N\nctrlid_i=..\nctrlvalue_i=..".
 */
public class RequestParamBuilder {

    private final StringBuilder ctrls = new StringBuilder();
    private int count;

    public void put(int ctrlId, String value) {
        ctrls.append("\nctrlid_").append(count).append('=').append(ctrlId);
        // Each value goes onto one line, so a value containing a line break would split the pair.
        ctrls.append("\nctrlvalue_").append(count).append('=').append(value);
        count++;
    }

    public String build() {
        // Example: put(2102, "A") then build gives "ctrlcount=1\nctrlid_0=2102\nctrlvalue_0=A". An
        // empty builder gives just "ctrlcount=0".
        return "ctrlcount=" + count + ctrls;
    }
}
