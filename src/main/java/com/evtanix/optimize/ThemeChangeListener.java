/*
 * Callback interface for theme changes.
 */
package com.evtanix.optimize;

/**
 * Registered with ThemeManager; told when the theme changes.
 */
public interface ThemeChangeListener {

    /**
     * Called synchronously from ThemeManager.setNightMode, in the order the listeners were
     * registered.
     */
    void notifyThemeChanged();
}
