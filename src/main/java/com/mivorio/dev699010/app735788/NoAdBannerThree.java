/*
 * BaseAdBanner subclass with no banner behaviour. It never inserts or attaches, is never ready,
 * and reports position 0.
 */
package com.mivorio.dev699010.app735788;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoAdBannerThree extends BaseAdBanner {
	@Override
	public boolean insertInto(Activity activity, ViewGroup containerView, int insertIndex) {
		// Adds nothing to the container, so the caller always sees false.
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
