/*
 * Keeps a static night flag that overrides the device's own mode. getColor resolves each colour
 * through a configuration whose night bits come from that flag. setNightMode stores a changed flag
 * and notifies the registered listeners in order.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.content.res.Configuration;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The app's theme: day, or night with the colours of values-night/. Pages read their colours
 * here and register to be told of a change.
 */
public final class ThemeManager {

    /**
     * LinkedHashSet keeps registration order and ignores a second add of the same listener.
     * Listeners stay referenced until they are removed.
     */
    private static final Set<ThemeChangeListener> listeners = new LinkedHashSet<>();
    private static boolean nightMode;

    private ThemeManager() {
    }

    public static int getColor(Context context, int colorRes) {
        // Copies the configuration so that the context's own configuration is left unchanged.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        // Clears the night bits and sets YES or NO from the flag. values-night/ is then chosen by
        // the app's flag even when the device is in the other mode.
        config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK)
                | (nightMode ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO);
        // Builds a new configuration context on every call and reads the colour from it.
        return context.createConfigurationContext(config).getColor(colorRes);
    }

    /**
     * Both themes share the drawables.
     */
    public static int getDrawableRes(Context context, int drawableRes) {
        return drawableRes;
    }

    public static void addThemeChangeListener(ThemeChangeListener listener) {
        listeners.add(listener);
    }

    public static void removeThemeChangeListener(ThemeChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Changes the theme and tells every registered listener.
     */
    public static void setNightMode(boolean night) {
        // Returns early on an unchanged value, so repeated calls from MainActivity with the same
        // mode notify no one.
        if (night == nightMode) {
            return;
        }
        nightMode = night;
        // A listener that registers or removes a listener while this loop runs makes the iterator
        // throw ConcurrentModificationException.
        for (ThemeChangeListener listener : listeners) {
            listener.notifyThemeChanged();
        }
    }
}
