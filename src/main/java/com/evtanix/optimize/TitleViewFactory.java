/*
 * Builds a plain TextView with the given text, sized for the action bar's custom title slot.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.widget.TextView;

/**
 * Makes the title views that pages put into the action bar.
 */
public final class TitleViewFactory {

    private TitleViewFactory() {
    }

    public static TextView createTitleView(Context context, String title) {
        TextView titleView = new TextView(context);
        titleView.setText(title);
        // The single-argument setTextSize takes scaled pixels, so this is 18sp.
        titleView.setTextSize(18);
        return titleView;
    }
}
