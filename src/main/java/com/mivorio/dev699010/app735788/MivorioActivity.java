package com.mivorio.dev699010.app735788;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of the app's screens: sets the screen's theme, layout, title and up arrow, adds the about
 * item to the options menu, hands item selections to NavigationHelper and keeps the analytics
 * session while the screen is shown.
 */
public abstract class MivorioActivity extends AppCompatActivity {

	/**
	 * Ad settings of a screen: its ads are off when its publisher id is "none".
	 */
	public static class AdSettings {
		/**
		 * Only the exact string "none" turns ads off; null or any other id keeps them.
		 */
		public boolean isDisabled(Context context, String publisherId) {
			return "none".equals(publisherId);
		}
	}

	public abstract String[] getActivityClassNames();

	protected abstract String getScreenName();

	protected abstract String getActivityTitle();

	protected abstract void setContentLayout();

	protected abstract boolean isDetailPageEnabled();

	protected abstract boolean isAdDisabled();

	/**
	 * A detail page takes a detail theme, the others the app's theme. Public, as the platform's
	 * ContextThemeWrapper declares it.
	 */
	@Override
	public int getThemeResId() {
		return isDetailPageEnabled() ? R.style.DetailOverrides_UnpinnedNoImage : R.style.AppTheme;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate builds the window.
		setTheme(getThemeResId());
		super.onCreate(savedInstanceState);
	}

	protected void setupActivity() {
		setContentLayout();
		setTitle(getActivityTitle());
		// Only detail pages show the up arrow.
		getActionBar().setDisplayHomeAsUpEnabled(isDetailPageEnabled());
	}

	@Override
	protected void onStart() {
		super.onStart();
		com.flurry.android.a.a(this, new AnalyticsHelper.SessionStartListener());
		// Relative to the package, e.g. Gallery125547, which the page_view event sends as
		// activity_type.
		AnalyticsHelper.trackPageView(getLocalClassName());
	}

	@Override
	protected void onStop() {
		// Pairs with onStart; per the analytics tests the session logs its end only when the last
		// shown screen stops.
		AnalyticsHelper.endSession();
		super.onStop();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// CATEGORY_SECONDARY places About after the screen's primary items.
		menu.add(Menu.NONE, R.id.about, Menu.CATEGORY_SECONDARY, R.string.about);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Items no helper handles go to the platform, which gives false for unknown ids.
		return NavigationHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
	}
}
