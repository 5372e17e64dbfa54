/*
 * Navigates with a stack over one FrameLayout. frameIds and pages are parallel lists that always
 * change together, with the top of the stack at the end. executeAction either pops back to a frame
 * already on the stack or inflates its page and pushes it. popTo and back pop pages, and show
 * swaps the one visible view, sets the action bar and runs the page's callbacks and request. Pages
 * below the top stay inflated in memory but are not attached.
 */
package com.evtanix.optimize;

import android.app.ActionBar;
import android.app.Activity;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evtanix.plat.android.JinTongSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the frames in the activity: maps each frame id to its page layout, keeps the back stack
 * and calls the pages' callbacks as they are shown, hidden and removed.
 */
public class UiManager {

    private static final String TAG = "UiManager";
    /**
     * Maps a frame id to its layout. SparseIntArray.get returns 0 for an unknown id, and
     * executeAction treats 0 as having no page.
     */
    private static final SparseIntArray PAGES = new SparseIntArray();

    static {
        PAGES.put(3320, R.layout.page_hkstock_permission_open);
        PAGES.put(3321, R.layout.page_hkstock_permission_open_agreement);
        PAGES.put(3334, R.layout.page_sgt_permission_open);
        PAGES.put(3350, R.layout.page_weituo_chicang_hk);
        PAGES.put(3351, R.layout.page_weituo_chicang_hk_new);
    }

    private final Activity activity;
    private final FrameLayout content;
    /**
     * Parallel to pages: position i in both lists is the same frame, with the bottom first.
     */
    private final List<Integer> frameIds = new ArrayList<>();
    private final List<View> pages = new ArrayList<>();

    public UiManager(Activity activity) {
        this.activity = activity;
        content = new FrameLayout(activity);
        // Replaces the activity's whole content with this one container.
        activity.setContentView(content);
    }

    /**
     * Goes back to the frame when it is in the back stack, else opens its page on top. A frame
     * this app has no page for is logged and the page stays.
     */
    public void executeAction(GotoFrameAction action) {
        int frameId = action.getGotoFrameId();
        RuntimeParam param = action.getParam();
        // Example: with the stack [3320, 3321], an action for 3320 gives index 0 and pops 3321
        // instead of pushing a second 3320. Each frame is on the stack at most once, and the
        // action's param is ignored on this path.
        int index = frameIds.indexOf(frameId);
        if (index >= 0) {
            popTo(index);
            return;
        }
        // 0 means the frame id is not in PAGES; such an action is logged and the stack is left
        // unchanged.
        int layout = PAGES.get(frameId);
        if (layout == 0) {
            Log.i(TAG, "no page for frame " + frameId
                    + (param == null ? "" : ", param " + param.getType() + ":" + param.getValue()));
            return;
        }
        // The page being covered gets its background callbacks before the new page is inflated.
        if (!pages.isEmpty()) {
            View top = pages.get(pages.size() - 1);
            if (top instanceof Component) {
                ((Component) top).onBackground();
            }
            if (top instanceof ComponentContainer) {
                ((ComponentContainer) top).onComponentContainerBackground();
            }
        }
        // Shows the bar on every push. A page that wants it hidden can call setBarVisible(false)
        // from its callbacks, which run after this.
        setBarVisible(true);
        // Inflates with attachToRoot set to false, so the page is only added to the content later,
        // in show.
        View page = activity.getLayoutInflater().inflate(layout, content, false);
        // The inflate callback and then the param both run before the first show, so onForeground
        // and request can rely on the param.
        if (page instanceof Component) {
            ((Component) page).onPageFinishInflate();
            ((Component) page).parseRuntimeParam(param);
        }
        // Pushes onto both lists before show, so the new page is the top during its callbacks.
        frameIds.add(frameId);
        pages.add(page);
        show(page);
    }

    /**
     * Removes the pages above index and shows the page at index again; -1 removes them all.
     */
    public void popTo(int index) {
        // Example: with 3 pages, popTo(0) removes index 2 and then index 1; popTo(-1) removes all
        // three; popTo(2) removes nothing and shows the top page again.
        while (pages.size() > index + 1) {
            // Removes the topmost page first, so pages get their remove callbacks in reverse push
            // order.
            View page = pages.remove(pages.size() - 1);
            frameIds.remove(frameIds.size() - 1);
            if (page instanceof Component) {
                ((Component) page).onRemove();
            }
            if (page instanceof ComponentContainer) {
                ((ComponentContainer) page).onComponentContainerRemove();
            }
        }
        if (index >= 0) {
            // The page uncovered here goes through the full show sequence again, including a new
            // request.
            show(pages.get(index));
        }
    }

    /**
     * The back key: the page's own onKeyDown first, then the previous frame.
     *
     * @return false when there is nothing to go back to
     */
    public boolean back() {
        // Requires at least one page on the stack, because pages.get would throw on an empty list.
        View top = pages.get(pages.size() - 1);
        // If the page handles back itself, the stack is left untouched.
        if (top instanceof OnKeyDownListener && ((OnKeyDownListener) top).onKeyDown(KeyEvent.KEYCODE_BACK)) {
            return true;
        }
        // With one page left, returning false lets MainActivity finish.
        if (pages.size() < 2) {
            return false;
        }
        // Example: with 3 pages, this pops to index 1, removing only the top.
        popTo(pages.size() - 2);
        return true;
    }

    public void setBarVisible(boolean visible) {
        if (visible) {
            activity.getActionBar().show();
        } else {
            activity.getActionBar().hide();
        }
    }

    /**
     * Puts the page in the activity and its title in the action bar, tells it that it is in the
     * foreground and lets it query the server.
     */
    private void show(View page) {
        // Only one page is attached at a time. Adding the page attaches its views, which runs
        // child views' onAttachedToWindow, such as the holdings list's own request.
        content.removeAllViews();
        content.addView(page);
        if (page instanceof ComponentContainer) {
            // Read on every show, so a page can change its title struct between shows.
            TitleBarStruct title = ((ComponentContainer) page).getTitleStruct();
            ActionBar bar = activity.getActionBar();
            // Exactly one of the custom view and the plain title is enabled, depending on whether
            // the page supplies a view.
            bar.setDisplayShowCustomEnabled(title.getTitleView() != null);
            bar.setDisplayShowTitleEnabled(title.getTitleView() == null);
            if (title.getTitleView() != null) {
                bar.setCustomView(title.getTitleView());
            } else {
                bar.setTitle(title.getTitle());
            }
            ((ComponentContainer) page).onComponentContainerForeground();
        }
        if (page instanceof Component) {
            ((Component) page).onForeground();
        }
        // Every show re-queries, both when a page is pushed and when the stack is popped back to
        // it.
        if (page instanceof NetworkClient) {
            ((NetworkClient) page).request();
        }
    }
}
