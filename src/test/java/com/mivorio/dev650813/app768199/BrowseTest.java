package com.mivorio.dev650813.app768199;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.support.v7.app.ActionBar;
import android.util.TypedValue;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	@Test
	public void launcherOpensTheGalleryOnItsFirstPhoto() throws Exception {
		Gallery135418_Content screen = App.start(null).get();

		assertEquals("Gallery", screen.getTitle().toString());
		assertEquals(3, screen.pagerAdapter.getCount());
		assertEquals(0, screen.viewPager.getCurrentItem());
		PhotoViewerFragment first = App.page(screen, 0);
		assertEquals("Red circle", App.text(first, R.id.photo_title));
		assertEquals("A red circle on white", App.text(first, R.id.photo_caption));
		// GlideConfiguration asks for ARGB_8888 where Glide would take RGB_565 for a JPEG
		Bitmap photo = ((GlideBitmapDrawable) App.loadedPhoto(first).getDrawable()).getBitmap();
		assertEquals(Bitmap.Config.ARGB_8888, photo.getConfig());

		// the pinned detail overlay is applied, and no parent screen means no Up
		TypedValue background = new TypedValue();
		screen.getTheme().resolveAttribute(android.R.attr.windowBackground, background, true);
		assertEquals(android.R.color.black, background.resourceId);
		assertEquals(0, screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
	}

	@Test
	public void indexPositionOpensThatPage() throws Exception {
		Gallery135418_Content screen = App.start(2).get();
		assertEquals(2, screen.viewPager.getCurrentItem());
		assertEquals("Blue triangle", App.text(App.page(screen, 2), R.id.photo_title));
		assertFalse(App.loadedPhoto(App.page(screen, 2)).getDrawable() == null);

		assertEquals(0, App.start(-1).get().viewPager.getCurrentItem());
	}
}
