/*
 * Tests the wallpaper menu item on each of its paths. With storage permission, the photo is copied
 * into Pictures/Frases Filosóficas and a Set as chooser opens on its media-store URI. Without
 * permission, it is requested with code 2, and only a granted result goes on. After an earlier
 * refusal, a rationale dialog asks first. With no app for the chooser, the wallpaper is set
 * directly and one toast confirms it.
 */
package com.daldera.frasesfilosOficas;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    private Gallery185594 gallery;

    @Before
    public void setUp() {
        // Registered before the activity starts, so that the wallpaper flow's media-store calls
        // reach the fake instead of Robolectric's provider.
        Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
        gallery = Robolectric.setupActivity(Gallery185594.class);
    }

    private void chooseWallpaper(int position) {
        // Item 0 is the wallpaper entry; idling runs what the click posted to the main thread.
        shadowOf(GalleryTest.longPress(gallery, position)).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertSetAsChooserStarted() {
        // getNextStartedActivity removes the intent it returns, so calls in a row check separate
        // starts.
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        // The data must be a row under the external images URI, such as the id that
        // LegacyMediaStore returns.
        assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
    }

    private byte[] photoBytes(int position) throws Exception {
        String photo = GalleryTest.FOLDER + gallery.getResources().getStringArray(R.array.Gallery185594_photo_files)[position];
        try (InputStream in = gallery.getAssets().open(photo)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void grantedCopiesThePhotoAndOffersSetAs() throws Exception {
        shadowOf(gallery.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // The folder the wallpaper flow is expected to copy into.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Frases Filosóficas");

        chooseWallpaper(0);
        // The first copy is named wallpaper.jpg.
        assertArrayEquals(photoBytes(0), Files.readAllBytes(new File(folder, "wallpaper.jpg").toPath()));
        assertSetAsChooserStarted();

        chooseWallpaper(2);
        // A second copy gets the name wallpaper1.jpg instead of overwriting the first, and it
        // holds the bytes of photo 2.
        assertArrayEquals(photoBytes(2), Files.readAllBytes(new File(folder, "wallpaper1.jpg").toPath()));
        assertSetAsChooserStarted();
    }

    @Test
    public void notGrantedRequestsAndGoesOnOnlyWhenGranted() {
        chooseWallpaper(1);
        // onRequestPermissionsResult must be given this code, 2, below.
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
        // Robolectric records the permission request as a started activity; taking it here leaves
        // the later null check seeing only new starts.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(gallery).getNextStartedActivity().getAction());

        String[] permissions = {WRITE_EXTERNAL_STORAGE};
        // A denied result and an empty one, as when the request is cancelled, must both start
        // nothing.
        gallery.onRequestPermissionsResult(2, permissions, new int[] {PackageManager.PERMISSION_DENIED});
        gallery.onRequestPermissionsResult(2, permissions, new int[0]);
        assertNull(shadowOf(gallery).getNextStartedActivity());

        gallery.onRequestPermissionsResult(2, permissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertSetAsChooserStarted();
    }

    @Test
    public void declinedBeforeShowsTheRationaleThatRequestsAgain() {
        // Makes shouldShowRequestPermissionRationale answer true, the case after an earlier
        // refusal.
        shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        chooseWallpaper(1);
        // No request yet: the rationale comes first.
        assertNull(shadowOf(gallery).getLastRequestedPermission());

        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(gallery.getString(R.string.file_save_permission_request), shadowOf(rationale).getMessage());
        // The rationale's positive button must lead to the same request, with code 2.
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
    }

    @Test
    public void noAppForSetAsSetsItDirectlyAndToastsOnce() {
        shadowOf(gallery.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // With checkActivities on, starting an intent that no app resolves fails as it does on a
        // device, so the Set as chooser can't start.
        shadowOf(gallery.getApplication()).checkActivities(true);

        chooseWallpaper(0);
        // A bitmap under FLAG_SYSTEM shows that the photo was set directly through
        // WallpaperManager.
        assertNotNull(shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // Two change broadcasts must give one toast, so the receiver reacts only once.
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        // Idling delivers the queued broadcasts on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(gallery.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }
}
