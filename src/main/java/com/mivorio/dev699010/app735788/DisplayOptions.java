package com.mivorio.dev699010.app735788;

import android.content.Context;

/**
 * What a photo page needs from its activity to show its photo: the image loader. Made once by the
 * viewer and passed to each page.
 */
public final class DisplayOptions {
	/**
	 * The app-wide loader, so every page reads and fills one cache.
	 */
	final ImageLoader imageLoader;

	private DisplayOptions(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}

	public static DisplayOptions create(Context context) {
		return new DisplayOptions(ImageLoader.getInstance(context));
	}
}
