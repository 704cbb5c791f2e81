package com.mivorio.dev699010.app735788;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * The options menu's actions shared by every screen; each returns true when it handled the item.
 */
final class MenuActions {
	/**
	 * Goes back to the screen the manifest names as this one's parent; false when it names none.
	 */
	static boolean navigateUp(Activity activity) {
		Intent upIntent = activity.getParentActivityIntent();
		if (upIntent == null) {
			return false;
		}
		// CLEAR_TOP brings back the parent already on the stack instead of stacking a new one.
		upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(upIntent);
		// Finished so that back from the parent does not return here.
		activity.finish();
		return true;
	}

	/**
	 * Shows the app's name and version, with a button that closes the dialog.
	 */
	static boolean showAbout(Activity activity) {
		PackageManager pm = activity.getPackageManager();
		String version;
		try {
			version = pm.getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// The item is then left unhandled and no dialog shows.
			return false;
		}
		// A null button listener still closes the dialog on click.
		new AlertDialog.Builder(activity)
				.setTitle(activity.getApplicationInfo().loadLabel(pm))
				.setMessage(activity.getString(R.string.about_version, version))
				.setPositiveButton(android.R.string.ok, null)
				.show();
		return true;
	}
}
