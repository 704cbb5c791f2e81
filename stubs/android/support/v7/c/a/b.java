/*
 * Stand-in for the support library's AppCompatResources, under the short name the app calls
 * (android.support.v7.c.a.b.a): a colour state list from the platform resources.
 */
package android.support.v7.c.a;

import android.content.Context;
import android.content.res.ColorStateList;

public final class b {
	public static ColorStateList a(Context context, int resId) {
		return context.getColorStateList(resId);
	}
}
