package com.mivorio.dev699010.app735788;

/**
 * When InterstitialHelperBase runs its pending action.
 */
final class InterstitialMode {
	/**
	 * Plain int codes; any stored or compared value must keep these numbers.
	 */
	static final int RUN_IMMEDIATELY = 0;
	static final int RUN_BEFORE_SHOW = 1;
	static final int RUN_ON_PAUSE = 2;
	static final int RUN_ON_RESUME = 3;
}
