/*
 * Runs the gallery once and prints its title and, for each thumbnail file, whether its view is
 * visible with an image. It asserts nothing, so it passes whatever it prints.
 */
package com.daldera.frasesfilosOficas;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app's launcher screen, the gallery, and prints what it shows (README: start the app). */
@RunWith(RobolectricTestRunner.class)
public class StartGallery {

    @Test
    public void start() throws Exception {
        Gallery185594 gallery = Robolectric.setupActivity(Gallery185594.class);
        String[] thumbs = gallery.getResources().getStringArray(R.array.Gallery185594_photo_index_files);
        ImageView[] views = GalleryTest.loadedThumbnails(gallery);

        System.out.println("Title: " + gallery.getActionBar().getTitle());
        for (int i = 0; i < thumbs.length; i++) {
            // views[i] is paired with thumbs[i], so every file needs a laid-out cell.
            boolean shown = views[i].isShown() && views[i].getDrawable() != null;
            System.out.println(GalleryTest.FOLDER + thumbs[i] + (shown ? "  shown" : "  NOT shown"));
        }
    }
}
