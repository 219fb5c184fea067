package com.mivorio.dev650813.app768199;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CaptionTest {

	private static int captions(Gallery135418_Content screen, int index) {
		return App.page(screen, index).getView().findViewById(R.id.photo_text).getVisibility();
	}

	@Test
	public void captionsItemTogglesEveryPageAndSurvivesRecreation() throws Exception {
		ActivityController<Gallery135418_Content> controller = App.start(null);
		Gallery135418_Content screen = controller.get();

		shadowOf(screen).clickMenuItem(R.id.captions);
		assertEquals(View.GONE, captions(screen, 0));
		assertEquals(View.GONE, captions(screen, 1));
		// a page built after the toggle starts hidden
		screen.viewPager.setCurrentItem(2);
		App.idle();
		assertEquals(View.GONE, captions(screen, 2));

		shadowOf(screen).clickMenuItem(R.id.captions);
		assertEquals(View.VISIBLE, captions(screen, 2));
		assertEquals(View.VISIBLE, captions(screen, 1));

		shadowOf(screen).clickMenuItem(R.id.captions);
		screen = controller.recreate().get();
		App.idle();
		assertEquals(View.GONE, captions(screen, 1));
		assertEquals(View.GONE, captions(screen, 2));
		screen.viewPager.setCurrentItem(0);
		App.idle();
		assertEquals(View.GONE, captions(screen, 0));
	}
}
