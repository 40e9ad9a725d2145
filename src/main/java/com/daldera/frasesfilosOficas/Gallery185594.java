/*
 * Shows photos bundled as app assets as a grid of square thumbnails, sized in onCreate from the
 * display and bound by GalleryAdapter through a shared image loader. A tap opens the detail
 * activity at that position, and a long press offers a context menu to set the photo as wallpaper
 * or share it. For wallpaper, onContextItemSelected first secures storage write permission, then
 * setAsWallpaper copies the asset into the public Pictures folder, finds or creates its media
 * store row and offers a "set as" chooser, or writes the asset straight to WallpaperManager. A
 * receiver registered in onCreate and unregistered in onDestroy shows a success toast only while
 * wallpaperSetPending is set.
 */
package com.daldera.frasesfilosOficas;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.c;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serves as the ItemClickListener of its own adapter, so thumbnail taps arrive here as adapter
 * positions.
 */
public class Gallery185594 extends AndromoActivity implements ItemClickListener {

    // Whether photos can be set as wallpaper or shared from the context menu.
    private static boolean wallpaperEnabled = !DeviceCheck.isWallpaperDisabled();
    /**
     * Both flags are static so the static nested ThumbnailHolder can read them without an activity
     * reference; together they decide which context menu entries exist and whether long press is
     * enabled at all.
     */
    private static boolean shareEnabled = true;

    /**
     * Shared by every instance and consulted only by isParentReachable.
     */
    private static AndromoActivity.ParentHelper helper = new AndromoActivity.ParentHelper();

    GalleryAdapter adapter;

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Both are computed in onCreate and stay 0 when the layout has no recycler view.
     */
    private int thumbnailSize = 0, columnCount = 0;
    /**
     * Fixed at 1 here, so the grid manager and the spacing decoration are always used.
     */
    private int layoutMode = 1;  // 0 = list, 1 = grid

    private int lastIndex = -1;
    /**
     * -1 means not yet resolved; onCreate resolves it once from the theme.
     */
    int colorScheme = -1;
    /**
     * Set just before a wallpaper stream is written and cleared on failure or by the receiver, so
     * the success toast appears only for changes this screen started.
     */
    private boolean wallpaperSetPending = false;

    // Context menu settings
    private int selectedPosition;
    /**
     * Request code used by the rationale dialog when it asks for permission again;
     * onRequestPermissionsResult acts only on code 2.
     */
    int pendingRequestCode;

    // Broadcast Receiver for Setting Wallpaper
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();


