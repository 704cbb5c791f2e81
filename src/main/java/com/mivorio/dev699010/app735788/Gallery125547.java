/*
 * Shows bundled asset photos as a grid (or list) of square thumbnails and lets the user open a
 * photo, set it as wallpaper, or share it from a long-press context menu. PhotoAdapter reads asset
 * names from a string array and passes tapped positions back to the activity through
 * PhotoClickListener. Context-menu items carry the adapter position as their item id and the
 * action as their group id: 1 is wallpaper and 3 is share. Wallpaper needs WRITE_EXTERNAL_STORAGE,
 * so the position waits in pendingMenuPosition until the permission result arrives. applyWallpaper
 * either streams the asset straight to WallpaperManager, or copies it into the public Pictures
 * folder, registers it with MediaStore and offers an ACTION_ATTACH_DATA chooser. A receiver
 * registered in onCreate and unregistered in onDestroy watches for wallpaper changes.
 */
package com.mivorio.dev699010.app735788;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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

public class Gallery125547 extends MivorioActivity implements PhotoClickListener {

	/**
	 * Static, so the nested static adapter and view holder classes can read these flags as well as
	 * the activity. Wallpaper support is on only when AndroidVersion.lacksStorageAccessFramework
	 * returns false.
	 */
	private static boolean wallpaperFeature = !AndroidVersion.lacksStorageAccessFramework();
	private static boolean shareFeature = true;
	
	/**
	 * One shared instance for all activity instances; isAdDisabled queries it.
	 */
	private static MivorioActivity.AdSettings adSettings = new MivorioActivity.AdSettings();
	
	/**
	 * Set to 2 before the rationale dialog appears, so that the dialog's positive button requests
	 * with the code that onRequestPermissionsResult handles.
	 */
	int permissionRequestCode; 

	/**
	 * -1 means not looked up yet; onCreate fills it from NavigationHelper.
	 */
	int activityIndex = -1;
	private int selectedIndex = -1;
	/**
	 * True only between a direct WallpaperManager.setStream call and the next wallpaper-changed
	 * broadcast; it is reset when setStream fails.
	 */
	private boolean wallpaperSetPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();
	
	protected RecyclerView recyclerView;
	/**
	 * Both are computed in onCreate from the display size, and columnWidth becomes the thumbnail
	 * edge length.
	 */
	private int columnWidth = 0;
	private int columnCount = 0;
	/** 0 = list, 1 = grid */
	private int layoutMode = 1;
	
	protected RecyclerView.LayoutManager layoutManager;
	
  	Gallery125547.PhotoAdapter adapter;
	
