package com.mivorio.dev650813.app768199;

import android.app.Activity;
import android.content.IntentFilter;
import android.widget.LinearLayout;

import standin.ads.StandInBannerView;
import standin.ads.StandInInterstitial;

/**
 * Sets up the app's ads: a banner on each screen that asks for one, and one interstitial.
 */
public final class AdHelper {
	static final InterstitialHelperBase interstitial =
			new StandInInterstitial(InterstitialRunTiming.RUN_ON_CLOSED);

	public static void addBannerAd(Activity activity, LinearLayout layout,
			AdPlacement.AdPosition position) {
		// the first screen sets up the interstitial and the audio state receiver, once
		if (InterstitialHelperBase.audioReceiver == null) {
			InterstitialHelperBase.appContext = activity.getApplicationContext();
			InterstitialHelperBase.audioReceiver = new InterstitialHelperBase.AudioServiceReceiver();
			InterstitialHelperBase.appContext.registerReceiver(
					InterstitialHelperBase.audioReceiver, new IntentFilter(""));
			interstitial.load();
		}
		layout.addView(new StandInBannerView(activity),
				position == AdPlacement.AdPosition.UP ? 0 : layout.getChildCount());
	}

	/**
	 * Loads the next interstitial once the last one has finished.
	 */
	public static void onInterstitialFinished() {
		if (!interstitial.isLoaded())
			interstitial.load();
	}
}
