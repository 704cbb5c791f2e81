/*
 * Robolectric tests of the rules under the screens. They check how BitmapDecoder picks a sample
 * size, and how ImageLoader decodes off the main thread and then serves its cache. They also check
 * how ImageViewTarget ignores an image its view no longer waits for, and that FileAssetProvider
 * refuses missing assets and writes.
 */
package com.mivorio.dev699010.app735788;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {
	private static final String PHOTO = "Gallery125547/gallery_735788_699010_125547/photo1.jpg";
	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void clearMaximumSize() {
		// The caps are static, so they are reset after each test; otherwise the 50 pixel cap would
		// shrink decodes in later tests.
		BitmapDecoder.maxWidth = 0;
		BitmapDecoder.maxHeight = 0;
	}

	private static Bitmap decode(int width, int height, int reqWidth, int reqHeight) {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// Encodes a blank bitmap of the given size as PNG, giving the decoder real bytes of known
		// dimensions.
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		return BitmapDecoder.decodeSampled(new ByteArrayInputStream(png.toByteArray()), reqWidth, reqHeight);
	}

	@Test
	public void decodingHalvesUntilBothSidesFitTheRequestCappedByTheMaximumSize() {
		// A 400 by 300 image for a 100 by 100 request halves twice, to 200 by 150 and then to 100
		// by 75, where both sides fit.
		Bitmap fitted = decode(400, 300, 100, 100);
		assertEquals(100, fitted.getWidth());
		assertEquals(75, fitted.getHeight());
		// A request equal to the image's size keeps it whole.
		assertEquals(400, decode(400, 300, 400, 300).getWidth());

		BitmapDecoder.maxWidth = 50;
		BitmapDecoder.maxHeight = 50;
		// The cap overrides the larger request: halving 400 three times gives 50.
		assertEquals(50, decode(400, 300, 1000, 1000).getWidth());
	}

	/** Waits for the loader's decode and runs its callback on the main thread. */
	private static void waitFor(AtomicReference<?> loaded) throws InterruptedException {
		for (int i = 0; i < 100 && loaded.get() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void theLoaderDecodesOffTheMainThreadThenServesItsCache() throws InterruptedException {
		final AtomicReference<BitmapDrawable> loaded = new AtomicReference<BitmapDrawable>();
		final AtomicReference<Thread> thread = new AtomicReference<Thread>();
		ImageLoader loader = ImageLoader.getInstance(app);
		assertNull(loader.loadImage(PHOTO, new DrawableLoader.Callback() {
			@Override
			public void onDrawableLoaded(BitmapDrawable drawable) {
				thread.set(Thread.currentThread());
				loaded.set(drawable);
			}
		}));
		waitFor(loaded);
		// The callback ran on the main looper's thread, not on the decoding one.
		assertSame(Looper.getMainLooper().getThread(), thread.get());
		assertEquals(320, loaded.get().getBitmap().getWidth());
		// The second request gets the very drawable from the cache, so the null callback is never
		// used.
		assertSame(loaded.get(), loader.loadImage(PHOTO, null));
	}

	@Test
	public void aLateImageIsDroppedByAViewNowWaitingForAnother() throws InterruptedException {
		ImageView view = new ImageView(app);
		view.setTag("another.jpg");
		final AtomicReference<BitmapDrawable> loaded = new AtomicReference<BitmapDrawable>();
		final ImageViewTarget target = new ImageViewTarget(view, PHOTO);
		ImageLoader.getInstance(app).loadImage(PHOTO, new DrawableLoader.Callback() {
			@Override
			public void onDrawableLoaded(BitmapDrawable drawable) {
				target.onDrawableLoaded(drawable);
				loaded.set(drawable);
			}
		});
		waitFor(loaded);
		// The view's tag names another asset, so the late drawable is not set and the tag is left
		// for the image the view waits for.
		assertNull(view.getDrawable());
		assertEquals("another.jpg", view.getTag());

		// A tag that differs from the path only in case still counts as a match: the drawable is
		// set and the tag cleared.
		view.setTag(PHOTO.toUpperCase());
		target.onDrawableLoaded(loaded.get());
		assertSame(loaded.get(), view.getDrawable());
		assertNull(view.getTag());
	}

	@Test
	public void theProviderServesOnlyAssetsThatExistAndOnlyForReading() {
		String base = "content://com.mivorio.dev699010.app735788.provider.FileAssetProvider/";
		try {
			app.getContentResolver().openInputStream(Uri.parse(base + "Gallery125547/missing.jpg"));
			fail("A missing asset opened");
		} catch (FileNotFoundException expected) {
		}
		try {
			// An output stream asks for a writable mode, which the provider refuses before it
			// reaches the assets.
			app.getContentResolver().openOutputStream(Uri.parse(base + PHOTO));
			fail("An asset opened for writing");
		} catch (FileNotFoundException expected) {
		}
	}
}
