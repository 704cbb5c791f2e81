package com.mivorio.dev699010.app735788;

import android.os.Build;

/**
 * Platform version checks.
 */
final class AndroidVersion {
	/**
	 * True before KitKat, which brought the Storage Access Framework.
	 */
	static boolean lacksStorageAccessFramework() {
		// KitKat is API 19, so SDK_INT 18 or lower gives true.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
	}
}
