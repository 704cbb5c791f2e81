/*
 * Starts a screen from the given activity by handing the intent straight to the platform.
 */
package com.mivorio.dev699010.app735788;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the app's screens.
 */
final class ActivityLauncher {
	static void start(Activity activity, Intent intent) {
		activity.startActivity(intent);
	}
}
