/*
 * Loads asset images for display and caches them. A request for a cached path returns the drawable
 * at once. Otherwise it returns null, and a single background thread decodes the asset sampled to
 * the display's width and height. The main thread then caches the drawable and hands it to the
 * callback. The LruCache weighs entries in bitmap bytes against an eighth of the heap limit, and
 * one instance is shared per application context.
 */
package com.mivorio.dev699010.app735788;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Loads the app's asset images, sampled down to the display's size, and keeps them in a memory
 * cache.
 */
public final class ImageLoader {
	private static ImageLoader instance;

	private final Context context;
	private final Executor executor = Executors.newSingleThreadExecutor();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, BitmapDrawable value) {
			// Weighed in bytes to match the byte budget: an ARGB_8888 bitmap of 320 by 240 counts
			// 307,200.
			return value.getBitmap().getByteCount();
		}
	};

	private ImageLoader(Context context) {
		this.context = context;
	}

	public static synchronized ImageLoader getInstance(Context context) {
		// Compared against the application context, so passing an activity still reuses the
		// instance.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new ImageLoader(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Returns the cached drawable of the asset, or null after starting a decode off the main
	 * thread whose drawable goes to the callback on the main thread.
	 */
	public BitmapDrawable loadImage(final String assetPath, final DrawableLoader.Callback callback) {
		BitmapDrawable cached = cache.get(assetPath);
		if (cached != null) {
			return cached;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				DisplayMetrics metrics = context.getResources().getDisplayMetrics();
				Bitmap bitmap = null;
				try {
					InputStream in = context.getAssets().open(assetPath);
					try {
						bitmap = BitmapDecoder.decodeSampled(in, metrics.widthPixels, metrics.heightPixels);
					} finally {
						in.close();
					}
				} catch (IOException e) {
					Log.w("ImageLoader", "Cannot read " + assetPath, e);
				}
				if (bitmap != null) {
					final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							// Until this put runs, a repeat request misses the cache and queues
							// another decode.
							cache.put(assetPath, drawable);
							callback.onDrawableLoaded(drawable);
						}
					});
				}
			}
		});
		return null;
	}
}
