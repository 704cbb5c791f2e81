/*
 * Stand-in for the support library's FragmentManager: holds the activity's platform
 * FragmentManager, which adds and removes the pages of a FragmentStatePagerAdapter.
 */
package android.support.v4.app;

public class FragmentManager {
	final android.app.FragmentManager manager;

	public FragmentManager(android.app.FragmentManager manager) {
		this.manager = manager;
	}
}
