/*
 * Listens for the agreement web page to finish loading. It then marks the agreement's tip as ready
 * and turns on the confirm button if the box is already checked.
 */
package com.evtanix.optimize;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtanix.android.weituo.component.hkstock.HkStockPermissionOpenAgreement;

/**
 * The agreement page's WebViewClient: once a page has loaded, its tip is ready and confirm is
 * enabled when the box is checked.
 */
public class AgreementWebViewClient extends WebViewClient {

    private final HkStockPermissionOpenAgreement agreement;

    public AgreementWebViewClient(HkStockPermissionOpenAgreement agreement) {
        this.agreement = agreement;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // WebViewClient callbacks run on the main thread, so writing the page's fields and button
        // state directly here is done on the UI thread.
        agreement.tipReady = true;
        // If the box is still unchecked, the button keeps its current state; only the flag records
        // that loading is done.
        if (agreement.agreeChecked) {
            agreement.sureButton.setEnabled(true);
        }
    }
}
