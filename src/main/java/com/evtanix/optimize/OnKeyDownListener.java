package com.evtanix.optimize;

/**
 * A page that handles a key itself. The UiManager asks it first on back.
 */
public interface OnKeyDownListener {

    /**
     * @return true when the page has handled the key
     */
    boolean onKeyDown(int keyCode);
}
