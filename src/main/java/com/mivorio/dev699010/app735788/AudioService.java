package com.mivorio.dev699010.app735788;

/**
 * The audio service's states that InterstitialHelperBase.AudioServiceReceiver reads. The app has
 * no audio player.
 */
final class AudioService {
	/**
	 * Only Paused is declared, the one state read here.
	 */
	enum Status {
		Paused
	}
}
