package com.mivorio.dev650813.app768199;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Full-screen pager over this gallery's photo arrays. Each page offers share, a caption toggle and
 * set-as-wallpaper, and the caption choice survives recreation.
 */
public class Gallery135418_Content extends MivorioActivity
		implements ViewPager.OnPageChangeListener {
	PhotoViewPager viewPager;
	PhotoPagerAdapter pagerAdapter;
	/**
	 * -1 means no starting page was requested.
	 */
	int initialIndex = -1;
	private boolean restorePosition = true;
	/**
	 * Read once per instance. When false, the wallpaper menu item and context entry are never
	 * offered and setAsWallpaper does nothing.
	 */
	private boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperDisabled();
	private boolean shareEnabled = true;
	private boolean captionsEnabled = true;
	/**
	 * One receiver object per instance, registered in onCreate and unregistered in onDestroy, so
	 * both calls must refer to this same field.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperResultReceiver();
	/**
	 * Set just before a wallpaper is written directly and cleared by the receiver. This limits the
	 * success toast to wallpaper changes this screen started.
	 */
	private boolean wallpaperPending = false;
	/**
	 * Starts from captionsEnabled, is toggled from the menu, and is saved under "CaptionState".
	 */
	private boolean captionState = captionsEnabled;
	private ImageCache photoSettings = null;
	private int permissionRequestCode;
	/**
	 * Static, so one helper serves every instance of this screen.
	 */
	private static MivorioActivity.ParentHelper parentHelper = new MivorioActivity.ParentHelper();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Gallery135418_activity_title);

		// get the last state of whether the captions were displayed
		captionState = savedInstanceState != null
				? savedInstanceState.getBoolean("CaptionState", captionsEnabled)
				: captionsEnabled;

		// get settings for caching image bitmaps
		photoSettings = ImageCache.getInstance(this);

		// register for changes in the wallpaper
		final IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Paired with unregisterReceiver in onDestroy; each onCreate registers the receiver once.
		registerReceiver(wallpaperReceiver, filter);

		// create our pager adapter
		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

		// connect the adapter to the photo viewer
		viewPager = findViewById(R.id.pager);
		// set a gap between the pages
		int marginSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
				getResources().getDisplayMetrics());
		// 16dp is scaled by screen density, e.g. 32 px at density 2.0.
		viewPager.setPageMargin(marginSize);
		// The adapter must be set before setCurrentItem below, or the jump has no pages to land
		// on.
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);

		// look for initial index position
		if (restorePosition) {
			// get the index position
			final Bundle extras = getIntent().getExtras();
			// A missing bundle or key leaves -1, and the pager stays on page 0.
			int indexPosition = -1;
			if (extras != null)
				indexPosition = extras.getInt("index_position", -1);
			// Jumps without animation so the requested photo is the first one shown.
			if (indexPosition != -1)
				viewPager.setCurrentItem(indexPosition, false);
		}

		// Add ad banner, if applicable
		AdHelper.addBannerAd(this, findViewById(R.id.contentAdLayout),
				AdPlacement.AdPosition.UP);
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Gallery135418_activity_title);
	}

	@Override
	protected boolean isDetailActivity() {
		return true;
	}

	/**
	 * Swaps the two unpinned detail styles for their pinned counterparts; any other style passes
	 * through unchanged.
	 */
	@Override
	protected int getDetailOverridesResId() {
		// use the pinned variant of the unpinned detail styles
		int detailOverridesResId = super.getDetailOverridesResId();
		if (detailOverridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
			return R.style.DetailOverrides_PinnedWithBackgroundImage;
		return detailOverridesResId == R.style.DetailOverrides_UnpinnedNoImage
				? R.style.DetailOverrides_PinnedNoImage : detailOverridesResId;
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_main);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}

	@Override
	protected boolean isParentReachable() {
		return parentHelper.isReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
		return this.getResources().getStringArray(
				R.array.activity_000_classes);
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
		MenuItem options_menu_item;

		// since captions setting only makes sense if there are captions,
		// then remove the menu item entirely if the settings turns it off
		// completely
		if (menu != null) {
			if (!captionsEnabled)
				menu.removeItem(R.id.captions);

			// remove the wallpaper option if it's disabled
			if (!wallpaperEnabled)
				menu.removeItem(R.id.set_as_wallpaper);
		}

		// The share item is added in code rather than from the menu resource, and only when
		// sharing is on.
		if (shareEnabled) {
			// create the share menu item
			options_menu_item = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);

			if(options_menu_item != null) {
				options_menu_item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				options_menu_item.setIcon(R.drawable.ic_share_black_24dp);
			}
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.share:
			startActivity(createShareIntent(viewPager.getCurrentItem()));
			return true;
		case R.id.captions:
			captionState = !captionState;

			// if they enabled it, make sure to refresh the current page,
			// otherwise it won't show until they swipe again
			int itemIndex = viewPager.getCurrentItem();
			// The visible page gets the second flag true; the other live pages below get false.
			refreshPage(itemIndex, captionState, true);

			// refresh all the other pages so that they start with the right caption state as well
			for(int index = 0; index < pagerAdapter.getCount(); index++) {
				// Only pages the adapter has instantiated and that are still referenced can be
				// updated here. Pages built later pick up captionState in getItem.
				WeakReference<Fragment> ref = pagerAdapter.pageReferences.get(index);
				Fragment fragment = ref != null ? ref.get() : null;

				PhotoViewerFragment photoFragment = (PhotoViewerFragment) fragment;

				if(index != itemIndex && photoFragment != null)
					photoFragment.setCaptionVisible(captionState, false);
			}

			return true;
		case R.id.set_as_wallpaper:
			// checkStoragePermission itself continues to setAsWallpaper once the permission is
			// held or granted.
			checkStoragePermission();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// Entries are told apart by group id (1 wallpaper, 3 share) because every item id is 0.
		// onContextItemSelected matches on these same groups.
		super.onCreateContextMenu(menu, v, menuInfo);

		// create menu contents
		menu.setHeaderTitle(R.string.photo_context_menu_title);

		// add wallpaper option if target device supports it
		if (wallpaperEnabled)
			menu.add(1, 0, 0,
					getResources().getString(R.string.photo_context_menu_wallpaper));

		// add the share option
		if (shareEnabled)
			menu.add(3, 0, 0,
					getResources().getString(R.string.photo_context_menu_share));
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// get the index position
		int currentPosition = viewPager.getCurrentItem();
		if (currentPosition != -1) {
			switch (item.getGroupId()) {
			// 1 is the wallpaper option
			case 1:
				if (wallpaperEnabled) {
					checkStoragePermission();
				}
				break;
			// 2 is the captions option
			case 2:
				// Group 2 is never added by onCreateContextMenu, so this case is consumed without
				// action.
				break;
			// 3 is the share option
			case 3:
				if (shareEnabled) {
					Intent shareIntent = createShareIntent(currentPosition);
					if (shareIntent != null)
						startActivity(shareIntent);
				}
				break;
			default:
				return super.onContextItemSelected(item);
			}
			return true;
		} else {
			return super.onContextItemSelected(item);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(outState != null)
			// save whether or not the caption text is shown
			outState.putBoolean("CaptionState", captionState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// get the last state of whether the captions were displayed
		if (savedInstanceState != null)
			captionState = savedInstanceState.getBoolean("CaptionState", captionsEnabled);

		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Returns the asset-relative path for a page, or an empty string when position is outside the
	 * files array. Callers check for the empty string before opening it.
	 */
	private String getPhotoPath(int position) {
		String[] filenames = getResources().getStringArray(
				R.array.Gallery135418_photo_files);
		// For example, position 3 with 3 files falls outside and gives the empty string.
		return position >= 0 && position < filenames.length
				&& filenames[position] != ""
				? "Gallery135418/gallery_768199_650813_135418/" + filenames[position]
				: "";
	}

	/**
	 * Fires for any wallpaper change on the device; wallpaperPending limits the toast to changes
	 * this screen started.
	 */
	private final class WallpaperResultReceiver extends BroadcastReceiver {

		@Override
		public final void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully,
						Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// unregister the wallpaper receiver so it does not leak
		unregisterReceiver(wallpaperReceiver);
	}

	/**
	 * Builds one PhotoViewerFragment per entry of the files array. Titles and captions are indexed
	 * the same way, so both arrays must be at least as long as the files array.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * Weak references let the activity reach live page fragments for caption updates without
		 * keeping destroyed pages in memory.
		 */
		Map<Integer, WeakReference<Fragment>> pageReferences = new HashMap<>();

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final Fragment getItem(int index) {

			Resources res = getResources();
			if (res != null) {
				String[] photo_files = res
						.getStringArray(R.array.Gallery135418_photo_files);
				String[] photo_titles = res
						.getStringArray(R.array.Gallery135418_photo_titles);
				String[] photo_captions = res
						.getStringArray(R.array.Gallery135418_photo_captions);

				if (photo_files != null && photo_titles != null
						&& photo_captions != null) {
					// build the page with the path to the photo, the title
					// of the photo, and the caption
					// which is shown over it
					return PhotoViewerFragment.newInstance(
							"Gallery135418/gallery_768199_650813_135418/" + photo_files[index],
							photo_titles[index], photo_captions[index],
							captionState, photoSettings);
				} else {
					return null;
				}
			} else {
				return null;
			}
		}

		@Override
		public final int getCount() {
			Resources res = getResources();
			// The page count comes only from the files array.
			return res.getStringArray(R.array.Gallery135418_photo_files).length;
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			// super returns the existing fragment when the page is already added, so this also
			// runs for live pages. The old reference is cleared before it is replaced.
			Object object = super.instantiateItem(container, position);
			if(object != null) {
				// Every page comes from getItem, which only builds PhotoViewerFragment.
				PhotoViewerFragment fragment = (PhotoViewerFragment)object;
				WeakReference<Fragment> ref = pageReferences.get(position);
				if (ref != null) {
					ref.clear();
				}
				pageReferences.put(position, new WeakReference<Fragment>(fragment));
			}
			return object;
		}
		
		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			// The reference is cleared but the map entry stays, so later lookups get null from
			// ref.get().
			super.destroyItem(container, position, object);
			
			WeakReference<Fragment> ref = pageReferences.get(position);
			
			if(ref != null)
				ref.clear();
		}
		
	}

	/**
	 * Ends in setAsWallpaper, either at once when the permission is already held or from
	 * onRequestPermissionsResult after a grant. Request code 2 ties both request paths to that
	 * callback.
	 */
	private void checkStoragePermission() {
		permissionRequestCode = 2;
		
		if (ContextCompat.checkSelfPermission(
				this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
			// When a rationale is due, the request is made only after the user accepts the
			// explanation dialog; declining does nothing.
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				final String message = getString(R.string.file_save_permission_request);
				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(DialogInterface dialog,
											  int which) {
						switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								ActivityCompat
										.requestPermissions(
												Gallery135418_Content.this,
												new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
												permissionRequestCode);
								break;

							case DialogInterface.BUTTON_NEGATIVE:
								break;
						}
					}
				};

				AlertDialog dialog = new AlertDialog.Builder(this)
						.setMessage(message).setPositiveButton(android.R.string.ok, listener)
						.setNegativeButton(android.R.string.cancel, listener).create();
				dialog.show();
			} else {
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						permissionRequestCode);
			}
		} else {
			// Storage permission granted
			setAsWallpaper(viewPager.getCurrentItem());
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {

		switch (requestCode) {
		case 2:
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				setAsWallpaper(viewPager.getCurrentItem());
			}
			break;

		default:
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
		}
	}

	/**
	 * Out-of-range indexes are ignored, so callers may pass position + 1 on the last page.
	 */
	private void refreshPage(int index, boolean forceCaption, boolean forceAll) {
		if (index >= 0 && index < pagerAdapter.getCount()) {
			// instantiateItem hands back the already created fragment for a live page, so this
			// fetches the page rather than building a new one.
			PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter
					.instantiateItem(viewPager, index);
			if (fragment != null)
				fragment.setCaptionVisible(forceCaption, forceAll);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Below API 9 without a device chooser, the asset stream goes straight to WallpaperManager.
	 * Otherwise the photo is copied to public Pictures, found or registered in the media store,
	 * and offered through an ACTION_ATTACH_DATA chooser. When no chooser activity exists, it falls
	 * back to a direct set.
	 */
	private void setAsWallpaper(int index) {

		// only do the following if we know we support it
		if (wallpaperEnabled) {

			// on API 8 or earlier without a device specific chooser,
			// manually apply the stream to the wallpaper
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD
					&& !WallpaperFallback.hasCustomChooser()) {
				final String photoPath = getPhotoPath(index);

				// verify that there is actually a wallpaper
				if (photoPath != "") {

					// attempt to set the wallpaper directly
					try {
						// Set before writing so the broadcast caused by setStream finds it true.
						// It is reset on failure so a later unrelated change shows no toast.
						wallpaperPending = true;

						InputStream stream = getResources().getAssets().open(
								photoPath);
						WallpaperManager.getInstance(this).setStream(stream);
						stream.close();

						getActivityTitleForAnalytics();
					} catch (IOException ioe) {
						wallpaperPending = false;
						Toast.makeText(this,
								R.string.failed_to_set_wallpaper,
								Toast.LENGTH_LONG).show();
					}
				}
				// The older path always ends here, whether or not a wallpaper was written.
				return;
			}

			if (wallpaperEnabled) {
				final String photoPath = getPhotoPath(index);

				// verify that there is actually a wallpaper
				if (photoPath != "") {
					// copy the photo to the public pictures folder
					Uri fileUri = copyAssetToPictures(index, wallpaperEnabled);
					File file = new File(fileUri.getPath());
					String absolutePath = file.getAbsolutePath();

					// find the media store entry of the copied file, or add one
					Cursor cursor = getContentResolver().query(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ",
							new String[]{absolutePath}, null);
					Uri contentProviderPath;
					// An existing row for the same path is reused. Otherwise a row is inserted
					// only if the copy exists on disk; a failed copy shows the failure toast.
					if (cursor != null && cursor.moveToFirst()) {
						int id = cursor.getInt(cursor.getColumnIndex("_id"));
						contentProviderPath = Uri.withAppendedPath(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
					} else if (file.exists()) {
						ContentValues values = new ContentValues();
						values.put("_data", absolutePath);
						contentProviderPath = getContentResolver().insert(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
					} else {
						contentProviderPath = null;
						Toast.makeText(this, R.string.failed_to_set_wallpaper,
								Toast.LENGTH_LONG).show();
					}
					if (cursor != null) {
						cursor.close();
					}

					// Without a content uri no chooser is shown.
					if(contentProviderPath != null) {
						// set that as the data for an intent
						Intent setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
						setAsIntent
								.setDataAndType(contentProviderPath, "image/*");

						setAsIntent.putExtra("mimeType", "image/*");
						setAsIntent
								.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
										| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
						Intent runIntent = Intent
								.createChooser(
										setAsIntent,
										getString(R.string.set_as_chooser_title));

						runIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						getActivityTitleForAnalytics();

						try {
							// attempt to start the dialog now
							startActivity(runIntent);
						} catch (ActivityNotFoundException e) {
							// When WallpaperFallback is enabled it takes over; the direct set
							// below runs only otherwise.
							if (WallpaperFallback.isEnabled()) {
								WallpaperFallback.run(this);
								return;
							}

							// no chooser available, set the wallpaper directly
							try {
								if (photoPath != "") {
									try {
										wallpaperPending = true;

										InputStream stream = getResources().getAssets().open(
												photoPath);
										WallpaperManager.getInstance(this).setStream(stream);
										stream.close();

										getActivityTitleForAnalytics();
									} catch (IOException ioe) {
										wallpaperPending = false;
										Toast.makeText(this, R.string.failed_to_set_wallpaper,
												Toast.LENGTH_LONG).show();
									}
								}
							} catch (NullPointerException npe) {
								// the data for our image is not defined, do nothing
							}
						}
					}
				}
			}
		}
	}

	private Intent createShareIntent(int index) {
		if (shareEnabled) {
			Intent shareIntent = null;

			// only do the following if we know we support it
			if (shareEnabled) {
				// actually build the share intent here
				shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/jpeg");

				// obtain current selected photopath
				final String photoPath = getPhotoPath(index);

				// try to set the data path
				if (photoPath != "") {
					// attach the photo uri of filename to share
					shareIntent.putExtra(Intent.EXTRA_STREAM,
							Uri.parse("content://"
									+ com.mivorio.dev650813.app768199.provider.FileAssetProvider.class
											.getCanonicalName() + "/"
									+ photoPath));
				} else {
					shareIntent = null;
				}
			}

			// if we managed to build the intent, wrap it in a chooser
			if (shareIntent != null) {
				return Intent.createChooser(shareIntent,
						getString(R.string.share_using));
			}
		}
		return null;
	}
    
    private Uri copyAssetToPictures(int index, boolean wallpaper) {
        final String photoPath = getPhotoPath(index);
        
        File destFile = null;
        
        if (photoPath != "") {
            Uri photoUri = Uri.parse(photoPath);
            if (photoUri != null) {
                // build the name and extension of the new file
                String fileName = photoUri.getLastPathSegment();
                // The extension keeps its dot, e.g. "photo.jpg" gives ".jpg".
                String fileExtension = fileName.substring(fileName.lastIndexOf("."));
                if (wallpaper) {
                    if (fileName != null && !"".equals(fileName)) {
                        fileExtension = fileName.substring(fileName.lastIndexOf("."));
                        // For wallpapers the base name becomes "wallpaper" while the asset's
                        // extension is kept.
                        fileName = "wallpaper";
                    } else {
                        fileName = "wallpaper";
                        fileExtension = ".jpg";
                    }
                } else if (fileName == null || "".equals(fileName)) {
                    fileName = "image";
                    fileExtension = ".jpg";
                }

                File directory;
            
                // in android 2.2+, we can get the public pictures directory
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    directory = new File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Wanna One Wallpapers HD");
                } else {
                    // the public pictures directory does not exist in 2.1 and earlier,
                    // so build the path under the sdcard
                    directory = new File(
                    		Environment.getExternalStorageDirectory()
                                + File.separator + "Pictures"
                                + File.separator + "Wanna One Wallpapers HD");
                }
            
                // verify that we have a valid directory / set of directories
                if (!directory.exists()) {
                    directory.mkdirs();
                }
            
                String filePath = directory.getAbsolutePath();

                // generate a future uri to the new file to return
                if (filePath != null) {
                	filePath = buildUniqueFileUrl(filePath, fileName, fileExtension);
                }

                Uri fileUrl;
                if (filePath != null) {
                	fileUrl = Uri.parse(filePath);
                	if (fileUrl != null) {
                		destFile = new File(fileUrl.getPath());
                	}
                } else {
                	fileUrl = null;
                }

                // now that we have a path to write to, we're ready to actually
                // copy the data
                if(destFile != null) {
		            try {
	                    // openFd needs the asset stored uncompressed in the APK. A compressed
	                    // asset throws here, the copy is skipped, and the uri is still returned.
	                    copyStream(getResources()
	                                    .getAssets().openFd(photoPath),
	                            destFile);
	                    
	        			// tell the media scanner about it
            			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUrl));
	                } catch (IOException e) {
	                    e.printStackTrace();
	                }
                }
            
                // return the file location either way
                return fileUrl;
            }
        }
        
        return null;
    }
    
    private static String buildUniqueFileUrl(String filePath, String fileName,
                                             String fileExtension) {
        String fullName = fileName + fileExtension;
        
        // add a number to the name until we have a unique filename
        int run = 1;
        File testDest = new File(filePath, fullName);
        while (testDest.exists()) {
            fullName = fileName + run + fileExtension;
            testDest = new File(filePath, fullName);
            // build a new name to test the uniqueness of
            run++;
        }
        
        return "file://" + filePath + File.separator + fullName;
    }
	
	/**
	 * Logs and rethrows any IOException. The finally block closes input before output, so a
	 * failing input close skips the output close.
	 */
	private static void copyStream(AssetFileDescriptor srcFile, File destFile)
			throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			// set up our input and output streams
			in = new BufferedInputStream(srcFile.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(destFile));

			// copy the file
			byte[] buf = new byte[8192];
			int len;
			// Copies in 8 KB chunks until read returns -1.
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				// now that we've copied it, close out our streams
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}
	
	// a new page was selected, refresh it with the current caption state
	@Override
	public final void onPageSelected(int position) {
		viewPager.activeItem = null;

		refreshPage(position, captionState, false);
	}
	
	// respond to movement along the pager, refresh pages near the static page
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		refreshPage(position, captionState, false);
		refreshPage(position + 1, captionState, false);
	}
}
