/*
 * Checks MainActivity's frame navigation: which page the launcher intent shows, what happens to an
 * unknown frame, and how back moves through the stack of opened frames or finishes the activity.
 */
package com.evtanix.optimize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.evtanix.android.weituo.component.hkstock.HkStockPermissionOpen;
import com.evtanix.android.weituo.component.hkstock.SgtPermissionOpen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestBase {

    @Test
    public void launcherShowsHkPermissionPageWithItsTitle() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher intent carries no frame extra, so this checks that the default first frame
        // is the HK permission page.
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertTrue(page() instanceof HkStockPermissionOpen);
        assertEquals("港股通开通", activity.getActionBar().getTitle());
        assertTrue(activity.getActionBar().isShowing());
    }

    @Test
    public void framesGoBackThroughTheStackAndUnknownFramesAreLogged() {
        start(3334);
        assertTrue(open(3320, null) instanceof HkStockPermissionOpen);
        // Frame 3422 has no page, so the attempt is only logged and the current page stays.
        open(3422, new RuntimeParam(8, 2));
        assertEquals("no page for frame 3422, param 8:2", lastNavigationLog());
        assertTrue(page() instanceof HkStockPermissionOpen);

        // 3334 is already at the bottom of the stack, so opening it again returns to it instead of
        // adding a frame, and back then finishes the activity; compare
        // backKeyReturnsToThePreviousFrame.
        assertTrue(open(3334, null) instanceof SgtPermissionOpen);
        assertEquals("深港通开通", activity.getActionBar().getTitle());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyReturnsToThePreviousFrame() {
        start(3320);
        open(3334, null);
        activity.onBackPressed();
        assertTrue(page() instanceof HkStockPermissionOpen);
        assertFalse(activity.isFinishing());
    }
}
