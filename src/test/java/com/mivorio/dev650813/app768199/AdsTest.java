package com.mivorio.dev650813.app768199;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.ads.StandInBannerView;
import standin.ads.StandInInterstitial;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private final List<String> log = new ArrayList<>();
	private final StandInInterstitial ad = (StandInInterstitial) AdHelper.interstitial;
	private final InterstitialHelperBase helper = AdHelper.interstitial;

	/**
	 * Shows the app's interstitial with the given timing; the action notes whether the ad was
	 * showing when it ran.
	 */
	private boolean show(InterstitialRunTiming timing) {
		ad.runTiming = timing;
		log.clear();
		return helper.showWithCallback(new Runnable() {
			@Override
			public void run() {
				log.add("ran " + (helper.isShowing() ? "showing" : "not showing"));
			}
		});
	}

	@Test
	public void bannerIsTheFirstChildOfTheContentLayout() throws Exception {
		Gallery135418_Content screen = App.start(null).get();
		LinearLayout layout = screen.findViewById(R.id.contentAdLayout);
		assertTrue(layout.getChildAt(0) instanceof StandInBannerView);
		assertTrue(layout.getChildAt(1) instanceof PhotoViewPager);
	}

	@Test
	public void interstitialRunsTheActionOnceAtItsTiming() throws Exception {
		App.start(null);
		// each finish tells AdHelper, which loads the next interstitial
		assertTrue(show(InterstitialRunTiming.RUN_BEFORE_SHOWING));
		assertEquals("[ran not showing]", log.toString());
		assertTrue(helper.isShowing());
		ad.close();
		assertEquals(1, log.size());
		assertTrue(helper.isLoaded());

		show(InterstitialRunTiming.RUN_AFTER_SHOWING);
		assertEquals("[ran showing]", log.toString());
		ad.close();
		assertEquals(1, log.size());

		show(InterstitialRunTiming.RUN_ON_CLOSED);
		assertTrue(log.isEmpty());
		ad.close();
		assertEquals("[ran not showing]", log.toString());
		assertTrue(helper.isLoaded());

		show(InterstitialRunTiming.RUN_ON_CLOSED);
		ad.fail();
		assertTrue(log.isEmpty());

		show(InterstitialRunTiming.RUN_ON_CLOSED_OR_FAILED);
		ad.fail();
		assertEquals("[ran not showing]", log.toString());
		show(InterstitialRunTiming.RUN_ON_CLOSED_OR_FAILED);
		ad.close();
		assertEquals("[ran not showing]", log.toString());

		// show() answers false while one is showing: the action runs at once
		show(InterstitialRunTiming.RUN_ON_CLOSED);
		assertFalse(show(InterstitialRunTiming.RUN_ON_CLOSED));
		assertEquals("[ran showing]", log.toString());
	}
}
