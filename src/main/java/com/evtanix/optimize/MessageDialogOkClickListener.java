/*
 * Handles ok on the agreement's message dialog. It first dismisses the dialog, then either asks
 * for another frame through MiddlewareProxy or lets the agreement page handle a back key.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import com.evtanix.android.weituo.component.hkstock.HkStockPermissionOpenAgreement;

/**
 * Ok of the agreement's message dialog: a message naming 约定书 goes on to the e-contract frame,
 * any other leaves the agreement as its back key does.
 */
public class MessageDialogOkClickListener implements View.OnClickListener {

    private final HkStockPermissionOpenAgreement agreement;
    private final Dialog dialog;
    private final String message;

    public MessageDialogOkClickListener(HkStockPermissionOpenAgreement agreement, Dialog dialog, String message) {
        this.agreement = agreement;
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, so the dialog is gone before a navigation replaces or pops the page
        // behind it.
        dialog.dismiss();
        // A null message takes the back path.
        if (message != null && message.contains("约定书")) {
            GotoFrameAction action = new GotoFrameAction(0, 3040);
            // The page opened for that frame gets param type 5 with the boxed Integer 3052 as its
            // value.
            action.setParam(new RuntimeParam(5, 3052));
            MiddlewareProxy.executeAction(action);
        } else {
            // Goes through the page's own onKeyDown, not UiManager.back, so the agreement page
            // decides what leaving means.
            agreement.onKeyDown(KeyEvent.KEYCODE_BACK);
        }
    }
}
