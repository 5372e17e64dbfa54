/*
 * Dismiss listener for the agreement's reply dialog. When jumpMain is set, closing the dialog
 * unwinds the back stack to its first page.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

/**
 * Dismissal of the agreement's reply dialog: with jumpMain, back to the first frame of the stack,
 * whose page then queries again.
 */
public class RetMsgDialogDismissListener implements DialogInterface.OnDismissListener {

    private final boolean jumpMain;

    public RetMsgDialogDismissListener(boolean jumpMain) {
        this.jumpMain = jumpMain;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (jumpMain) {
            // popTo(0) removes every page above the bottom and runs show on the bottom page, which
            // re-runs its request if it is a NetworkClient.
            MiddlewareProxy.getUiManager().popTo(0);
        }
    }
}
