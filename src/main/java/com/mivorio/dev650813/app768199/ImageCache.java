package com.mivorio.dev650813.app768199;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Settings for caching photo bitmaps: they are decoded and cached no larger than the screen.
 */
public final class ImageCache {
	private static ImageCache instance;

	final int maxWidth;
	final int maxHeight;

	private ImageCache(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		maxWidth = metrics.widthPixels;
		maxHeight = metrics.heightPixels;
	}

	public static synchronized ImageCache getInstance(Context context) {
		if (instance == null)
			instance = new ImageCache(context.getApplicationContext());
		return instance;
	}
}
