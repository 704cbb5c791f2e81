package com.mivorio.dev699010.app735788;

import android.content.Context;

final class DisplayUtils {
	/**
	 * Density-independent pixels to whole pixels, rounded.
	 */
	static int dpToPx(Context context, float dp) {
		// At density 2.0, 10.3 dp gives 20.6, rounded to 21 px.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
