/*
 * Stand-in for the support library's DrawableCompat, under the short name the app calls
 * (android.support.v4.a.a.a). Platform drawables take a tint themselves, so wrapping is a no-op.
 */
package android.support.v4.a.a;

import android.graphics.drawable.Drawable;

public final class a {
	/** Wraps the drawable for tinting. */
	public static Drawable e(Drawable drawable) {
		return drawable;
	}

	/** Tints the drawable with the colour. */
	public static void a(Drawable drawable, int color) {
		drawable.setTint(color);
	}
}
