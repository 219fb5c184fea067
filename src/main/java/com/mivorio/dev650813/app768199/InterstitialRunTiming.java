package com.mivorio.dev650813.app768199;

/**
 * When InterstitialHelperBase runs the action that waits on an interstitial.
 */
public enum InterstitialRunTiming {
	RUN_BEFORE_SHOWING,
	RUN_AFTER_SHOWING,
	RUN_ON_CLOSED,
	RUN_ON_CLOSED_OR_FAILED
}
