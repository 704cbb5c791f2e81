package com.mivorio.dev699010.app735788;

import android.graphics.drawable.BitmapDrawable;

/**
 * Loads drawables in the background.
 */
public interface DrawableLoader {
	/**
	 * Receives a loaded drawable on the main thread.
	 */
	interface Callback {
		/**
		 * Runs only when a bitmap was decoded; a failed read never calls back.
		 */
		void onDrawableLoaded(BitmapDrawable drawable);
	}
}
