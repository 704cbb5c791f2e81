package com.mivorio.dev699010.app735788;

/**
 * Where an ad goes on a screen.
 */
final class AdConfig {
	/**
	 * Passed to AdManager.loadBanner with the slot it names.
	 */
	enum Placement {
		/** The slot below a screen's content (contentAdLayout). */
		CONTENT
	}
}
