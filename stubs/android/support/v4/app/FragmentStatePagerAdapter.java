/*
 * Stand-in for the support library's FragmentStatePagerAdapter: makes a page's fragment through
 * getItem when the ViewPager asks for that position, adds it to the pager with the platform
 * FragmentManager, and removes it when the pager lets the position go.
 */
package android.support.v4.app;

import android.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentStatePagerAdapter {
	private final android.app.FragmentManager manager;
	private final SparseArray<android.app.Fragment> pages = new SparseArray<android.app.Fragment>();

	public FragmentStatePagerAdapter(FragmentManager fm) {
		manager = fm.manager;
	}

	public abstract int getCount();

	public abstract Fragment getItem(int position);

	/** Returns the live fragment of the position, or makes and adds one. */
	public Object instantiateItem(ViewGroup container, int position) {
		android.app.Fragment fragment = pages.get(position);
		if (fragment == null) {
			FragmentTransaction transaction = manager.beginTransaction();
			// Pages restored by a recreated activity are dropped: the adapter makes its own.
			for (android.app.Fragment old : manager.getFragments()) {
				if (old.getId() == container.getId() && pages.indexOfValue(old) < 0) {
					transaction.remove(old);
				}
			}
			fragment = getItem(position);
			pages.put(position, fragment);
			transaction.add(container.getId(), fragment).commitNowAllowingStateLoss();
		}
		return fragment;
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		pages.remove(position);
		manager.beginTransaction().remove((android.app.Fragment) object).commitNowAllowingStateLoss();
	}

	public boolean isViewFromObject(View view, Object object) {
		return ((android.app.Fragment) object).getView() == view;
	}
}
