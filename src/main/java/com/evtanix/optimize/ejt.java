package com.evtanix.optimize;

import android.webkit.WebChromeClient;

import com.evtanix.android.weituo.component.hkstock.HkStockPermissionOpenAgreement;

/**
 * The agreement page's WebChromeClient; the platform's default behaviour.
 */
public class ejt extends WebChromeClient {

    /**
     * @param unused always null
     */
    public ejt(HkStockPermissionOpenAgreement agreement, Object unused) {
    }
}
