/*
 * Base class for the app tests. Every test starts from TradingServer.reset(), then drives
 * MainActivity through helpers that open frames, click views, read texts, answer dialogs and read
 * the navigation log. Each action that may queue work is followed by idle(), which drains the main
 * looper so that assertions see the finished state.
 */
package com.evtanix.optimize;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtanix.plat.android.JinTongSecurity.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * Starts the app as its launcher does, with the trading-server stand-in at its data file's state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected MainActivity activity;

    @Before
    public void resetServer() {
        TradingServer.reset();
    }

    /**
     * setup() runs the activity through create, start, resume and visible, so the first frame is
     * already shown when page() reads it. The return type is inferred at the call site, so a wrong
     * expected type fails there with a ClassCastException.
     */
    protected <T extends View> T start(int frameId) {
        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.EXTRA_FRAME_ID, frameId)).setup().get();
        return page();
    }

    /** Opens a frame as the pages do, through MiddlewareProxy. */
    protected <T extends View> T open(int frameId, RuntimeParam param) {
        // This is the path pages use to navigate. idle() runs any work the action queued before
        // page() reads the new frame.
        GotoFrameAction action = new GotoFrameAction(0, frameId);
        action.setParam(param);
        MiddlewareProxy.executeAction(action);
        idle();
        return page();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T page() {
        // The current frame's view is the first child of the first child of the content view, and
        // this helper relies on that shape.
        return (T) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    protected static void setting(String line) {
        UserSession session = AppRuntime.getInstance().getUserSession();
        // Appends one key=value line to the session's settings text; the tests call it before
        // opening the page that reads the setting.
        session.setConfig(session.getConfig() + "\n" + line);
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the dialog on screen, after which its ok button is pressed. */
    protected static String answerDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog was shown or the latest one is already closed, so a test can
        // assert that none appeared.
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        String content = ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString();
        // Pressing ok runs whatever the dialog does next, such as returning to the permission
        // page, and idle() then completes it.
        dialog.findViewById(R.id.ok_btn).performClick();
        idle();
        return content;
    }

    protected static String lastNavigationLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UiManager");
        // Only the last UiManager entry is returned, or null when that tag logged nothing.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }
}
