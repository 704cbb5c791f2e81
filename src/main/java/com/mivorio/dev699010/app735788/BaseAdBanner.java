package com.mivorio.dev699010.app735788;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A banner variant that AdManager offers a screen's ad slot.
 */
public abstract class BaseAdBanner {
	/**
	 * Inserts the banner into the container at the index; false when nothing was inserted.
	 */
	public abstract boolean insertInto(Activity activity, ViewGroup containerView, int insertIndex);

	protected abstract boolean canAttach(Activity activity, View adContainerView);

	/**
	 * Whether the banner is ready.
	 */
	protected abstract boolean isReady();

	/**
	 * AdManager tries variants in its array order, not by this value.
	 */
	protected abstract int getPosition();
}
