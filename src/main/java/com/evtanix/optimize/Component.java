/*
 * The lifecycle calls UiManager makes on pages that implement this: after inflation,
 * onPageFinishInflate then parseRuntimeParam once; onForeground on every show; onBackground when
 * the page is covered; onRemove when it is popped.
 */
package com.evtanix.optimize;

/**
 * A page's life as the UiManager drives it: inflated, given its runtime param, shown, hidden and
 * removed.
 */
public interface Component {

    void onPageFinishInflate();

    void onForeground();

    void onBackground();

    void onRemove();

    void onActivity();

    void lock();

    void unlock();

    void parseRuntimeParam(RuntimeParam runtimeParam);
}
