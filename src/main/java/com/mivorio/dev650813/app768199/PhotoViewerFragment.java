package com.mivorio.dev650813.app768199;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * One page of the gallery: a photo from the assets with its title and caption over it.
 */
public class PhotoViewerFragment extends Fragment {
	private static final String ARG_PATH = "path";
	private static final String ARG_TITLE = "title";
	private static final String ARG_CAPTION = "caption";
	/**
	 * Kept in the arguments, so the state survives when the page is recreated.
	 */
	private static final String ARG_CAPTION_VISIBLE = "captionVisible";

	private ImageCache photoSettings;
	private View captionView;

	public static PhotoViewerFragment newInstance(String path, String title, String caption,
			boolean captionVisible, ImageCache photoSettings) {
		Bundle args = new Bundle();
		args.putString(ARG_PATH, path);
		args.putString(ARG_TITLE, title);
		args.putString(ARG_CAPTION, caption);
		args.putBoolean(ARG_CAPTION_VISIBLE, captionVisible);
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		fragment.setArguments(args);
		fragment.photoSettings = photoSettings;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.photo_page, container, false);
		Bundle args = getArguments();
		((TextView) view.findViewById(R.id.photo_title)).setText(args.getString(ARG_TITLE));
		((TextView) view.findViewById(R.id.photo_caption)).setText(args.getString(ARG_CAPTION));
		captionView = view.findViewById(R.id.photo_text);
		setCaptionVisible(args.getBoolean(ARG_CAPTION_VISIBLE), true);

		// a recreated page has lost its settings, but they are shared by every page
		if (photoSettings == null)
			photoSettings = ImageCache.getInstance(getContext());
		ImageView photo = view.findViewById(R.id.photo);
		Glide.with(this).load("file:///android_asset/" + args.getString(ARG_PATH))
				.override(photoSettings.maxWidth, photoSettings.maxHeight)
				.into(photo);
		// a long press on the photo opens the screen's context menu
		registerForContextMenu(photo);
		return view;
	}

	/**
	 * Shows or hides the title and caption. The pager calls this on every scroll step, so an
	 * unchanged state is skipped unless force asks for the view to be set again.
	 */
	public void setCaptionVisible(boolean visible, boolean force) {
		Bundle args = getArguments();
		if (!force && args.getBoolean(ARG_CAPTION_VISIBLE) == visible)
			return;
		args.putBoolean(ARG_CAPTION_VISIBLE, visible);
		if (captionView != null)
			captionView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
