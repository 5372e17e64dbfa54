/*
 * UiManager reads the title struct on every show to fill the action bar, and calls these container
 * callbacks next to the Component ones.
 */
package com.evtanix.optimize;

import android.view.MenuItem;

/**
 * A page that the UiManager shows in the activity: its action-bar title and its container
 * callbacks.
 */
public interface ComponentContainer {

    /**
     * Must not return null, because UiManager.show reads the struct's view and title straight
     * away.
     */
    TitleBarStruct getTitleStruct();

    boolean getBottomVisiable();

    boolean onMenuItemSelected(MenuItem menuItem);

    void onComponentContainerForeground();

    void onComponentContainerBackground();

    void onComponentContainerRemove();
}
