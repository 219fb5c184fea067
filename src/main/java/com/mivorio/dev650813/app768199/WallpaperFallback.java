package com.mivorio.dev650813.app768199;

import android.app.Activity;
import android.content.Intent;

/**
 * Device specific wallpaper handling for set-as-wallpaper. No device that this build
 * knows of has its own chooser or needs the fallback, so the screen's own paths run.
 */
public final class WallpaperFallback {

	/**
	 * Whether the device has its own set-as chooser, which old devices use instead of a direct
	 * set.
	 */
	public static boolean hasCustomChooser() {
		return false;
	}

	/**
	 * Whether run takes over from the direct set when no chooser activity exists.
	 */
	public static boolean isEnabled() {
		return false;
	}

	/**
	 * Opens the device's wallpaper picker, where the photo saved to Pictures can be chosen.
	 */
	public static void run(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
	}
}
