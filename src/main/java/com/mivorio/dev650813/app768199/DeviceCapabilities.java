package com.mivorio.dev650813.app768199;

import android.content.res.Resources;

/**
 * What the device itself offers, read from the system's resources so that no Context is needed.
 */
public final class DeviceCapabilities {

	/**
	 * True on devices built without a wallpaper service, such as watches and some TVs.
	 */
	public static boolean isWallpaperDisabled() {
		Resources system = Resources.getSystem();
		int id = system.getIdentifier("config_enableWallpaperService", "bool", "android");
		return id != 0 && !system.getBoolean(id);
	}
}
