/*
 * BaseAdBanner subclass that shows nothing. Its insert, attach and ready checks return false, and
 * its position is 0.
 */
package com.mivorio.dev699010.app735788;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoAdBannerTwo extends BaseAdBanner {
	@Override
	public boolean insertInto(Activity activity, ViewGroup containerView, int insertIndex) {
		// Returns false without touching the activity, the container or the index.
		return false;
	}


	@Override
	protected boolean canAttach(Activity activity, View adContainerView) {
		return false;
	}

	@Override
	protected boolean isReady() {
		return false;
	}

	@Override
	protected int getPosition() {
		return 0;
	}
}
