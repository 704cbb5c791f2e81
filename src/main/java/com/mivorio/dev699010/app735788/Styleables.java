package com.mivorio.dev699010.app735788;

/**
 * The app's styleable attribute arrays, from res/values/attrs.xml.
 */
final class Styleables {
	static final class Attrs {
		/** Index 0: the panel's animation duration in milliseconds. */
		static final int[] SlidingPanel = R.styleable.SlidingPanel;
		/** Index 0: the view's tint. */
		static final int[] TintableImageView = R.styleable.TintableImageView;
	}
}
