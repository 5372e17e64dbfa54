package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.hkstock.HkStockPermissionOpenAgreement;

/**
 * Dismissal of the agreement's reply dialog: with jumpMain, back to the first frame of the stack,
 * whose page then queries again.
 */
public class ejp implements DialogInterface.OnDismissListener {

    private final boolean jumpMain;

    public ejp(HkStockPermissionOpenAgreement agreement, boolean jumpMain) {
        this.jumpMain = jumpMain;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (jumpMain) {
            MiddlewareProxy.getUiManager().popTo(0);
        }
    }
}
