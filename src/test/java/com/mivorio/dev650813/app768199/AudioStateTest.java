package com.mivorio.dev650813.app768199;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioStateTest {

	/**
	 * A broadcast of the receiver's action. Its state and its item travel under names that the
	 * code hides (both read as ""), so this intent hands out each under its own type.
	 */
	private static final class PlaybackIntent extends Intent {
		private final AudioItem item;

		PlaybackIntent(AudioService.PlaybackState state, AudioItem item) {
			super("");
			putExtra("", state.name());
			this.item = item;
		}

		@Override
		@SuppressWarnings("unchecked")
		public <T extends Parcelable> T getParcelableExtra(String name) {
			return (T) item;
		}
	}

	private static void broadcast(AudioService.PlaybackState state, AudioItem item) {
		InterstitialHelperBase.appContext.sendBroadcast(new PlaybackIntent(state, item));
		App.idle();
	}

	@Test
	public void pausedStateKeepsTheItemWhileAudioIsAwaited() throws Exception {
		InterstitialHelperBase.audioReceiver = null;
		InterstitialHelperBase.pendingAudioItem = null;
		App.start(null);
		AudioItem item = new AudioItem();

		InterstitialHelperBase.awaitingAudio = true;
		for (AudioService.PlaybackState other : new AudioService.PlaybackState[]{
				AudioService.PlaybackState.Preparing, AudioService.PlaybackState.Playing,
				AudioService.PlaybackState.Stopped})
			broadcast(other, item);
		assertTrue(InterstitialHelperBase.awaitingAudio);
		assertNull(InterstitialHelperBase.pendingAudioItem);

		broadcast(AudioService.PlaybackState.Paused, item);
		assertFalse(InterstitialHelperBase.awaitingAudio);
		assertSame(item, InterstitialHelperBase.pendingAudioItem);

		broadcast(AudioService.PlaybackState.Paused, new AudioItem());
		assertSame(item, InterstitialHelperBase.pendingAudioItem);
	}
}
