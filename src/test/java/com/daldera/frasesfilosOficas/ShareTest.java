/*
 * Checks sharing end to end. The menu's second entry starts a chooser around ACTION_SEND, and the
 * stream URI it carries reads back, through the content resolver, the same bytes as the photo's
 * asset, typed image/jpeg. A URI naming no asset must fail with FileNotFoundException.
 */
package com.daldera.frasesfilosOficas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void shareHandsOverThatPhotosBytes() throws Exception {
        Gallery185594 gallery = Robolectric.setupActivity(Gallery185594.class);
        // Menu item 1 is share, here for the photo at position 1.
        shadowOf(GalleryTest.longPress(gallery, 1)).clickOnItem(1);

        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(gallery.getString(R.string.share_using), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);

        String photo = GalleryTest.FOLDER + gallery.getResources().getStringArray(R.array.Gallery185594_photo_files)[1];
        try (InputStream shared = gallery.getContentResolver().openInputStream(stream);
             InputStream asset = gallery.getAssets().open(photo)) {
            // Comparing every byte proves the provider served that exact asset, not just one with
            // the same name.
            assertArrayEquals(asset.readAllBytes(), shared.readAllBytes());
        }
        // The type comes from the .jpg name, through FileAssetProvider.getType.
        assertEquals("image/jpeg", gallery.getContentResolver().getType(stream));

        // The authority is the provider's class name; none.jpg is no asset, so opening it must
        // fail.
        Uri missing = Uri.parse("content://com.daldera.frasesfilosOficas.provider.FileAssetProvider/none.jpg");
        assertThrows(FileNotFoundException.class, () -> gallery.getContentResolver().openInputStream(missing));
    }
}
