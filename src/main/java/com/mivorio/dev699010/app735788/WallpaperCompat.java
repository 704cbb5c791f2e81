package com.mivorio.dev699010.app735788;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

/**
 * The checks of the set-as route and its fallback setter. Before Gingerbread the platform has no
 * set-as screen to take a photo, and its own wallpaper picker sets the wallpaper.
 */
final class WallpaperCompat {
	/**
	 * Whether a set-as (ACTION_ATTACH_DATA) screen can take the photo.
	 */
	static boolean supportsAttachData() {
		// Gingerbread is API 9; earlier versions use the platform's picker through setWallpaper.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}

	/**
	 * Whether the platform's own wallpaper picker is the setter.
	 */
	static boolean hasCustomSetter() {
		// Always the opposite of supportsAttachData, so exactly one route applies.
		return !supportsAttachData();
	}

	/**
	 * Opens the platform's wallpaper picker.
	 */
	static void setWallpaper(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
	}
}
