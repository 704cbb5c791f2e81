/*
 * Stand-in for the support library's ViewCompat, under the short names the app calls: j and k read
 * a view's translation on the platform View.
 */
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
	public static float j(View view) {
		return view.getTranslationX();
	}

	public static float k(View view) {
		return view.getTranslationY();
	}
}
