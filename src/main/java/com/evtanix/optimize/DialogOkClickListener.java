/*
 * Click listener that dismisses the one dialog it was built with.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/**
 * The ok button of a page's dialog: dismisses it.
 */
public class DialogOkClickListener implements View.OnClickListener {

    /**
     * Dismissing this dialog also runs any dismiss listener the caller set on it.
     */
    private final Dialog dialog;

    /**
     * @param page the page that shows the dialog
     */
    public DialogOkClickListener(View page, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
