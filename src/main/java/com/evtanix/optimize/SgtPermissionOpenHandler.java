/*
 * Passes the SGT permission page's messages to it on the UI thread, chosen by what code.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evtanix.android.weituo.component.hkstock.SgtPermissionOpen;

/**
 * Runs the SGT permission page's replies on the main thread: what 0 shows the control data, what
 * 1 the text in a dialog.
 */
public class SgtPermissionOpenHandler extends Handler {

    private final SgtPermissionOpen page;

    public SgtPermissionOpenHandler(SgtPermissionOpen page) {
        // Uses the main looper whichever thread builds the handler, so the page's views are
        // updated on the UI thread.
        super(Looper.getMainLooper());
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        // obj must be a CtrlStruct when what is 0 and a String when it is 1; any other what code
        // is ignored.
        if (msg.what == 0) {
            page.updateView((CtrlStruct) msg.obj);
        } else if (msg.what == 1) {
            page.showDialog((String) msg.obj);
        }
    }
}
