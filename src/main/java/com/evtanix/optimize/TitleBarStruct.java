/*
 * Mutable description of a page's action-bar title. UiManager.show uses the view when one is set,
 * otherwise the text.
 */
package com.evtanix.optimize;

import android.view.View;

/**
 * What a page puts into the action bar: a title text, or a view of its own.
 */
public class TitleBarStruct {

    /**
     * May stay null; the bar then shows no title text.
     */
    private String title;
    private boolean titleFlag;
    /**
     * When it is non-null, it replaces the text title entirely.
     */
    private View titleView;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleFlag(boolean titleFlag) {
        this.titleFlag = titleFlag;
    }

    public View getTitleView() {
        return titleView;
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }
}
