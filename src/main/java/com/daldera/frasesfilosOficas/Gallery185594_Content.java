/*
 * Detail screen built on AndromoActivity. After the base onCreate sets the layout, it looks up the
 * photo's file name by the position in the intent and asks ImageLoader for it. A cached drawable
 * is shown at once. Otherwise the view is tagged with the path, so that ImageTarget fills it only
 * while the tag still matches. Up shows because this is a detail screen, and pressing it finishes
 * the activity, back to the gallery beneath.
 */
package com.daldera.frasesfilosOficas;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

/** The detail screen: the full photo at the gallery position given as index_position. */
public class Gallery185594_Content extends AndromoActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Gallery185594_activity_title);

        // A missing extra gives position 0, the first photo; a position past the array's end
        // throws ArrayIndexOutOfBoundsException.
        final int position = getIntent().getIntExtra("index_position", 0);
        final String[] photoFiles = getResources().getStringArray(R.array.Gallery185594_photo_files);
        // Example: position 1 with photo_files {"a.jpg", "b.jpg"} gives the asset path
        // "Gallery185594/gallery_894420_778024_185594/b.jpg".
        final String path = "Gallery185594/gallery_894420_778024_185594/" + photoFiles[position];

        final ImageView photo = findViewById(R.id.photo);
        // The tag is set before the request, so a background load that arrives later still finds
        // it matching.
        photo.setTag(path);
        final BitmapDrawable drawable = ImageLoader.getInstance(this).getDrawable(path, new ImageTarget(photo, path));
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            // Cleared as ImageTarget does after showing an image, so the view no longer counts as
            // waiting for this path.
            photo.setTag(null);
        }
    }

    @Override
    protected boolean isParentReachable() {
        // No parent counts as reachable; Up still shows because isDetailActivity is true.
        return false;
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Detail";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery185594_activity_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_content_main);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }
}
