package com.mivorio.dev650813.app768199;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Holds one pending action and runs it at the point getRunTiming selects, telling AdHelper when
 * the interstitial has finished.
 */
public abstract class InterstitialHelperBase {
	private Runnable pendingAction;
	boolean showEnabled = true;
	
	static Context appContext;
	
	protected abstract void load();

    protected abstract boolean isLoaded();
    
    protected abstract boolean isShowing();
    
    protected abstract boolean show();
    
    protected abstract boolean canShowIn(Activity activity);
    
	protected void onAdShown() {
	}
	
	/**
	 * RUN_ON_CLOSED and RUN_ON_CLOSED_OR_FAILED both run the action on close; only the latter also
	 * runs it on failure.
	 */
	protected final void onAdClosed() {
		if(getRunTiming() == InterstitialRunTiming.RUN_ON_CLOSED
				|| getRunTiming() == InterstitialRunTiming.RUN_ON_CLOSED_OR_FAILED)
			runPendingAction();
		AdHelper.onInterstitialFinished();
	}

	protected final void onAdFailed() {
		if(getRunTiming() == InterstitialRunTiming.RUN_ON_CLOSED_OR_FAILED)
			runPendingAction();
		AdHelper.onInterstitialFinished();
	}
	
	protected abstract InterstitialRunTiming getRunTiming();
	
	/**
	 * Cleared before running, so each stored completion runs at most once and may store the next.
	 */
	private void runPendingAction() {
		if(this.pendingAction != null) {
			Runnable action = this.pendingAction;
			this.pendingAction = null;
			action.run();
		}
	}
	
	/**
	 * Replaces any earlier pending action. If show() returns false, the action runs at once
	 * whatever the timing. The return value tells whether the ad will show.
	 */
	public final boolean showWithCallback(Runnable completion) {
		this.pendingAction = completion;
		if(getRunTiming() == InterstitialRunTiming.RUN_BEFORE_SHOWING) {
			runPendingAction();
			AdHelper.onInterstitialFinished();
		}
		boolean willShow = show();
		if(!willShow || getRunTiming() == InterstitialRunTiming.RUN_AFTER_SHOWING) {
			runPendingAction();
			AdHelper.onInterstitialFinished();
		}
		return willShow;
	}
	
	
	
    /**
     * Static, so this state is shared by every helper. pendingAudioItem is set only when Paused
     * arrives while awaitingAudio is true, and that also clears the flag.
     */
    static boolean awaitingAudio = false;
    static AudioServiceReceiver audioReceiver;
    static AudioItem pendingAudioItem;
	
	// receives playback state broadcasts from the audio service
	 public static class AudioServiceReceiver extends BroadcastReceiver {
	        @Override
	        public void onReceive(Context context, Intent intent) {
	            // if we have any intent then check what we received
	            if (intent != null) {
	                if ("".equals(intent
	                        .getAction())) {

	                    // get the playback state name from the intent
	                    String stateName = intent
	                            .getStringExtra("");

	                    switch (AudioService.PlaybackState.valueOf(stateName)) {
	                        case Preparing:
	                            // just wait for the state to change
	                            break;

	                        case Paused:
	                            // if we're waiting for this playback, get the intent args
	                            if (awaitingAudio) {
	                                // get the audio object that matched the intent
	                                pendingAudioItem = intent
	                                        .getParcelableExtra("");

	                                // clear the flag to say we're not waiting anymore
	                                awaitingAudio = false;
	                            }
	                            break;

	                        case Stopped:
	                            break;

	                        case Playing:
	                            break;
	                    }
	                }
	            }
	        }
	    }
}