	/**
	 * Fires on every wallpaper change on the device, and toasts only when this activity has just
	 * set the wallpaper directly.
	 */
	private final class WallpaperChangedReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The wallpaper on the device has been changed
			if (wallpaperSetPending) {
				// We set the new wallpaper with code, not the OS, so tip the user off that now it's safe to edit the wallpaper in other apps
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				// Cleared so that later wallpaper changes made by other apps show no toast.
				wallpaperSetPending = false;
			}
		}			
	}
	
	private Uri copyToPictures(final int position, final boolean isWallpaper) {
		String assetPath = getPhotoPath(position);
		if (assetPath != "") {
			String name;
			String fileExt;
			String dirLoc;
			File dirFile;
			Uri assetUri = Uri.parse(assetPath);
			Uri copiedImageUri = null;
			File copiedImageFile = null;
			if (assetUri != null) {
				String lastUriSegment = assetUri.getLastPathSegment();
				// Takes everything from the last dot onward, so "photo3.png" gives ".png".
				fileExt = lastUriSegment.substring(lastUriSegment.lastIndexOf("."));
				if (isWallpaper) {
					name = "wallpaper";
					if (lastUriSegment != null && !"".equals(lastUriSegment)) {
						fileExt = lastUriSegment.substring(lastUriSegment.lastIndexOf("."));
					} else {
						fileExt = ".jpg";
					}
				} else {
					name = "image";
					if (lastUriSegment != null && !"".equals(lastUriSegment)) {
						name = lastUriSegment;
					} else {
						fileExt = ".jpg";
					}
				}
				// getExternalStoragePublicDirectory exists from API 8 onward; older builds
				// assemble the same Pictures path by hand.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					dirFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Transformers LK Wallpaper");
				} else {  
					dirFile = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Transformers LK Wallpaper");
				}
				// Create the directory if it doesn't exist
				if (dirFile.exists() == false) {
					// mkdirs also creates any missing parent directories.
					dirFile.mkdirs();
				}
				
				dirLoc = dirFile.getAbsolutePath();
				if (dirLoc != null) {
					copiedImageUri = Uri.parse(uniqueFileUri(dirLoc, name, fileExt));
					if (copiedImageUri != null) {
						copiedImageFile = new File(copiedImageUri.getPath());
					}
				}
				if (copiedImageFile != null) {
					try {
						// AssetManager.openFd works only for assets stored uncompressed; otherwise
						// it throws FileNotFoundException, which is an IOException, so this method
						// returns null.
						AssetFileDescriptor assetFd = getResources().getAssets().openFd(assetPath);
						copyAssetToFile(assetFd, copiedImageFile);
						// Asks the media scanner to index the new file, so that MediaStore and
						// gallery apps can find it.
						Gallery125547.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, copiedImageUri));
					} catch (IOException e) {
						e.printStackTrace();
						return null;
					}
				}
				return copiedImageUri;
			}
		}
		return null;
	}
	
	/** 
	 * Find a unique filename for the specified attributes
	 * @returns a URI string for the unique file 
	 */
	private static String uniqueFileUri(final String path, final String baseFilename, final String fileExt) {
		String uniqueFileName = baseFilename + fileExt;
		File file = new File(path, uniqueFileName);
		int offset = 0;
		while (file.exists()) {
			offset++;
			uniqueFileName = baseFilename + offset + fileExt;
			file = new File(path, uniqueFileName);
		}
		return "file://" + path + File.separator + uniqueFileName;
	}
	
	/**
	 * Create a file at the destination File from the specified Asset file descriptor.
	 * @param assetFd Source asset file descriptor for acquiring the input stream
	 * @param dest Destination file where the resulting binary file will be written
	 * @throws IOException
	 */
	private static void copyAssetToFile(final AssetFileDescriptor assetFd, final File dest) throws IOException {
		InputStream assetInStream = null;
		OutputStream copiedFileOutStream = null;
		// Streams the asset through an 8 KB buffer; read returns -1 at end of stream, and each
		// pass writes only the bytes actually read.
		final byte[] buff = new byte[8192];
		int srcBytesRead;
		try {
			assetInStream = new BufferedInputStream(assetFd.createInputStream());
			copiedFileOutStream = new BufferedOutputStream(new FileOutputStream(dest));
			while ((srcBytesRead = assetInStream.read(buff)) != -1) {
				copiedFileOutStream.write(buff, 0, srcBytesRead);
			}
		} catch (final IOException x) {
			x.printStackTrace();
			// Rethrown after logging so that copyToPictures can see the failure and return null.
			throw x;
		} finally {
			try {
				// Closing the BufferedOutputStream flushes its remaining buffered bytes, so the
				// destination file is complete only after this close.
				if (assetInStream != null) assetInStream.close();
				if (copiedFileOutStream != null) copiedFileOutStream.close();
			} catch (final IOException x) {
				x.printStackTrace();
				throw x;
			}
		}
	}
	
	/**
	 * Returns the asset-relative path for position, or "" when that array entry is empty. The
	 * position must be in range for the array or this throws.
	 */
	private String getPhotoPath(final int position) {
		final Resources res = getResources();
		final String[] photoArray = res.getStringArray(R.array.Gallery125547_photo_files);
		// Positions from the adapter index into this array too, and non-empty entries get the
		// gallery asset folder prefixed.
		return !"".equals(photoArray[position]) ? "Gallery125547/gallery_735788_699010_125547/" + photoArray[position] : "";
	}
	
	/**
	 * Sets the photo at position as wallpaper, but only when wallpaperFeature is on. The caller
	 * must already hold WRITE_EXTERNAL_STORAGE, because the chooser path writes a copy to public
	 * storage.
	 */
	private void applyWallpaper(final int position) {
		if (wallpaperFeature) {
	     	// Below Gingerbread, unless the set-as handler is preferred, call the WallpaperManager directly
			if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && !WallpaperCompat.supportsAttachData()) {
				String wallpaperPath = getPhotoPath(position);
				if (wallpaperPath != "") {
					InputStream asset = null;
					try {
						// Set before setStream so that the wallpaper-changed broadcast, which may
						// arrive right after, finds it true and shows the success toast.
						wallpaperSetPending = true;
						asset = getResources().getAssets().open(wallpaperPath);
						WallpaperManager.getInstance(Gallery125547.this).setStream(asset);
					} catch (IOException e) {
						// Reset on failure so that no success toast follows the failure toast.
						wallpaperSetPending = false;
						Toast.makeText(Gallery125547.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					} finally {
						if (asset != null) {
							try {
								asset.close();
							} catch (IOException e) {
							}
						}
					}
				}
			} else if (wallpaperFeature) {
				// Otherwise prompt the user via the "set as" UI
				String wallpaperPath = getPhotoPath(position);
				if (wallpaperPath != "") {
					// wallpaperFeature is always true on this path, so the copy is named
					// "wallpaper". copyToPictures returns null when the copy failed.
					Uri assetUri = copyToPictures(position, wallpaperFeature);
					if (assetUri == null) {
						Toast.makeText(Gallery125547.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
						return;
					}
					Uri imageUri = null;
					File imageFile = new File(assetUri.getPath());
					String filePath = imageFile.getAbsolutePath();
					Cursor cursor = getContentResolver().query(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ",
									new String[] { filePath }, null);
					if (cursor != null && cursor.moveToFirst()) {
						int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
						Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
						imageUri = Uri.withAppendedPath(baseUri, String.valueOf(id));
					} else {
						// If the scanner has not indexed the copy yet, a row pointing at the file
						// is inserted, and the insert returns its content Uri.
						if (imageFile.exists()) {
							ContentValues values = new ContentValues();
							values.put(MediaStore.Images.Media.DATA, filePath);
							imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
						}
					}
					if (cursor != null) {
						cursor.close();
					}
					if (imageUri != null) {
						// ACTION_ATTACH_DATA with an image type opens the system "set as"
						// handlers; the extra "mimeType" key carries the same type again.
						Intent setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
						setAsIntent.setDataAndType(imageUri, "image/*");
						setAsIntent.putExtra("mimeType", "image/*");
						// Set the permissions that the chooser should grant the receiving application
						setAsIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
						Intent chooserIntent = Intent.createChooser(setAsIntent, getString(R.string.set_as_chooser_title));
						// NEW_TASK lets the chooser start in its own task.
						chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						try {
							// Prompt the user for the destination to set as wallpaper
							startActivity(chooserIntent);
						} catch (ActivityNotFoundException ex) {
							// If the built-in set-as handler can't be found, use the fallback handler when available
							if (WallpaperCompat.hasCustomSetter()) {
								// Delegates to WallpaperCompat when no activity can handle the
								// chooser intent.
								WallpaperCompat.setWallpaper(this);
							} else {
								// If all else fails, set the wallpaper directly
								try {
									// Same direct WallpaperManager path as the branch above, used
									// when neither the chooser nor the custom setter is available.
									if (wallpaperPath != "") {
										InputStream asset = null;
										try {
											wallpaperSetPending = true;
											asset = getResources().getAssets().open(wallpaperPath);
											WallpaperManager.getInstance(Gallery125547.this).setStream(asset);
										} catch (IOException e) {
											wallpaperSetPending = false;
											Toast.makeText(Gallery125547.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
										} finally {
											if (asset != null) {
												try {
													asset.close();
												} catch (IOException e) {
												}
											}
										}
									}
								} catch (NullPointerException ne) {
									// ignore this
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void openPhoto(final int position) {
		try {
			final Class<?> content = Class.forName("com.mivorio.dev699010.app735788.Gallery125547_Content");
			final Intent intent = new Intent(this, content); 
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", position);
			ActivityLauncher.start(this, intent);
		} catch (final ClassNotFoundException cnfe) {
			
		}
	}
	
	@Override
	protected boolean isDetailPageEnabled() {
		return false;
	}

	@Override
	public String[] getActivityClassNames() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	@Override
	protected String getScreenName() {
		return "Photo Index";
	}

	@Override
	protected String getActivityTitle() {
		return getString(R.string.Gallery125547_activity_title);
	}

	@Override
	protected boolean isAdDisabled() {
		// The content publisher id is the literal "none"; adSettings decides from it whether ads
		// are off.
		final String contentAdPublisherId = "none";
		return adSettings.isDisabled(this, contentAdPublisherId);
	}
	
	@Override
	protected void setContentLayout() {
		setContentView(R.layout.photo_index_main);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean retVal = true;
		
		final int index = item.getItemId();
		switch (index) {
			// Item id -1 goes to the superclass before any group check, so a photo menu item built
			// with position -1 does the same.
			case -1:
				retVal = super.onContextItemSelected(item);
				break;
			default:
				switch (item.getGroupId()) {
					case 1:
						if (wallpaperFeature) {
							permissionRequestCode = 2;
							// Kept in a field because the permission result arrives later, in
							// onRequestPermissionsResult, which has no other way to know the
							// position.
							pendingMenuPosition = index;
							// First check whether access has already been granted
							if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
								// Already granted, so the wallpaper is applied at once without a
								// prompt.
								applyWallpaper(pendingMenuPosition);
							} else {
								// If it's not already granted explain why this is necessary and prompt the user
								if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
									final String explanation = getString(R.string.file_save_permission_request);
									final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
										@Override
										public void onClick(final DialogInterface dialog, final int which) {
											switch (which) {
												case DialogInterface.BUTTON_POSITIVE:
													ActivityCompat.requestPermissions(Gallery125547.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);
							                        break;
												default:
													break;
											}
										}
									}; 
									android.support.v7.app.c.a alertDialogBuilder = new android.support.v7.app.c.a(this);
									alertDialogBuilder.
										b(explanation).
										a(onClickListener).
										b(onClickListener).
										a().
										show();
								} else {
									// The literal 2 matches the case that
									// onRequestPermissionsResult handles.
									ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
								}
							}
						}
						break;
					case 2:
						break;
					case 3:
						if (shareFeature) {
							Intent shareIntent = null;
							if (shareFeature) {
								final Intent share = new Intent(Intent.ACTION_SEND);
								share.setType("image/jpeg");
								String assetPath = getPhotoPath(index);
								if (assetPath != "") {
									// The stream Uri joins the app's FileAssetProvider authority
									// with the asset path, so sharing makes no copy on storage.
									share.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev699010.app735788.provider.FileAssetProvider/" + assetPath));
									shareIntent = Intent.createChooser(share, getString(R.string.share_using));
								}
							}
							if (shareIntent != null) {
								startActivity(shareIntent);
							}
						}
						break;
					default:
						retVal = super.onContextItemSelected(item);
						break;
				}
				break;
		}
		
		return retVal;

	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before any other setup, and onDestroy unregisters it; the pair must stay
		// balanced.
		final IntentFilter wallpaperChangeFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, wallpaperChangeFilter);
		
		if (activityIndex == -1) {
			activityIndex = NavigationHelper.getActivityIndex(this);
		}

		setupActivity();
		
		recyclerView = (RecyclerView) findViewById(R.id.recycler);
		if (recyclerView != null) {
			final WindowManager wm = ((WindowManager) getSystemService(Context.WINDOW_SERVICE));
			final Display display = wm.getDefaultDisplay();
			// The column count is derived from a third of the shorter screen side. For example,
			// 1000x1600 gives width 333, 1000/333 = 3 columns, and because 3 < 3.003 this rounds
			// up to 4, so the final width is 1000/4 = 250. For 1080x1920: 360, 3 columns, and the
			// width stays 360.
			columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / columnWidth;
			if (columnCount < (double) display.getWidth() / columnWidth) {
				columnCount++;
			}
			columnWidth = display.getWidth() / columnCount;
			
			// Item changes never change the RecyclerView's own size, so it can skip a full
			// relayout when items change.
			recyclerView.setHasFixedSize(true);
			
			switch (layoutMode) {
				case 0:	// List
					layoutManager = new LinearLayoutManager(this);
					break;
				case 1:	// Grid
					layoutManager = new GridLayoutManager(this, columnCount);
					break;
				default:
					layoutManager = new LinearLayoutManager(this);
					break;
			}
			recyclerView.setLayoutManager(layoutManager);

	   		// Bind the Adapter to the RecyclerView  
			adapter = new Gallery125547.PhotoAdapter(this, columnWidth, this);
			if (layoutMode == 1) {
				// Spacing is added only in grid mode, where thumbnails sit side by side.
				recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4.0F));
			}
			recyclerView.setAdapter(adapter);
		
		}

		final LinearLayout contentAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
		// Puts the content banner ad into contentAdLayout.
		AdManager.loadBanner(this, contentAdLayout, AdConfig.Placement.CONTENT);
		
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver registered in onCreate; a second unregister of the same
		// receiver would throw IllegalArgumentException.
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Position chosen in the context menu, waiting for the storage permission result.
	 */
	private int pendingMenuPosition = 0;
	@Override
	public void onRequestPermissionsResult(final int permissionRequestCode, final String permissions[], final int[] grantResults) {
		switch (permissionRequestCode) {
			case 2: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
					applyWallpaper(pendingMenuPosition);
				}
				return;
			}
			default: {
				super.onRequestPermissionsResult(permissionRequestCode, permissions, grantResults);
			}
		}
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

	/**
	 * Supplies square thumbnails for each name in photo_index_files; the item count is that
	 * array's length, read once in the constructor.
	 */
	public static final class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

		private final LayoutInflater inflater;
		private int thumbnailSize;
	  	private ImageLoader imageLoader = null;

		// An event listener for the row click events with the click index
		private PhotoClickListener listener;
		
		int photoArrayResId = R.array.Gallery125547_photo_index_files;
		String[] photoFiles;
		
		Resources resources;
		
		public PhotoAdapter(final Context context, final int thumbnailSize, final PhotoClickListener listener) {
			this.inflater = LayoutInflater.from(context);
			this.imageLoader = ImageLoader.getInstance(context);
			resources = context.getResources();
			photoFiles = resources.getStringArray(photoArrayResId);
			
			this.thumbnailSize = thumbnailSize;
			this.listener = listener;
		}
		
	    @Override
	    public int getItemCount() {
	        return photoFiles.length;
	    }

	    @Override
	    public void onBindViewHolder(final PhotoViewHolder holder, final int position) {
	        // - get element from dataset at this position
	        // - replace the contents of the view with that element
	    	if ((holder != null) && (holder.thumbnail != null)) {
		    	// The path is tagged on the view before loading starts. When loadImage returns a
		    	// drawable at once, the image is set right away and the tag is cleared; otherwise
		    	// the target receives the image later.
		    	final String fullAssetPath = "Gallery125547/gallery_735788_699010_125547/" + photoFiles[position];
		    	final ImageViewTarget target = new ImageViewTarget(holder.thumbnail, fullAssetPath);
		    	holder.thumbnail.setTag(fullAssetPath);
		    	
				BitmapDrawable drawable = imageLoader.loadImage(fullAssetPath, target);
		  	    if (drawable != null) {
					holder.thumbnail.setImageDrawable(drawable);
		  	    	holder.thumbnail.setTag(null);
		  	    }
	    	}
	    }

	    @Override
	    public PhotoAdapter.PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	        // create a new view
	        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
	        
	        // set the view's size, margins, paddings and layout parameters
	        return new PhotoViewHolder(v, thumbnailSize, this.listener);
	    }

	    // Provide a reference to the views for each data item
	    public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
	    	ImageView thumbnail = null;
	    	private PhotoClickListener listener;
	    	
	        /**
	         * The thumbnail is forced square at thumbnailSize. The context-menu listener is
	         * attached only when at least one menu action is enabled, so with both off a
	         * long-press shows no menu.
	         */
	        public PhotoViewHolder(View v, final int thumbnailSize, final PhotoClickListener listener) {
	            super(v);
	            // Define click listener for the ViewHolder's View
	            this.listener = listener;
	            v.setOnClickListener(this);
				if (wallpaperFeature || shareFeature) {
					v.setOnCreateContextMenuListener(this);
				}
				thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
				}
	        }

	        @Override
	        public void onClick(final View v) {
	            if (listener != null) {
	                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder is
	                // not bound to a position, and that value is passed on to openPhoto.
	                int position = getAdapterPosition();
	                listener.openPhoto(position);
	            }
	        }

			@Override
			public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {
				// The position becomes the item id of each menu entry, and the group ids 1 and 3
				// tell onContextItemSelected which action to run.
				int position = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (wallpaperFeature) {
					menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
				}
				if (shareFeature) {
					menu.add(3, position, 0, R.string.photo_context_menu_share);
				}
			}
	   }

	}
}
