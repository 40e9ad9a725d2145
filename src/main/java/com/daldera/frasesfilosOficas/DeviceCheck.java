/*
 * Tells from the manufacturer the device reports whether to turn off setting the wallpaper.
 */
package com.daldera.frasesfilosOficas;

import android.os.Build;

public final class DeviceCheck {

    private DeviceCheck() {
    }

    /** Amazon's Kindle Fire devices don't let apps set the wallpaper. */
    public static boolean isWallpaperDisabled() {
        // Case is ignored, so "AMAZON" matches too.
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
