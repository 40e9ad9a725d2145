/*
 * Reads the theme's isLightTheme attribute to classify an activity's theme as a number.
 */
package com.daldera.frasesfilosOficas;

import android.app.Activity;
import android.util.TypedValue;

public final class ThemeResolver {

    private ThemeResolver() {
    }

    /** The colour scheme of the activity's theme: 1 when it is light, 0 when it is dark. */
    public static int resolve(Activity activity) {
        final TypedValue value = new TypedValue();
        // If the theme doesn't define isLightTheme, resolveAttribute returns false and the result
        // is 0, the same as for dark.
        final boolean light = activity.getTheme().resolveAttribute(android.R.attr.isLightTheme, value, true)
                && value.data != 0;
        return light ? 1 : 0;
    }
}
