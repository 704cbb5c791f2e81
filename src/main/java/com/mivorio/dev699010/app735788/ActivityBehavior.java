package com.mivorio.dev699010.app735788;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A behaviour a screen may take part in, by priority.
 */
public abstract class ActivityBehavior {
	/**
	 * Whether this behaviour takes part for the view on the activity's screen.
	 */
	protected abstract boolean shouldHandle(Activity activity, View view);

	public abstract boolean setupMenuItem(Activity activity, ViewGroup popupView, int index);

	protected abstract boolean isVisibleOnScroll();

	/**
	 * The priority by which a screen's behaviours take part.
	 */
	protected abstract int getPriority();
}
