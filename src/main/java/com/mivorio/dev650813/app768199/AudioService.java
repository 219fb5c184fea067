package com.mivorio.dev650813.app768199;

/**
 * The audio service's playback states, as its broadcasts name them.
 */
public final class AudioService {

	public enum PlaybackState {
		Preparing,
		Paused,
		Stopped,
		Playing
	}
}
