/*
 * Prints a text dump of the first screen that the launcher intent opens; it is run by hand and
 * asserts nothing. It builds MainActivity from the package's launcher intent, takes the frame id
 * from a system property, adds the action bar title, then walks the content view tree depth first.
 */
package com.evtanix.optimize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host here, Robolectric: the launcher activity from its launcher intent,
 * first frame -Dframe_id (3320 by default), and prints what the page shows.
 * Run: mvn -q test -Dtest=AppStart -Dframe_id=3350
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Integer.getInteger reads the system property and falls back to 3320 when it is unset or
        // not a number.
        launch.putExtra(MainActivity.EXTRA_FRAME_ID, Integer.getInteger("frame_id", 3320));
        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        StringBuilder screen = new StringBuilder();
        if (activity.getActionBar().isShowing()) {
            View custom = activity.getActionBar().getCustomView();
            // A page that shows a custom TextView title prints that text; otherwise the action
            // bar's own title is used.
            screen.append("[action bar] ").append(custom instanceof TextView && custom.isShown()
                    ? ((TextView) custom).getText() : activity.getActionBar().getTitle()).append('\n');
        }
        print(activity.findViewById(android.R.id.content), screen);
        System.out.println(screen);
    }

    /**
     * A hidden view ends the walk for its whole subtree. A TextView with text prints one line,
     * marked when disabled, and buttons print this way too because they are TextViews. Empty
     * TextViews and other leaf views print nothing.
     */
    static void print(View view, StringBuilder screen) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            screen.append(view.isEnabled() ? "" : "(disabled) ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
