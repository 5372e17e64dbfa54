/*
 * Reply payload that maps integer control ids to string contents. A second put for the same id
 * replaces the first, so a reply holds at most one content per control.
 */
package com.evtanix.optimize;

import java.util.HashMap;
import java.util.Map;

/**
 * Control data: the content of each control id of a reply or a push.
 */
public class CtrlStruct extends ResponseStruct {

    private final Map<Integer, String> contents = new HashMap<>();

    public void putCtrlContent(int ctrlId, String content) {
        contents.put(ctrlId, content);
    }

    /**
     * @return the content of the control, or null when the reply has none
     */
    public String getCtrlContent(int ctrlId) {
        return contents.get(ctrlId);
    }
}
