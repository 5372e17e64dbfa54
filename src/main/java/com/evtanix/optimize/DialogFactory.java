/*
 * Builds a dialog from the one-button layout and sets its title, content and button text. It
 * returns the dialog unshown and with no listeners, so the caller wires the ok button and calls
 * show.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.plat.android.JinTongSecurity.R;

/**
 * Makes the app's dialogs.
 */
public final class DialogFactory {

    private DialogFactory() {
    }

    /**
     * A dialog with a title, a text and one button, R.id.ok_btn, that the caller gives its
     * listener.
     */
    public static Dialog createOneButtonDialog(Context context, String title, String content, String button) {
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_one_button);
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.dialog_content)).setText(content);
        ((Button) dialog.findViewById(R.id.ok_btn)).setText(button);
        // Not shown yet; the caller looks up R.id.ok_btn, sets its listener, then calls show.
        return dialog;
    }
}
