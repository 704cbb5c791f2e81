/*
 * BaseAdBanner subclass whose every override is a constant: false for inserting, attaching and
 * readiness, and 0 for position.
 */
package com.mivorio.dev699010.app735788;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoAdBannerOne extends BaseAdBanner {
	@Override
	public boolean insertInto(Activity activity, ViewGroup containerView, int insertIndex) {
		// Leaves containerView untouched and returns false for any insertIndex.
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
