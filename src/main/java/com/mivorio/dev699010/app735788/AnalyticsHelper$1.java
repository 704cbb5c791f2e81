package com.mivorio.dev699010.app735788;

import java.util.HashMap;
import java.util.Map;

final class AnalyticsHelper$1 implements com.flurry.android.b {
	@Override
	public final void a() {
		// Sets the package name as a session-wide value before logging the launch event.
		com.flurry.android.a.a("package_name", "com.mivorio.dev699010.app735788");

		Map<String, String> parameters = new HashMap<>();
		parameters.put("package_name", "com.mivorio.dev699010.app735788");
		// The launch event repeats the package name as its own parameter.
		com.flurry.android.a.a("app_launch", parameters);
	}
}
