/*
 * Shows a swipeable pager of photos bundled as app assets, one PhotoViewerFragment per entry of
 * three parallel string arrays (files, titles, captions). The context and options menus offer
 * share and set-as-wallpaper. Share sends a chooser intent with a content URI built from the asset
 * path. Wallpaper first checks WRITE_EXTERNAL_STORAGE (request code 2), then copies the asset to
 * public storage, resolves a MediaStore URI and launches an ATTACH_DATA chooser, falling back to
 * WallpaperManager.setStream. Caption visibility is shared state: the options menu toggles it,
 * "CaptionState" saves it, and it reaches live fragments through the adapter's weak-reference map
 * and new fragments through getItem.
 */
package com.mivorio.dev699010.app735788;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery125547_Content extends MivorioActivity implements ViewPager.e {
	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager viewPager;
	
	/**
	 * Static, so every instance of this screen shares one AdSettings; isAdDisabled queries it with
	 * the key "none".
	 */
	private static MivorioActivity.AdSettings adSettings = new MivorioActivity.AdSettings();
	
	int lastPosition = -1;
	
	private boolean restorePositionEnabled = true;
	/**
	 * Wallpaper actions exist only when AndroidVersion.lacksStorageAccessFramework() returns
	 * false; this flag gates both menus and setAsWallpaper.
	 */
	private boolean wallpaperEnabled = !AndroidVersion.lacksStorageAccessFramework();
	private boolean shareEnabled = true;

	/**
	 * When false, the options menu drops its captions item and captions start hidden.
	 */
	private boolean captionsAvailable = true;
	
	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
	/**
	 * Set just before WallpaperManager.setStream and cleared on IOException or by the receiver, so
	 * the success toast appears only for a change this screen started.
	 */
	private boolean wallpaperPending = false;
	
	private boolean captionsVisible = captionsAvailable;
	private DisplayOptions displayOptions = null;
	
	@Override
	public final String[] getActivityClassNames() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getScreenName() {
		return "Photo";
	}

	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Gallery125547_activity_title);
	}

	@Override
	protected final void setContentLayout() {
		setContentView(R.layout.photo_main);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public final int getThemeResId() {
		// Swaps each unpinned detail style for its pinned counterpart, so this screen always uses
		// a pinned variant; any other theme passes through unchanged.
		int resId = super.getThemeResId();
		
		if(resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			resId = R.style.DetailOverrides_PinnedWithBackgroundImage;
	    }
	    else if(resId == R.style.DetailOverrides_UnpinnedNoImage) {
	    	resId = R.style.DetailOverrides_PinnedNoImage;
	    }
	    
	    return resId;
	}
	
	private final class WallpaperSetReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Clearing the flag after one toast keeps wallpaper changes made later by other apps
			// from producing a toast here.
			if(wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Group IDs match those added in onCreateContextMenu: 1 is wallpaper, 3 is share. Group 2
		// is consumed with no action, and any other group goes to the superclass.
		int index = viewPager.getCurrentItem();
	
		boolean result = false;
		if (index != -1) {
			switch (item.getGroupId()) {
			case 1:
				if(wallpaperEnabled) {
					checkPermissionAndSetWallpaper();
				}
				break;
				
			case 2:
				break;
	
			case 3:
				// Share context menu item
				if(shareEnabled) {
					Intent shareIntent = createShareIntent(index);
					if(shareIntent != null) {
						startActivity(shareIntent);
					}
				}
				break;
	
			default:
				return super.onContextItemSelected(item);
			}
	
			result = true;
		} else
			result = super.onContextItemSelected(item);
	
		return result;
	}
	
	/**
	 * Holds 2 while the rationale dialog is open; the dialog's positive button passes it to
	 * requestPermissions, and onRequestPermissionsResult handles only code 2.
	 */
	private int permissionRequestCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setupActivity();
		
		if(savedInstanceState != null) {
			// The default true applies when the bundle lacks the key; a fresh launch uses
			// captionsAvailable instead.
			this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		}
		else {
			this.captionsVisible = captionsAvailable;
		}
		
		// Must exist before the adapter creates fragments, because getItem passes it to every new
		// PhotoViewerFragment.
		this.displayOptions = DisplayOptions.create(this);
		
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Paired with unregisterReceiver in onDestroy; without the registration, wallpaperPending
		// would never be cleared by a broadcast.
		registerReceiver(wallpaperReceiver, filter);
		

		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

		viewPager = (PhotoViewPager) findViewById(R.id.pager);
		
		// Converts 16 dp to pixels for the gap between pages, e.g. 32 px at a display density of
		// 2.0.
		int marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f,
				getResources().getDisplayMetrics());
		
		viewPager.setPageMargin(marginPx);

		viewPager.setAdapter(pagerAdapter);
		
		viewPager.setOnPageChangeListener(this);
		
		// The "index_position" extra picks the starting page; a missing extra or -1 leaves the
		// pager on its default page.
		if (restorePositionEnabled) {
			int restorePosition = -1;

			Bundle extras = getIntent().getExtras();

			if (extras != null) {
				restorePosition = extras.getInt("index_position", -1);
			}

			if (restorePosition != -1) {
				viewPager.a(restorePosition, false);
			}
		}
		
		LinearLayout layout = (LinearLayout) findViewById(R.id.contentAdLayout);
		
		AdManager.loadBanner(this, layout, AdConfig.Placement.CONTENT);
	}
	
	/**
	 * Returns null when sharing is off or the page has no photo path; otherwise wraps an
	 * ACTION_SEND intent in a chooser. The MIME type is always image/jpeg whatever the file
	 * extension, and the stream URI is the provider authority followed by the asset-relative path,
	 * so the provider must resolve asset paths.
	 */
	private Intent createShareIntent(int pageNumber) {
		Intent intent = null;

		if (shareEnabled) {
			if (shareEnabled) {
				intent = new Intent(Intent.ACTION_SEND);
				intent.setType("image/jpeg");

				String relPath = getPhotoPath(pageNumber);

				if (relPath != "") {
					Uri fileUri = Uri
							.parse("content://com.mivorio.dev699010.app735788.provider.FileAssetProvider/" + relPath);
					intent.putExtra(Intent.EXTRA_STREAM, fileUri);
				} else
					intent = null;
			}

			if (intent != null)
				intent = Intent.createChooser(intent, getString(R.string.share_using));
		}

		return intent;
	}
	
	/**
	 * Maps a page index to its asset path, or returns "" for an out-of-range index or a blank
	 * array entry. For example, entry "a.jpg" at index 0 gives the gallery folder prefix plus
	 * "/a.jpg".
	 */
	private String getPhotoPath(int pageNumber) {
		String relPath = "";
		String[] photoFiles = getResources().getStringArray(R.array.Gallery125547_photo_files);
		
		if (pageNumber >= 0 && pageNumber < photoFiles.length) {
			if (!"".equals(photoFiles[pageNumber])) {
				relPath = "Gallery125547/gallery_735788_699010_125547/" + photoFiles[pageNumber];
			}
		}

		return relPath;
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
	
		// Group IDs here must stay in step with the switch in onContextItemSelected.
		if(wallpaperEnabled) {
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}
	
		if(shareEnabled) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.photo_viewer_options_menu, menu);

		// Removes the items for disabled features from the inflated menu, then adds share as an
		// always-visible action bar icon.
		if(menu != null) {
			if(!captionsAvailable) {
				menu.removeItem(R.id.captions);
			}
	
			if(!wallpaperEnabled) {
				menu.removeItem(R.id.set_as_wallpaper);
			}	
		}
		
		if(shareEnabled) {
			MenuItem item = menu.add(0, R.id.share, 0, R.string.options_menu_share);
			
			if (item != null) {
				item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				
				if (item != null) {		
					item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					
					item.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
		}
				
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the receiver registered in onCreate; the receiver reads wallpaperPending, a
		// field of this activity.
		unregisterReceiver(wallpaperReceiver);
	}
    
	@Override
	public boolean onOptionsItemSelected(MenuItem selectedItem) {
		boolean result = false;

		switch (selectedItem.getItemId()) {
		case R.id.captions:
			// The current page is updated with notifyOptionsChanged true. Every other fragment
			// still reachable through the weak references gets false, and pages not yet created
			// pick up captionsVisible in getItem.
			captionsVisible = !captionsVisible;
			int currentItemIndex = viewPager.getCurrentItem();
			updateFragmentCaptions(currentItemIndex, captionsVisible, true);
			
			for (int i = 0; i < pagerAdapter.getCount(); i++) {
				WeakReference<Fragment> fragmentRef = pagerAdapter.fragmentRefs.get(i);
				PhotoViewerFragment frag = (PhotoViewerFragment) (fragmentRef != null ? fragmentRef.get() : null);
				if (i != currentItemIndex && frag != null) {
					frag.setCaptionVisible(captionsVisible, false);
				}
			}
			
			result = true;
			break;

		case R.id.set_as_wallpaper:
			checkPermissionAndSetWallpaper();
			result = true;
			break;

		case R.id.share:
			Intent shareIntent = createShareIntent(viewPager.getCurrentItem());
			if (shareIntent != null) {
				startActivity(shareIntent);
			}
			result = true;
			break;

		default:
			result = super.onOptionsItemSelected(selectedItem);
			break;
		}

		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
		// Code 2 comes from checkPermissionAndSetWallpaper. Only the first grant result is
		// checked, and a denial does nothing.
		case 2:
			// File save request results
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				setAsWallpaper(viewPager.getCurrentItem());
			}
			
			break;
			
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			break;
		}
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle state) {
		if(state != null) {
			// Reads the same key and default as onCreate.
			this.captionsVisible = state.getBoolean("CaptionState", true);
		}
		
		super.onRestoreInstanceState(state);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
	
		if(state != null) {
			// Key read back by onCreate and onRestoreInstanceState.
			state.putBoolean("CaptionState", this.captionsVisible);
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected final boolean isDetailPageEnabled() {
		return true;
	}
	
	@Override
	protected final boolean isAdDisabled() {
		return adSettings.isDisabled(this, "none");
	}
	
	@Override
	public final void a(int state) {
	}
	
	@Override
	public final void a(int position, float positionOffset) {
		// Refreshes both the page at position and the one after it, since either may be on screen
		// during a scroll; updateFragmentCaptions ignores position + 1 past the last page.
		updateFragmentCaptions(position, captionsVisible, false);
		updateFragmentCaptions(position + 1, captionsVisible, false);
	}

	@Override
	public final void b(int position) {
		// Clears viewPager.e before refreshing the caption of the page at position.
		viewPager.e = null;
	
		updateFragmentCaptions(position, captionsVisible, false);
	}
	
	/**
	 * Already granted: sets the wallpaper at once. Otherwise, if a rationale is due, a dialog asks
	 * first and only its positive button requests the permission; if not, the permission is
	 * requested directly. Either request's result arrives in onRequestPermissionsResult with code
	 * 2.
	 */
	private void checkPermissionAndSetWallpaper() {
		 permissionRequestCode = 2;
	
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				int permissionRationaleId = R.string.file_save_permission_request;
	
				DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
				    public final void onClick(DialogInterface dialog, int which) {
				        switch(which) {
				            case DialogInterface.BUTTON_POSITIVE:
				            	ActivityCompat.requestPermissions(Gallery125547_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
				                break;
	
				            case DialogInterface.BUTTON_NEGATIVE:
				                //do nothing
				                break;
				        }
				    }
				};
	
				String permissionRequest = getString(permissionRationaleId);
	
				android.support.v7.app.c.a builder = new android.support.v7.app.c.a(this);
				builder
						.b(permissionRequest).a(clickListener)
						.b(clickListener);
	
				builder.a().show();
			} else
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
		}
		else {
			setAsWallpaper(viewPager.getCurrentItem());
		}
	}
	
	/**
	 * Main path (Gingerbread or later, or WallpaperCompat.supportsAttachData()): export a copy to
	 * public storage, find or create its MediaStore row, and offer an ATTACH_DATA chooser. If no
	 * activity handles that chooser, it falls back to WallpaperCompat's custom setter or streams
	 * the asset into WallpaperManager. The else branch streams the asset directly.
	 */
	private void setAsWallpaper(int pageNumber) {
		if (wallpaperEnabled) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperCompat.supportsAttachData()) {
				if (wallpaperEnabled) {
					String relPath = getPhotoPath(pageNumber);
					File f = null;

					if (relPath != "") {
						Uri fileUri = exportImage(pageNumber, wallpaperEnabled);
						if (fileUri == null) {
							Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
							return;
						}
						f = new File(fileUri.getPath());
						String imagePath = f.getAbsolutePath();
						ContentResolver cr = getContentResolver();
						Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								new String[] { MediaStore.Images.ImageColumns._ID }, MediaStore.Images.ImageColumns.DATA
										+ "=? ", new String[] { imagePath }, null);
						
						Uri contentUri = null;
						// An existing row gives the content URI by its _ID. Otherwise a row is
						// inserted only if the exported file exists. If neither applies,
						// contentUri stays null and nothing is launched.
						if (cursor != null && cursor.moveToFirst()) {
							int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
							Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
							contentUri = Uri.withAppendedPath(baseUri, "" + id);
						} else if (f.exists()) {
							ContentValues values = new ContentValues();
							values.put(MediaStore.Images.Media.DATA, imagePath);
							contentUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
						}
						if (cursor != null) {
							cursor.close();
						}

						if (contentUri != null) {
							Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
							attachIntent.setDataAndType(contentUri, "image/*");
							attachIntent.putExtra("mimeType", "image/*");
							// The receiving app needs these grants to read the content URI it is
							// handed.
							attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
							        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

							Intent chooser = Intent.createChooser(attachIntent,
									getString(R.string.set_as_chooser_title));
							chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

							try {
								startActivity(chooser);
							} catch (ActivityNotFoundException e) {
								if(WallpaperCompat.hasCustomSetter()) {					            
									WallpaperCompat.setWallpaper(this);
								}
								else {
									try {
										if (relPath != "") {
											InputStream imageStream = null;
											try {
												// Set before setStream so the WALLPAPER_CHANGED
												// broadcast that follows is recognized by the
												// receiver.
												wallpaperPending = true;
												imageStream = getResources().getAssets().open(relPath);
												WallpaperManager wm = WallpaperManager
														.getInstance(this);
												wm.setStream(imageStream);
											} catch (IOException e2) {
												wallpaperPending = false;
												Toast.makeText(this, R.string.failed_to_set_wallpaper,
														Toast.LENGTH_LONG).show();
											} finally {
												if (imageStream != null) {
													try {
														imageStream.close();
													} catch (IOException e3) {
													}
												}
											}
										}
									} catch (NullPointerException npe) {
									}
								}
							}
						}
					}
				}
			} else {
				String relPath = getPhotoPath(pageNumber);

				if (relPath != "") {
					InputStream imageStream = null;

					try {
						// Same pending-flag handling as the fallback in the main path, streaming
						// straight from the asset with no export.
						wallpaperPending = true;
						imageStream = getResources().getAssets().open(relPath);

						WallpaperManager wm = WallpaperManager.getInstance(this);

						wm.setStream(imageStream);
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					} finally {
						if (imageStream != null) {
							try {
								imageStream.close();
							} catch (IOException e) {
							}
						}
					}
				}
			}
		}
	}
	
	private Uri exportImage(int pageNumber, boolean asWallpaper) {
		File f = null;
		String relPath = getPhotoPath(pageNumber);
		Uri fileUri = null;

		if (relPath != "") {
			fileUri = Uri.parse(relPath);

			if (fileUri != null) {
				String fileName = fileUri.getLastPathSegment();
				// The extension keeps its leading dot, e.g. ".png".
				String ext = fileName.substring(fileName.lastIndexOf("."));

				if (asWallpaper) {
					if (fileName != null && !"".equals(fileName)) {
						ext = fileName.substring(fileName.lastIndexOf("."));
						fileName = "wallpaper";
					} else {
						fileName = "wallpaper";
						ext = ".jpg";
					}
				} else {
					if (fileName == null || "".equals(fileName)) {
						fileName = "image";
						ext = ".jpg";
					}
				}

				File exportFolder = null;

				// Before Froyo, the same Pictures subfolder path is built by hand under the
				// external storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
					exportFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 
							File.separator + "Transformers LK Wallpaper");
				else
					exportFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"
							+ File.separator + "Transformers LK Wallpaper");

				if (!exportFolder.exists())
					exportFolder.mkdirs();

				String filePath = exportFolder.getAbsolutePath();

				if (filePath != null)
					filePath = uniqueFileName(filePath, fileName, ext);

				// Reset so the result describes the exported destination, not the asset path
				// parsed above.
				fileUri = null;
				if (filePath != null) {
					fileUri = Uri.parse(filePath);

					if (fileUri != null) {
						f = new File(fileUri.getPath());
					}
				}

				if (f != null) {
					try {
						copyAssetToFile(getResources().getAssets().openFd(relPath), f);

						// Asks the media scanner to index the new file so it can appear in
						// MediaStore.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
					} catch (IOException e) {
						e.printStackTrace();
						fileUri = null;
					}
				}
			}
		}

		return fileUri;
	}
	
	// Appends a counter to the base name until no file with that name exists; returns a file:// URI string
	private static String uniqueFileName(String folderPath, String baseName, String ext) {
		String fileName = baseName + ext;
		File file = new File(folderPath, fileName);
		// The first probe has no number; after that the counter gives base1, base2 and so on, e.g.
		// wallpaper.jpg, wallpaper1.jpg, wallpaper2.jpg.
		int counter = 0;

		while (file.exists()) {
			counter++;
			fileName = baseName + counter + ext;
			file = new File(folderPath, fileName);
		}

		return "file://" + folderPath + File.separator + fileName;
	}
	
	/**
	 * Streams the asset into dstFile through an 8 KB buffer. Errors are logged and rethrown, and
	 * exportImage turns them into a null URI. Closing the buffered output stream flushes the last
	 * partial buffer to disk.
	 */
	private static void copyAssetToFile(AssetFileDescriptor afd, File dstFile) throws IOException {
		InputStream inStream = null;
		OutputStream outStream = null;

		try {
			byte[] buffer = new byte[8192];
			inStream = new BufferedInputStream(afd.createInputStream());
			outStream = new BufferedOutputStream(new FileOutputStream(dstFile));

			int bytesRead = 0;
			while ((bytesRead = inStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, bytesRead);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (inStream != null)
					inStream.close();

				if (outStream != null)
					outStream.close();
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}
	
	/**
	 * instantiateItem returns the fragment the pager already holds for that position, or creates
	 * one through getItem; the range check stops invalid indexes from reaching the adapter.
	 */
	private void updateFragmentCaptions(int position, boolean show, boolean notifyOptionsChanged) {
		if (position >= 0 && position < pagerAdapter.getCount()) {
			PhotoViewerFragment frag = (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, position);

			if (frag != null) {
				frag.setCaptionVisible(show, notifyOptionsChanged);
			}
		}
	}
	
	/**
	 * The page count is the length of the photo files array. fragmentRefs maps each position to a
	 * weak reference that instantiateItem refreshes and destroyItem clears. The caption toggle
	 * reads it to reach live fragments without keeping them reachable.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();
		
		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final int getCount() {
			return getResources().getStringArray(R.array.Gallery125547_photo_files).length;
		}

		@Override
		public final Fragment getItem(int position) {
			PhotoViewerFragment fragment = null;

			Resources res = getResources();

			if (res != null) {
				String[] photoFiles = res.getStringArray(R.array.Gallery125547_photo_files);
				String[] photoTitles = res.getStringArray(R.array.Gallery125547_photo_titles);
				String[] photoCaptions = res.getStringArray(R.array.Gallery125547_photo_captions);

				if (photoFiles != null && photoTitles != null && photoCaptions != null) {
					// Unlike getPhotoPath, there is no range or blank-entry check here; titles and
					// captions are indexed by the same position, so both arrays need at least as
					// many entries as photo files.
					String relPath = "Gallery125547/gallery_735788_699010_125547/" + photoFiles[position];
					String title = photoTitles[position];
					String caption = photoCaptions[position];

					fragment = PhotoViewerFragment.newInstance(relPath, title, caption, captionsVisible, displayOptions);
				}
			}
			
			return fragment;
		}
		
		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			Object item = super.instantiateItem(container, position);
			
			if(item != null) {
				PhotoViewerFragment fragment = (PhotoViewerFragment) item;
				
				WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
				
				if(fragmentRef != null) {
					// The old reference is cleared before being replaced, so nothing can still
					// reach a fragment the pager has swapped out.
					fragmentRef.clear();
				}
				
				fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
			}	
			
			return item;
		}
		
		@Override
		public final void destroyItem(ViewGroup container, int position, Object object)
		{
			super.destroyItem(container, position, object);
			
			WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
			
			if(fragmentRef != null) {
				// The map entry stays but its referent is cleared, so the caption loop sees null
				// and skips that position.
				fragmentRef.clear();
			}
		}
	}
}
