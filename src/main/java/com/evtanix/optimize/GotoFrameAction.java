/*
 * Carries a target frame id and an optional param from whoever asks to navigate to
 * UiManager.executeAction.
 */
package com.evtanix.optimize;

/**
 * Asks the UiManager, through MiddlewareProxy.executeAction, to show a frame with a param.
 */
public class GotoFrameAction {

    private int gotoFrameId;
    /**
     * May stay null. UiManager hands it to parseRuntimeParam as it is, and puts it in the log line
     * when the frame has no page.
     */
    private RuntimeParam param;

    /**
     * @param frameType 0, the only kind of frame this app has
     */
    public GotoFrameAction(int frameType, int gotoFrameId) {
        this.gotoFrameId = gotoFrameId;
    }

    public int getGotoFrameId() {
        return gotoFrameId;
    }

    public void setGotoFrameId(int gotoFrameId) {
        this.gotoFrameId = gotoFrameId;
    }

    public RuntimeParam getParam() {
        return param;
    }

    public void setParam(RuntimeParam param) {
        this.param = param;
    }
}
