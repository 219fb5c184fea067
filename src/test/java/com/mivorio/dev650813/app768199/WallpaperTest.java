package com.mivorio.dev650813.app768199;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

	private static File saved(String name) {
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"Wanna One Wallpapers HD/" + name);
	}

	/**
	 * The set-as intent inside the chooser that the screen started, or null.
	 */
	private static Intent setAs(Gallery135418_Content screen) {
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		return chooser == null ? null : chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void wallpaperCopiesThePhotoAndOffersSetAs() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		Gallery135418_Content screen = App.start(2).get();

		shadowOf(screen).clickMenuItem(R.id.set_as_wallpaper);
		byte[] photo = App.read(screen.getAssets()
				.open("Gallery135418/gallery_768199_650813_135418/photo_3.jpg"));
		assertArrayEquals(photo, Files.readAllBytes(saved("wallpaper.jpg").toPath()));
		Intent setAs = setAs(screen);
		assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
		assertEquals("image/*", setAs.getType());
		ShadowContentResolver mediaStore = shadowOf(screen.getContentResolver());
		ContentValues row = mediaStore.getInsertStatements().get(0).getContentValues();
		assertEquals(saved("wallpaper.jpg").getAbsolutePath(), row.getAsString("_data"));
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1", setAs.getData().toString());

		// the context entry copies again under a new name, and reuses a row the media store has
		mediaStore.setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new BaseCursor() {
			@Override
			public boolean moveToFirst() {
				return true;
			}

			@Override
			public int getColumnIndex(String columnName) {
				return 0;
			}

			@Override
			public int getInt(int columnIndex) {
				return 7;
			}

			@Override
			public void close() {
			}
		});
		App.contextEntry(screen, "Set as wallpaper");
		assertEquals(photo.length, saved("wallpaper1.jpg").length());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/7", setAs(screen).getData().toString());
		assertEquals(1, mediaStore.getInsertStatements().size());
	}

	@Test
	public void permissionIsAskedForWithRequestCode2() throws Exception {
		Gallery135418_Content screen = App.start(null).get();

		shadowOf(screen).clickMenuItem(R.id.set_as_wallpaper);
		assertEquals(2, shadowOf(screen).getLastRequestedPermission().requestCode);
		screen.onRequestPermissionsResult(2, new String[]{STORAGE},
				new int[]{PackageManager.PERMISSION_DENIED});
		assertNull(setAs(screen));
		screen.onRequestPermissionsResult(2, new String[]{STORAGE},
				new int[]{PackageManager.PERMISSION_GRANTED});
		assertEquals(Intent.ACTION_ATTACH_DATA, setAs(screen).getAction());
	}

	@Test
	public void rationaleDialogAsksOnlyOnItsPositiveButton() throws Exception {
		Gallery135418_Content screen = App.start(null).get();
		shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);

		shadowOf(screen).clickMenuItem(R.id.set_as_wallpaper);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		App.idle();
		assertNull(shadowOf(screen).getLastRequestedPermission());

		shadowOf(screen).clickMenuItem(R.id.set_as_wallpaper);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		App.idle();
		assertEquals(2, shadowOf(screen).getLastRequestedPermission().requestCode);
	}
}
