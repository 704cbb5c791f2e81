/*
 * Robolectric tests of the two photo actions, share and set as wallpaper. Each action is reached
 * from the viewer's options menu, the viewer page's context menu and the index cell's context
 * menu. Share must hand out a FileAssetProvider content URI that reads back as the asset's bytes.
 * Wallpaper must copy the photo under the public Pictures folder, register the copy with
 * MediaStore and offer its row to a set-as screen. When no such screen starts, it must set the
 * wallpaper directly and toast the outcome. The storage permission flow is covered for refusal and
 * for the rationale dialog.
 */
package com.mivorio.dev699010.app735788;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;

import com.android.internal.view.menu.ContextMenuBuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareWallpaperTest {
	private static final String FOLDER = "Gallery125547/gallery_735788_699010_125547/";
	/**
	 * Context-menu group ids, matched by selectFromContextMenu against each item's group.
	 */
	private static final int WALLPAPER = 1;
	private static final int SHARE = 3;

	private final Application app = RuntimeEnvironment.getApplication();

	private Gallery125547 index() {
		return Robolectric.buildActivity(Gallery125547.class).setup().get();
	}

	private Gallery125547_Content viewer(int position) {
		return Robolectric.buildActivity(Gallery125547_Content.class,
				new Intent(app, Gallery125547_Content.class).putExtra("index_position", position)).setup().get();
	}

	/** Builds the context menu of the view as a long press would, and selects the item of the group. */
	private static void selectFromContextMenu(Activity activity, View view, int group) {
		ContextMenuBuilder menu = new ContextMenuBuilder(activity);
		// createContextMenu calls the view's context-menu listener, which registerForContextMenu
		// set to the activity, so the activity's own items fill the builder.
		view.createContextMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (item.getGroupId() == group) {
				// Every item in the group is dispatched, not only the first.
				activity.onContextItemSelected(item);
			}
		}
	}

	private static View page(Gallery125547_Content viewer) {
		// Asks the adapter for the fragment at the pager's current position and takes its view,
		// the page a long press would hit.
		return ((PhotoViewerFragment) viewer.pagerAdapter.instantiateItem(viewer.viewPager,
				viewer.viewPager.getCurrentItem())).getView();
	}

	private byte[] asset(String name) throws IOException {
		try (InputStream in = app.getAssets().open(FOLDER + name)) {
			return in.readAllBytes();
		}
	}

	private static File pictures() {
		// The public Pictures folder, under which wallpaper copies go into a subfolder.
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
	}

	/** The intent inside the chooser the activity started last. */
	private static Intent chosen(Activity activity) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real intent in EXTRA_INTENT; that inner intent is what the tests
		// check.
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	/**
	 * The intents chosen for the photo at the position from the viewer's menu item, the viewer's
	 * context menu and the index's context menu.
	 */
	private Intent[] fromAllThreeEntryPoints(int position, int viewerItem, int contextGroup) {
		Gallery125547_Content viewer = viewer(position);
		viewer.onOptionsItemSelected(new RoboMenuItem(viewerItem));
		// Each chosen call takes the next started activity, so it must follow directly after the
		// action it checks.
		Intent fromMenuItem = chosen(viewer);
		selectFromContextMenu(viewer, page(viewer), contextGroup);
		Intent fromViewerMenu = chosen(viewer);
		Gallery125547 index = index();
		selectFromContextMenu(index, index.recyclerView.getChildAt(position), contextGroup);
		return new Intent[] { fromMenuItem, fromViewerMenu, chosen(index) };
	}

	@Test
	public void shareOffersAStreamThatOpensToThePhotoFromAllThreeEntryPoints() throws IOException {
		for (Intent send : fromAllThreeEntryPoints(1, R.id.share, SHARE)) {
			assertEquals(Intent.ACTION_SEND, send.getAction());
			Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
			// Position 1 is the second photo; the URI is the provider's authority followed by the
			// asset path.
			assertEquals("content://com.mivorio.dev699010.app735788.provider.FileAssetProvider/" + FOLDER + "photo2.jpg",
					stream.toString());
			try (InputStream in = app.getContentResolver().openInputStream(stream)) {
				// Read through the content resolver, the stream gives the same bytes as the asset,
				// by way of FileAssetProvider.openAssetFile.
				assertArrayEquals(asset("photo2.jpg"), in.readAllBytes());
			}
		}
	}

	/** The viewer with an empty entry for the second photo in its list, as resources hand it back. */
	public static class ViewerWithAnEmptyEntry extends Gallery125547_Content {
		private Resources resources;

		@Override
		public Resources getResources() {
			// Built once and kept, so every call returns the same wrapping Resources.
			if (resources == null) {
				Resources base = super.getResources();
				resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
					@Override
					public String[] getStringArray(int id) {
						String[] array = super.getStringArray(id);
						if (id == R.array.Gallery125547_photo_files) {
							// The entry for position 1 becomes empty, the page that the next test
							// opens.
							array[1] = new String();
						}
						return array;
					}
				};
			}
			return resources;
		}
	}

	@Test
	public void shareFromTheMenuOnAPageWithoutAPhotoStartsNothing() {
		Gallery125547_Content viewer = Robolectric.buildActivity(ViewerWithAnEmptyEntry.class,
				new Intent(app, ViewerWithAnEmptyEntry.class).putExtra("index_position", 1)).setup().get();
		viewer.onOptionsItemSelected(new RoboMenuItem(R.id.share));
		// A page whose file entry is empty has no photo to share, so no chooser starts.
		assertNull(shadowOf(viewer).getNextStartedActivity());
	}

	@Test
	public void wallpaperCopiesThePhotoWithoutOverwritingAndOffersItsMediaStoreRowFromAllThreeEntryPoints()
			throws IOException {
		// Granted up front, so each entry point copies without a permission request.
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Intent[] attached = fromAllThreeEntryPoints(2, R.id.set_as_wallpaper, WALLPAPER);

		List<ShadowContentResolver.InsertStatement> rows = shadowOf(app.getContentResolver()).getInsertStatements();
		// Three copies of the same photo land as wallpaper.jpg, wallpaper1.jpg and wallpaper2.jpg,
		// so an existing copy is kept and the next name is numbered. The insert statements come in
		// that order.
		String[] names = { "wallpaper.jpg", "wallpaper1.jpg", "wallpaper2.jpg" };
		for (int i = 0; i < 3; i++) {
			assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.get(i).getUri());
			File copy = new File(rows.get(i).getContentValues().getAsString(MediaStore.Images.Media.DATA));
			assertEquals(names[i], copy.getName());
			// Each copy sits one folder below Pictures.
			assertEquals(pictures(), copy.getParentFile().getParentFile());
			assertArrayEquals(asset("photo3.jpg"), Files.readAllBytes(copy.toPath()));
			assertEquals(Intent.ACTION_ATTACH_DATA, attached[i].getAction());
			assertEquals("image/*", attached[i].getType());
			assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString(),
					attached[i].getData().toString().replaceAll("/\\d+$", ""));
		}
	}

	@Test
	public void aRefusedPermissionCopiesNothing() {
		Gallery125547_Content viewer = viewer(0);
		viewer.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper));
		// Without the permission, the set-as action asks for it with request code 2.
		assertEquals(2, shadowOf(viewer).getLastRequestedPermission().requestCode);
		viewer.onRequestPermissionsResult(2, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
				new int[] { PackageManager.PERMISSION_DENIED });
		String[] copied = pictures().list();
		// Pictures lists as null when it does not exist and as empty when nothing was copied;
		// either case passes.
		assertTrue(copied == null || copied.length == 0);
	}

	@Test
	public void theRationaleDialogsPositiveButtonRequestsThePermission() {
		// With a rationale due, the app shows its explanation dialog before asking.
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
		Gallery125547 index = index();
		selectFromContextMenu(index, index.recyclerView.getChildAt(0), WALLPAPER);
		// No request is made yet; it waits for the dialog's answer.
		assertNull(shadowOf(index).getLastRequestedPermission());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(app.getString(R.string.file_save_permission_request), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idled so the click's handling runs before the request is checked.
		ShadowLooper.idleMainLooper();
		assertEquals(2, shadowOf(index).getLastRequestedPermission().requestCode);
		assertArrayEquals(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
				shadowOf(index).getLastRequestedPermission().requestedPermissions);
	}

	/** The wallpaper service: Robolectric's own does not load on SDK 35. */
	@Implements(WallpaperManager.class)
	public static class WallpaperService {
		/**
		 * The flag is static and shared by every test that uses the shadow, so each such test sets
		 * it first.
		 */
		static boolean fails;

		@Implementation
		protected int setStream(InputStream data, Rect visibleCropHint, boolean allowBackup, int which) throws IOException {
			if (fails) {
				throw new IOException("The wallpaper service failed");
			}
			return 1;
		}
	}

	@Test
	@Config(shadows = WallpaperService.class)
	public void withoutASetAsScreenTheWallpaperIsSetDirectlyAndItsChangeToasted() {
		WallpaperService.fails = false;
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// checkActivities(true) makes Robolectric throw when no activity resolves a started
		// intent, so the set-as route fails as it would with no set-as screen.
		shadowOf(app).checkActivities(true);
		Gallery125547_Content viewer = viewer(1);
		viewer.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper));
		// The success toast follows the wallpaper-changed broadcast, so the test sends it and
		// idles the looper to deliver it.
		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		ShadowLooper.idleMainLooper();
		assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(shadows = WallpaperService.class)
	public void aFailedWallpaperIsToasted() {
		WallpaperService.fails = true;
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		shadowOf(app).checkActivities(true);
		Gallery125547 index = index();
		selectFromContextMenu(index, index.recyclerView.getChildAt(0), WALLPAPER);
		// The shadow's IOException from setStream ends as the failure toast, here reached from the
		// index's context menu.
		assertEquals(app.getString(R.string.failed_to_set_wallpaper), ShadowToast.getTextOfLatestToast());
	}
}
