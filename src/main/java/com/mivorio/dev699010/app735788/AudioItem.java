package com.mivorio.dev699010.app735788;

import android.os.Parcelable;

/**
 * An item of the audio service, as InterstitialHelperBase.AudioServiceReceiver receives it. The
 * app has no audio player.
 */
abstract class AudioItem implements Parcelable {
}