    @Override
	public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);

        // Register the broadcast receiver for updates to the current wallpaper.
        final IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Any wallpaper change triggers the receiver, but it stays silent unless
        // wallpaperSetPending is true.
        registerReceiver(wallpaperReceiver, wallpaperFilter);

        // Keeps a scheme that is already set instead of resolving it again.
        if (colorScheme == -1) {
            colorScheme = ThemeResolver.resolve(this);
        }

        setToolbarTitle(R.string.Gallery185594_activity_title);

		    recyclerView = findViewById(R.id.recycler);
			if (recyclerView != null) {
		        final WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		        final Display display = wm.getDefaultDisplay();
		        
		        // Use the smaller edge of the device to calculate thumbnail size.
		        // Try to get three thumbnails to show across in [P]ortrait and in [L]andscape mode. 
		        thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
		        // Example for a 1080x1920 portrait screen: min(360, 640) = 360, 1080 / 360 = 3
		        // columns, no remainder, size stays 360. For 1920x1080 landscape: min(640, 360) =
		        // 360, 1920 / 360 = 5 in integer division.
		        columnCount = display.getWidth() / thumbnailSize;
				// Rounds the column count up when the width is not an exact multiple, so in the
				// landscape example 5 < 5.33 gives 6 columns.
				if (columnCount < (double)display.getWidth() / thumbnailSize) columnCount++;
		        // Spreads the full width evenly across the columns: 1920 / 6 = 320 px per
		        // thumbnail, so rows never overflow the screen.
		        thumbnailSize = display.getWidth() / columnCount;
		        
		        // Item changes never resize the recycler itself, so it can skip relayout of its
		        // own bounds.
		        recyclerView.setHasFixedSize(true);
		                        
		        switch (layoutMode) {
		            case 0:
		                layoutManager = new LinearLayoutManager(this);
		                break;

		            case 1:
		                layoutManager = new GridLayoutManager(this, columnCount);
		                break;

		            default:
		                layoutManager = new LinearLayoutManager(this);
		                break;
		        }
		
		        recyclerView.setLayoutManager(layoutManager);
		
		        // The activity passes itself as click listener, so holder taps end in onItemClick.
		        adapter = new GalleryAdapter(this, thumbnailSize, this);
		        // Spacing is added only in grid mode.
		        if(layoutMode == 1)
		        	recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4.0f));
		        recyclerView.setAdapter(adapter);
		    }
		            
		// Load & show ad.
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout));

    } // onCreate()

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	return super.onCreateOptionsMenu(menu);
    }

    @Override
       public boolean onOptionsItemSelected(MenuItem item) {
       return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean isParentReachable() {
        // Parent reachability is delegated to the shared helper with the "material" key.
        return helper.isParentReachable(this, "material");
    }
    
    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery185594_activity_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Candidate parent activity class names come from a string array resource.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        // Loads the ad again once the base class reports a delayed ad load, as onCreate does at
        // startup.
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the unconditional registration in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // Result of the storage permission request made before setting a wallpaper.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the wallpaper storage request uses code 2; every other code goes to the parent
        // class.
        if (requestCode != 2) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // An empty result array, as from a cancelled request, counts as denial; on grant the
        // position saved in onContextItemSelected is used.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setAsWallpaper(selectedPosition);
        }
    }

    // Callback from the adapter class when clicking on an index entry
    @Override
    public final void onItemClick(int itemId) {
        try {
            // The detail class is loaded by name; if it cannot be found the tap does nothing.
            Class<?> activity = Class.forName("com.daldera.frasesfilosOficas.Gallery185594_Content");
            Intent intent = new Intent(this, activity);
                  
            // Send the selected position to the detail page.
            intent.putExtra("index_position", itemId);

            // If the detail activity is already in the task, the activities above it are closed
            // instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            
            ActivityLauncher.start(this, intent);
        } catch (ClassNotFoundException ignored) {
        }
    }

    /**
     * Full-size photo names come from a separate array from the thumbnail names, indexed by the
     * same position. Returns the asset-relative path, or an empty string for an empty entry; a
     * position outside the array throws.
     */
    private String getPhotoPath(final int position) {
        final String[] photoFiles = getResources().getStringArray(R.array.Gallery185594_photo_files);

        if (!photoFiles[position].isEmpty()) {
            return "Gallery185594/gallery_894420_778024_185594/" + photoFiles[position];
        } else {
            return "";
        }
    }

    /**
     * Either writes the asset straight to WallpaperManager or, on the usual path, copies it to
     * shared storage and hands it to another app through a "set as" chooser, with two fallbacks if
     * no app responds.
     */
    private void setAsWallpaper(final int position) {
    	if (wallpaperEnabled) {
        // The direct route is taken only below Gingerbread when FallbackHelper reports no chooser
        // support.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !FallbackHelper.supportsChooser()) {
            // Set the wallpaper directly from the asset.
            String photoPath = getPhotoPath(position);
            if (photoPath != "") {
                try (final InputStream stream = getResources().getAssets().open(photoPath)) {
                    // The flag is raised before setStream so the change broadcast that follows
                    // produces the success toast.
                    wallpaperSetPending = true;

                    final WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                    wallpaperManager.setStream(stream);

                    getActivityTitleForAnalytics();

                } catch (final IOException e) {
                    wallpaperSetPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
            // Stops here so the chooser path below is not also run.
            return;
        }
            String photoPath = getPhotoPath(position);
            if (photoPath != "") {
                // Passing wallpaperEnabled, which is true inside this block, names the copy
                // "wallpaper" plus the original extension.
                final Uri pictureUri = this.copyImageToPictures(position, wallpaperEnabled);
                final File image = new File(pictureUri.getPath());
                String imagePath = image.getAbsolutePath();
                // Looks up an existing media store row by file path so a repeat copy reuses its
                // id.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{imagePath}, null);
                Uri imageUri = null;
                if (cursor != null && cursor.moveToFirst()) {
                    int imageId = cursor.getInt(cursor.getColumnIndex("_id"));
                    imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
                } else {
                    // When no row exists yet, as when the scan broadcast has not finished, a row
                    // is inserted with the path directly, but only if the copy exists on disk.
                    if (image.exists()) {
                        ContentValues values = new ContentValues();
                        values.put("_data", imagePath);
                        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (imageUri != null) {
                    // The ATTACH_DATA action asks other apps to use the image, for example as
                    // wallpaper; the chooser lets the user pick one.
                    final Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                    intent.setDataAndType(imageUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // Lets the receiving app open the image URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    final Intent chooserIntent = Intent.createChooser(intent, this.getString(R.string.set_as_chooser_title));
                    // A new task is needed because the chooser is launched outside the normal
                    // activity flow.
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException e) {
                        if (FallbackHelper.isAvailable()) {
                            FallbackHelper.start(this);
                        } else {
                            try {
                                if (photoPath != "") {
                                    try (final InputStream stream = getResources().getAssets().open(photoPath)) {
                                        wallpaperSetPending = true;

                                        final WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                        wallpaperManager.setStream(stream);

                                        getActivityTitleForAnalytics();

                                    } catch (final IOException e1) {
                                        wallpaperSetPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException ignored) {
                            }
                        }
                    }
                }
            }
    	} //wallpaperEnabled
    }

    private static String uniqueFilePath(final String baseDirectory, final String baseName, final String extension) {
        int index = 0;
        String name = baseName + extension;

        File file = new File(baseDirectory, name);

        while (file.exists()) {
            name = baseName + (++index) + extension;
            file = new File(baseDirectory, name);
        }

        return "file://" + baseDirectory + File.separator + name;
    }

    /**
     * Copies in 8 KB chunks through buffered streams; errors are printed and rethrown to the
     * caller, and both streams are closed in finally.
     */
    private static void copyAsset(final AssetFileDescriptor asset, final File target) throws IOException {
        InputStream is = null;
        OutputStream os = null;

        try {
            byte[] buf = new byte[8192];

            is = new BufferedInputStream(asset.createInputStream());
            os = new BufferedOutputStream(new FileOutputStream(target));
            int readCount;

            while ((readCount = is.read(buf)) != -1) {
                os.write(buf, 0, readCount);
            }
        } catch (final IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    private Uri copyImageToPictures(final int position, final boolean copyForWallpaper) {
        final String assetImagePath = getPhotoPath(position);

        if (assetImagePath != "") {
            Uri sourceUri = Uri.parse(assetImagePath);

            if (sourceUri != null) {
                String fileName = sourceUri.getLastPathSegment();
                // The extension keeps its dot: "photo.png" gives ".png".
                String extension = fileName.substring(fileName.lastIndexOf("."));

                // Wallpaper copies all share the base name "wallpaper", so repeated sets produce
                // wallpaper.png, wallpaper1.png and so on.
                if (copyForWallpaper) {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "wallpaper";
                        extension = ".jpg";
                    } else {
                        extension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                } else {
                    // Copies not meant for wallpaper keep the asset's own file name.
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "image";
                        extension = ".jpg";
                    }
                }

                File pictureFolder;
                // From Froyo on the public Pictures directory is used; older builds assemble the
                // same path from the external storage root.
                if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    pictureFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Frases Filosóficas");
                } else {
                    pictureFolder = new File( Environment.getExternalStorageDirectory()
                            + File.separator + "Pictures" + File.separator + "Frases Filosóficas");
                }

                if (!pictureFolder.exists()) {
                    // Creates missing parent directories as well.
                    pictureFolder.mkdirs();
                }

                String targetPath = pictureFolder.getAbsolutePath();
                String targetFile;

                if (targetPath != null) {
                    targetFile = uniqueFilePath(targetPath, fileName, extension);
                } else {
                    targetFile = null;
                }

                Uri targetUri;
                File targetFileObj;

                if (targetFile != null) {
                    targetUri = Uri.parse(targetFile);
                    if (targetUri != null) {
                        targetFileObj = new File(targetUri.getPath());
                    } else {
                        targetFileObj = null;
                    }
                } else {
                    targetUri = null;
                    targetFileObj = null;
                }

                if (targetFileObj != null) {
                    try {
                        final AssetFileDescriptor asset = getResources().getAssets().openFd(assetImagePath);
                        copyAsset(asset, targetFileObj);

                        // Send an intent to get the file indexed in the media store.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, targetUri));
                        // Returned only after the copy finishes and the media scan has been
                        // requested.
                        return targetUri;
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                }

                return targetUri;
            }
        }

        return null;
    }


    /**
     * Inner rather than static, so it can read and clear the activity's pending flag.
     */
    private final class WallpaperReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSetPending = false;
            }
        }
    }

	@Override
	public boolean onContextItemSelected( MenuItem item )
	{
		// Let parent class handle item if needed.
		// The item id carries the adapter position set in onCreateContextMenu. NO_POSITION means
		// the row was no longer bound, so the parent class handles the item.
		int position = item.getItemId();
		// Menu entries carry the position as item id and the action as group id: 1 wallpaper, 3
		// share.
		if( position == RecyclerView.NO_POSITION )
			return super.onContextItemSelected( item );
		boolean result;

		switch( item.getGroupId() )
		{
			case 1:// Set as wallpaper.
				if (wallpaperEnabled) {
					// Position and request code are kept in fields because the permission flow is
					// asynchronous and resumes in onRequestPermissionsResult.
					pendingRequestCode = 2;
					selectedPosition = position;

					if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
					{
						// When the user has already denied once, a dialog explains the need first;
						// only its positive button requests again, and its negative button does
						// nothing.
						if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
						{
							String permissionMessage = getString(R.string.file_save_permission_request);

							DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									switch (which) {
										case DialogInterface.BUTTON_POSITIVE:
											ActivityCompat.requestPermissions(Gallery185594.this,
													new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
													pendingRequestCode);
											break;

										case DialogInterface.BUTTON_NEGATIVE:
											break;
									}
								}
							};

							c.a builder = new c.a(this);
							builder.b(permissionMessage).a(onClick).b(onClick).a().show();
						}
						else
						{
							// No explanation is needed, so the request goes out directly with code
							// 2.
							ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
						}
					}
					else
					{
						// Permission is already held, so the wallpaper is set at once.
						setAsWallpaper(selectedPosition);
					}
				}
				// The item counts as handled even when wallpaper is disabled.
				result = true;
				break;

			case 2:
				// The holder adds no entries in group 2, but such an item is still consumed.
				result = true;
				break;

			case 3: // Share.
				if (shareEnabled) {
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					// The MIME type is always image/jpeg, whatever the file's extension.
					shareIntent.setType("image/jpeg");
					String photoPath = getPhotoPath(position);
					if (photoPath != "") {
						// Points at the app's FileAssetProvider authority with the asset path
						// appended, so no copy to storage is made, unlike the wallpaper path.
						shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.daldera.frasesfilosOficas.provider.FileAssetProvider/" + photoPath));

						shareIntent = Intent.createChooser(shareIntent, this.getString(R.string.share_using));
					} else {
						shareIntent = null;
					}
					if (shareIntent != null) {
						startActivity(shareIntent);
					}
				}
				result = true;
				break;

			default:
				result = super.onContextItemSelected( item );
				break;
			}

		return result;
	}

	/**********************************************************************************************
	 * Recycler adapter class to load thumbnails.
	 ********************************************************************************************** */
    public static final class GalleryAdapter extends RecyclerView.Adapter {

        /**
         * Passed to every holder, which makes its thumbnail a square of this size.
         */
        private int thumbSize;
        private final LayoutInflater inflater;
        private ImageLoader imageLoader = null;
        private ItemClickListener clickListener;

        /**
         * Thumbnail file names; their count is the item count.
         */
        int indexArrayResId = R.array.Gallery185594_photo_index_files;
        String[] thumbnailFiles;
        Resources resources;

		/**
		 * Reads the thumbnail names once; the list does not change later.
		 */
		public GalleryAdapter(final Context context, final int thumbSize, final ItemClickListener clickListener) {
            inflater = LayoutInflater.from(context);
            imageLoader = ImageLoader.getInstance(context);
            
            resources = context.getResources();
            thumbnailFiles = resources.getStringArray(indexArrayResId);
            
            this.thumbSize = thumbSize;
            this.clickListener = clickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // Inflated with the parent for layout params but not attached, as RecyclerView
            // requires.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new GalleryAdapter.ThumbnailHolder(view, thumbSize, clickListener);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final ThumbnailHolder thumbnailHolder = (GalleryAdapter.ThumbnailHolder) holder;
            if ((thumbnailHolder != null) && (thumbnailHolder.thumbnail != null)) {
            	// Built from the thumbnail array, not the full-size photo array used by
            	// getPhotoPath.
            	final String path = "Gallery185594/gallery_894420_778024_185594/" + thumbnailFiles[position];
            	ImageTarget target = new ImageTarget(thumbnailHolder.thumbnail, path);
            	// The path stays as the view's tag while a load may be pending; a drawable
            	// returned at once is shown directly and the tag is cleared.
            	thumbnailHolder.thumbnail.setTag(path);
                final BitmapDrawable drawable = imageLoader.getDrawable(path, target);
                if (drawable != null) {
                    thumbnailHolder.thumbnail.setImageDrawable(drawable);
                    thumbnailHolder.thumbnail.setTag(null);
                }
            }
        }
     

        @Override
        public int getItemCount() {
            return thumbnailFiles.length;
        }

        /**
         * Forwards taps to the activity and builds the long-press menu for its row.
         */
        public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            private ItemClickListener clickListener;
            ImageView thumbnail = null;

            public ThumbnailHolder(final View itemView, final int itemSize, final ItemClickListener clickListener) {
                super(itemView);
                this.clickListener = clickListener;
                itemView.setOnClickListener(this);
                // The context menu listener is attached only when at least one entry would appear.
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }

                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Forces a square of itemSize so the grid columns fill the width exactly.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
                }
            }

            @Override
            public final void onClick(View view) {
            	if (clickListener!=null) {
            	        // The position can be RecyclerView.NO_POSITION while the row is removed or
            	        // rebound; it is forwarded unchanged.
            	        final int position = getAdapterPosition();
            	        clickListener.onItemClick(position);
            	}
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes each entry's item id and the group id names the action,
                // which onContextItemSelected reads back.
                final int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
     
    }


}
