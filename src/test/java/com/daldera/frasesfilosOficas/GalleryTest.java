/*
 * Robolectric tests of the gallery and its detail screen, with helpers that the other test classes
 * reuse. loadImages waits for ImageLoader's background decodes by idling the main looper.
 * loadedThumbnails collects the grid's laid-out thumbnails and waits for them. longPress opens a
 * cell's context menu. The tests check the title and thumbnails; that a tap starts the detail
 * screen at that position, showing the cached photo, with Up finishing it; and that the menu has
 * its two items.
 */
package com.daldera.frasesfilosOficas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    static final String FOLDER = "Gallery185594/gallery_894420_778024_185594/";

    /** Idles the main thread until every view has its drawable, while the loader works in the background. */
    static void loadImages(ImageView... views) throws InterruptedException {
        // Up to 200 rounds of about 20 ms each, roughly four seconds. On timeout it returns
        // silently, and the caller's assertions report the failure.
        for (int tries = 0; tries < 200; tries++) {
            // Idling runs the posts from ImageLoader's Handler, which set the drawables; the
            // decodes run on the worker threads meanwhile.
            shadowOf(Looper.getMainLooper()).idle();
            boolean done = true;
            for (ImageView view : views) {
                done &= view.getDrawable() != null;
            }
            if (done) {
                return;
            }
            Thread.sleep(20);
        }
    }

    /** The gallery's thumbnail views, one a grid cell, once their images are loaded. */
    static ImageView[] loadedThumbnails(Gallery185594 gallery) throws InterruptedException {
        RecyclerView recycler = gallery.findViewById(R.id.recycler);
        // Only laid-out children are counted, so a grid taller than the screen gives fewer views
        // than photos.
        ImageView[] thumbnails = new ImageView[recycler.getChildCount()];
        for (int i = 0; i < thumbnails.length; i++) {
            thumbnails[i] = recycler.getChildAt(i).findViewById(R.id.thumbnail);
        }
        loadImages(thumbnails);
        return thumbnails;
    }

    /** Long-presses the thumbnail and returns its context menu. */
    static AlertDialog longPress(Gallery185594 gallery, int position) {
        ((RecyclerView) gallery.findViewById(R.id.recycler)).getChildAt(position).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The newest dialog shown in this test, which is the menu only if the long press opened
        // one.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void opensWithTitleAndThumbnails() throws Exception {
        Gallery185594 gallery = Robolectric.setupActivity(Gallery185594.class);
        ImageView[] thumbnails = loadedThumbnails(gallery);

        // The title comes from resources; this checks its Spanish text.
        assertEquals("Galería", gallery.getActionBar().getTitle());
        assertEquals(gallery.getResources().getStringArray(R.array.Gallery185594_photo_index_files).length, thumbnails.length);
        for (ImageView view : thumbnails) {
            assertNotNull(view.getDrawable());
        }
    }

    @Test
    public void tapOpensThatPhotoAndUpReturns() throws Exception {
        Gallery185594 gallery = Robolectric.setupActivity(Gallery185594.class);
        ((RecyclerView) gallery.findViewById(R.id.recycler)).getChildAt(1).performClick();

        // Under Robolectric the click doesn't really start the activity; the intent is recorded
        // and taken from the shadow here.
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery185594_Content.class.getName(), intent.getComponent().getClassName());
        // The default of -1 shows that the extra was really set, since 0 would also be a valid
        // position.
        assertEquals(1, intent.getIntExtra("index_position", -1));

        // The detail screen is built separately from the recorded intent and taken through its
        // lifecycle up to resumed.
        Gallery185594_Content content = Robolectric.buildActivity(Gallery185594_Content.class, intent).setup().get();
        ImageView photo = content.findViewById(R.id.photo);
        loadImages(photo);
        String path = FOLDER + content.getResources().getStringArray(R.array.Gallery185594_photo_files)[1];
        // Once loaded, the drawable is in the cache, so getDrawable returns it at once and never
        // uses the null target; assertSame proves the view shows that very object.
        assertSame(ImageLoader.getInstance(content).getDrawable(path, null), photo.getDrawable());

        // true means AndromoActivity handled the Up item, which calls finish.
        assertTrue(shadowOf(content).clickMenuItem(android.R.id.home));
        assertTrue(content.isFinishing());
    }

    @Test
    public void longPressOffersWallpaperAndShare() {
        Gallery185594 gallery = Robolectric.setupActivity(Gallery185594.class);
        AlertDialog menu = longPress(gallery, 0);

        assertEquals(gallery.getString(R.string.photo_context_menu_title), shadowOf(menu).getTitle());
        // Two entries: wallpaper at 0 and share at 1, the indices that WallpaperTest and ShareTest
        // click.
        assertEquals(2, menu.getListView().getAdapter().getCount());
        assertEquals(gallery.getString(R.string.photo_context_menu_wallpaper), menu.getListView().getAdapter().getItem(0).toString());
        assertEquals(gallery.getString(R.string.photo_context_menu_share), menu.getListView().getAdapter().getItem(1).toString());
    }
}
