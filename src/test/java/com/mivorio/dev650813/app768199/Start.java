package com.mivorio.dev650813.app768199;

import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in Robolectric (see README): starts the launcher entry, with the extra
 * index_position when -Dindex_position is given, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		String index = System.getProperty("index_position");
		Gallery135418_Content screen = App.start(index == null ? null : Integer.valueOf(index)).get();
		int current = screen.viewPager.getCurrentItem();
		PhotoViewerFragment page = App.page(screen, current);
		System.out.println("title: " + screen.getTitle());
		System.out.println("pages: " + screen.pagerAdapter.getCount());
		System.out.println("page shown: " + (current + 1));
		Drawable photo = App.loadedPhoto(page).getDrawable();
		System.out.println("photo: " + photo.getIntrinsicWidth() + "x" + photo.getIntrinsicHeight());
		System.out.println("photo title: " + App.text(page, R.id.photo_title));
		System.out.println("photo caption: " + App.text(page, R.id.photo_caption));
	}
}
