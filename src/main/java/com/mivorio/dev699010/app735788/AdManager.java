package com.mivorio.dev699010.app735788;

import android.view.View;
import android.view.ViewGroup;

/**
 * Fills the screens' ad slots from the banner variants.
 */
final class AdManager {
	/**
	 * Variants are tried in this order, so the order sets which one wins.
	 */
	private static final BaseAdBanner[] BANNERS = { new NoAdBannerOne(), new NoAdBannerTwo(), new NoAdBannerThree(),
			new NoAdBannerFour() };

	/**
	 * Inserts the first banner variant that takes the slot, unless the screen's ads are disabled;
	 * a slot left empty is hidden so that it takes no room.
	 */
	static void loadBanner(MivorioActivity activity, ViewGroup slot, AdConfig.Placement placement) {
		if (slot == null) {
			return;
		}
		boolean inserted = false;
		if (!activity.isAdDisabled()) {
			// Stops at the first variant that inserts; each is offered the slot's end, after its
			// current children.
			for (int i = 0; i < BANNERS.length && !inserted; i++) {
				inserted = BANNERS[i].insertInto(activity, slot, slot.getChildCount());
			}
			if (inserted) {
				AnalyticsHelper.trackBannerView();
			}
		}
		// GONE rather than INVISIBLE, so an empty slot takes no layout space.
		slot.setVisibility(inserted ? View.VISIBLE : View.GONE);
	}

	/**
	 * An interstitial is over: the audio service's receiver is no longer needed.
	 */
	static void onInterstitialFinished() {
		// Both must be set; clearing the receiver keeps a second call from unregistering it twice.
		if (InterstitialHelperBase.audioReceiver != null && InterstitialHelperBase.appContext != null) {
			InterstitialHelperBase.appContext.unregisterReceiver(InterstitialHelperBase.audioReceiver);
			InterstitialHelperBase.audioReceiver = null;
		}
	}
}
