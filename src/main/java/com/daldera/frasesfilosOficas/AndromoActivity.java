/*
 * Template for the app's screens. onCreate runs the subclass's setContentView, then shows the Up
 * arrow only when there is an action bar, the subclass enables the toolbar, and it either has a
 * reachable parent or is a detail screen. Pressing Up finishes the activity instead of starting a
 * parent. ParentHelper decides reachability by comparing the subclass's parent class names with
 * the activity's own class name.
 */
package com.daldera.frasesfilosOficas;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

/**
 * Base of the app's screens: lays out the subclass's content, shows its title in the action bar and
 * the Up arrow where there is somewhere to go back to.
 */
public abstract class AndromoActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        final ActionBar actionBar = getActionBar();
        // getActionBar gives null when the theme has no action bar; then the Up arrow is left as
        // it is.
        if (actionBar != null && isToolbarEnabled()) {
            actionBar.setDisplayHomeAsUpEnabled(isUpEnabled());
        }
    }

    protected void setToolbarTitle(int titleResId) {
        setTitle(titleResId);
    }

    private boolean isUpEnabled() {
        // A detail screen shows Up even with no reachable parent: Gallery185594_Content answers
        // false for parents but true for detail.
        return isParentReachable() || isDetailActivity();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && isUpEnabled()) {
            // The screen Up leads to lies beneath this one in the task.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Called by the ad network when an ad that was held back may be loaded now. */
    public void onDelayedAdLoad() {
    }

    /**
     * Subclasses may answer this through ParentHelper.
     */
    protected abstract boolean isParentReachable();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract String getActivityTitleForAnalytics();

    protected abstract void setContentView();

    protected abstract boolean isToolbarEnabled();

    protected abstract boolean isDetailActivity();

    protected abstract boolean getHandleCustomWindowColor();

    public abstract String[] getParentClassNamesArray();

    public static class ParentHelper {

        /** Whether the activity's parent screens name another screen than the activity itself. */
        public boolean isParentReachable(AndromoActivity activity, String style) {
            // Example: run from a.Content with parents {"a.Gallery", "a.Content"}, the first name
            // differs, so the result is true; an empty array, or one naming only a.Content, gives
            // false.
            for (String className : activity.getParentClassNamesArray()) {
                if (!className.equals(activity.getClass().getName())) {
                    return true;
                }
            }
            return false;
        }
    }
}
