/*
 * Startup order matters here. The settings are stored before anything reads a switch. The theme is
 * set before any page picks its colours. The UiManager is registered with MiddlewareProxy before
 * any page calls executeAction. The account query runs before the first frame, so fundAccount is
 * already set when that page shows.
 */
package com.evtanix.optimize;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import com.evtanix.plat.android.JinTongSecurity.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * The launcher: loads the settings, fetches the account and shows the frame of the intent's
 * "frame_id" extra (3320, the HK connect permission page, by default).
 */
public class MainActivity extends Activity {

    public static final String EXTRA_FRAME_ID = "frame_id";

    private UiManager uiManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try (InputStream in = getResources().openRawResource(R.raw.app_settings)) {
            AppRuntime.getInstance().getUserSession().setConfig(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Failing to read the settings aborts startup instead of running without them.
            throw new UncheckedIOException(e);
        }
        // Set before the first page is inflated, so its first colours already follow the system
        // mode.
        ThemeManager.setNightMode(isNight(getResources().getConfiguration()));
        uiManager = new UiManager(this);
        MiddlewareProxy.setUiManager(uiManager);
        // Replies are delivered synchronously, so the account is filled before the next line opens
        // a page.
        new DataRequestClient(this).request();
        // Calls the UiManager directly because it is at hand; it is the same one MiddlewareProxy
        // now holds.
        uiManager.executeAction(new GotoFrameAction(0, getIntent().getIntExtra(EXTRA_FRAME_ID, 3320)));
    }

    /**
     * The system's dark mode is the app's night theme.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ThemeManager.setNightMode(isNight(newConfig));
    }

    @Override
    public void onBackPressed() {
        // back returns false only when the bottom page does not handle the key and nothing lies
        // below it, and then the activity closes.
        if (!uiManager.back()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // -1 pops every page, running each one's remove callbacks before the activity goes away.
        uiManager.popTo(-1);
        super.onDestroy();
    }

    private static boolean isNight(Configuration config) {
        // Keeps only the night bits of uiMode, so any other mode flags set alongside them do not
        // affect the result.
        return (config.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
