/*
 * Pairs a view with the path it was tagged for. ImageLoader calls onLoaded on the main thread, and
 * the tag check keeps a late load off a view that has moved to another path.
 */
package com.daldera.frasesfilosOficas;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/** An ImageView waiting for the image at path; a view recycled for another path meanwhile is left alone. */
public final class ImageTarget {

    private final ImageView view;
    private final String path;

    public ImageTarget(ImageView view, String path) {
        this.view = view;
        this.path = path;
    }

    void onLoaded(BitmapDrawable drawable) {
        // Works only if the caller tagged the view with path before asking; a null tag never
        // matches.
        if (path.equals(view.getTag())) {
            view.setImageDrawable(drawable);
            view.setTag(null);
        }
    }
}
