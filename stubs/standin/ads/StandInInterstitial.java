package standin.ads;

import android.app.Activity;

import com.mivorio.dev650813.app768199.InterstitialHelperBase;
import com.mivorio.dev650813.app768199.InterstitialRunTiming;

/**
 * Stand-in ad network, not a real one: an interstitial that loads, shows and closes on its own
 * state and fetches nothing. close and fail are the network's events, called by whoever plays the
 * user or the network.
 */
public class StandInInterstitial extends InterstitialHelperBase {
	public InterstitialRunTiming runTiming;
	private boolean loaded;
	private boolean showing;

	public StandInInterstitial(InterstitialRunTiming runTiming) {
		this.runTiming = runTiming;
	}

	@Override
	protected void load() {
		loaded = true;
	}

	@Override
	protected boolean isLoaded() {
		return loaded;
	}

	@Override
	protected boolean isShowing() {
		return showing;
	}

	@Override
	protected boolean show() {
		if (!loaded || showing)
			return false;
		loaded = false;
		showing = true;
		onAdShown();
		return true;
	}

	@Override
	protected boolean canShowIn(Activity activity) {
		return !activity.isFinishing();
	}

	@Override
	protected InterstitialRunTiming getRunTiming() {
		return runTiming;
	}

	public void close() {
		if (showing) {
			showing = false;
			onAdClosed();
		}
	}

	public void fail() {
		showing = false;
		onAdFailed();
	}
}
