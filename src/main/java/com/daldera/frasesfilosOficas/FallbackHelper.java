/*
 * Version checks for the wallpaper flow and a start for the platform picker; the three methods
 * share no state.
 */
package com.daldera.frasesfilosOficas;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * The platform's own wallpaper picker, for when no app takes the "Set as" chooser: the photo has
 * already been copied to Pictures, where the picker's gallery finds it.
 */
public final class FallbackHelper {

    private FallbackHelper() {
    }

    /** The apps that "Set as" offers set the picture through WallpaperManager, which came with API 5. */
    public static boolean supportsChooser() {
        // ECLAIR is API 5, so every device from Android 2.0 on gets true.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR;
    }

    /**
     * Whether the picker is the way to go: from Android 10 (API 29) on, where shared storage is scoped
     * and a copy made by file path may not reach the picker, the photo is set directly instead.
     */
    public static boolean isAvailable() {
        // Q is API 29, so API 28 gives true and API 29 gives false.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    public static void start(Context context) {
        final Intent picker = new Intent(Intent.ACTION_SET_WALLPAPER);
        // The picker is wrapped in a chooser titled from resources, so the user picks among the
        // apps that handle ACTION_SET_WALLPAPER.
        context.startActivity(Intent.createChooser(picker, context.getString(R.string.set_as_chooser_title)));
    }
}
