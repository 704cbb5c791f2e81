/*
 * Base for interstitial ad helpers that holds a caller's Runnable and runs it at a moment chosen
 * by getState(). RUN_IMMEDIATELY and RUN_BEFORE_SHOW run it inside showAd, RUN_ON_RESUME on the
 * next onActivityResumed, and RUN_ON_PAUSE on pause or resume. Each trigger also calls
 * AdManager.onInterstitialFinished. Static fields, shared by every subclass, hold an app context
 * and audio state that the nested receiver updates.
 */
package com.mivorio.dev699010.app735788;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
	boolean enabled = true;
	private Runnable pendingAction;
	
    static Context appContext = null;
    
	static boolean audioPaused = false;
	static AudioItem lastAudioItem = null;
    
    static AudioServiceReceiver audioReceiver = null;
    
	protected abstract int getState();
	
	protected abstract boolean isLoaded();
	protected abstract boolean canShowOn(Activity activity);
	protected abstract void load();
	
	protected void onAdHidden() {}

	/**
	 * Clearing after the run means a later trigger finds nothing, so each action passed to showAd
	 * runs at most once.
	 */
	private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }
	
	protected final void onActivityResumed() {
        if (getState() == InterstitialMode.RUN_ON_RESUME || getState() == InterstitialMode.RUN_ON_PAUSE) {
            runPendingAction();
        }
        AdManager.onInterstitialFinished();
    }
	
	protected final void onActivityPaused() {
        if (getState() == InterstitialMode.RUN_ON_PAUSE) {
            runPendingAction();
        }
        AdManager.onInterstitialFinished();
    }
	
	protected abstract boolean isAvailable();
	
	/**
	 * When no ad is available, the action runs at once, so callers never wait on a missing ad. In
	 * RUN_IMMEDIATELY mode the action has already run, so the second runPendingAction finds
	 * nothing left. Returns whether an ad was available.
	 */
	public final boolean showAd(Runnable action) {
        pendingAction = action;
        if (getState() == InterstitialMode.RUN_IMMEDIATELY) {
            runPendingAction();
            AdManager.onInterstitialFinished();
        }
        boolean available = isAvailable();
        if (!available || getState() == InterstitialMode.RUN_BEFORE_SHOW) {
            runPendingAction();
            AdManager.onInterstitialFinished();
        }
        return available;
    }
	
	public static class AudioServiceReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) {
        	
        	if(intent != null && "".equals(intent.getAction())) {
    			String statusFlag = intent.getStringExtra("");
    			
    			// valueOf throws IllegalArgumentException for a name that is not a Status
    			// constant, and NullPointerException when the extra is absent.
    			AudioService.Status statusFlagEnum = AudioService.Status.valueOf(statusFlag);
    			
    			switch (statusFlagEnum) {
    			case Paused:
    				// Records the paused item only while audioPaused is set, then clears the flag,
    				// so each setting of the flag captures a single item.
    				if(audioPaused)	{
    					lastAudioItem = intent.getParcelableExtra("");
    					audioPaused = false;
    				}
    				
    				break;
    				
				default:
					break;
    			}
        	}
        }
    }
}
