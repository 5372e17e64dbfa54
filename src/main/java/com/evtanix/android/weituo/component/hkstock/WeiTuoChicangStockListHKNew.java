/*
 * Subclasses the holdings list with no changes, so the newer page's layout gets the same querying
 * and rows.
 */
package com.evtanix.android.weituo.component.hkstock;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 新版持仓页（WeiTuoChicangHKPageNew）的港股持仓列表
 */
public class WeiTuoChicangStockListHKNew extends WeiTuoChicangStockListHK {

    public WeiTuoChicangStockListHKNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
