/*
 * Builds small string maps tagged with the package name and passes them, with an event name, to
 * com.flurry.android.a.a. trackBannerView, trackPageView and endSession do nothing when
 * isTrackingEnabled returns false. The nested listener makes the same kind of call for app_launch
 * and does not check that flag.
 */
package com.mivorio.dev699010.app735788;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsHelper {

	public static boolean isTrackingEnabled() {
		return com.flurry.android.a.a();
	}

	public static void trackBannerView() {
		if (isTrackingEnabled()) {
			Map<String, String> parameters = new HashMap<>();
			parameters.put("package_name", "com.mivorio.dev699010.app735788");
			com.flurry.android.a.a("banner_ad", parameters);
		}
	}

	public static void trackPageView(String localClassName) {
		if (isTrackingEnabled()) {
			Map<String, String> parameters = new HashMap<>();
			parameters.put("package_name", "com.mivorio.dev699010.app735788");
			// A null or empty class name leaves out activity_type, so the map then holds only
			// package_name.
			if (localClassName != null && !localClassName.equals("")) {
				parameters.put("activity_type", localClassName);
			}
			com.flurry.android.a.a("page_view", parameters);
		}
	}

	public static void endSession() {
		if (isTrackingEnabled()) {
			com.flurry.android.a.b();
		}
	}

	/**
	 * Told by the analytics service when a session starts.
	 */
	static final class SessionStartListener implements com.flurry.android.b {
		@Override
		public final void a() {
			// Runs before the app_launch map is built. It passes two plain strings, not a map.
			com.flurry.android.a.a("package_name", "com.mivorio.dev699010.app735788");

			Map<String, String> parameters = new HashMap<>();
			parameters.put("package_name", "com.mivorio.dev699010.app735788");
			com.flurry.android.a.a("app_launch", parameters);
		}
	}

}
