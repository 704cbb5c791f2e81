/*
 * Runnable that starts a stored Animation on a view it holds only weakly. A queued run therefore
 * does not keep the view in memory.
 */
package com.mivorio.dev699010.app735788;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {

	private final WeakReference<View> viewRef;
	private final Animation animation;

	public AnimationStarter(View view, Animation animation) {
		viewRef = new WeakReference<View>(view);
		this.animation = animation;
	}

	@Override
	public void run() {
		final View view = viewRef.get();
		// Skips if the view was collected, no animation was given, or the view is GONE. INVISIBLE
		// views still start the animation.
		if (view != null && animation != null && view.getVisibility() != View.GONE) {
			view.startAnimation(animation);
		}
	}

}
