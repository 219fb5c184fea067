package com.mivorio.dev650813.app768199;

/**
 * Where an ad goes on a screen.
 */
public final class AdPlacement {

	public enum AdPosition {
		/**
		 * Above the screen's content.
		 */
		UP
	}
}
