/*
 * BaseAdBanner subclass that never places a banner. insertInto, canAttach and isReady each return
 * false, and getPosition returns 0.
 */
package com.mivorio.dev699010.app735788;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoAdBannerFour extends BaseAdBanner {
	@Override
	public boolean insertInto(Activity activity, ViewGroup containerView, int insertIndex) {
		// Reports that nothing was inserted, whatever container or index is passed.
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
