/*
 * Gives the shadow's method signatures a class to link against; getCropHints always returns null.
 */
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

/**
 * API 36's class, missing from the API 35 platform that the tests run on. Robolectric 4.18.1's
 * shadow of WallpaperManager names it in its methods, so without it WallpaperManager can't load.
 */
public final class WallpaperDescription {

    public SparseArray<Rect> getCropHints() {
        return null;
    }
}
