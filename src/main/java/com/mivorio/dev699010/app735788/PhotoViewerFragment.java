package com.mivorio.dev699010.app735788;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the viewer: the photo, and its title and caption in a panel at the bottom.
 */
public class PhotoViewerFragment extends Fragment {
	private String assetPath;
	private String title;
	private String caption;
	private boolean captionVisible;
	private DisplayOptions displayOptions;
	private SlidingPanel captionPanel;

	public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
			boolean captionVisible, DisplayOptions displayOptions) {
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		fragment.assetPath = assetPath;
		fragment.title = title;
		fragment.caption = caption;
		fragment.captionVisible = captionVisible;
		fragment.displayOptions = displayOptions;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.photo_page, container, false);
		((TextView) view.findViewById(R.id.title)).setText(title);
		((TextView) view.findViewById(R.id.caption)).setText(caption);
		ImageView photo = (ImageView) view.findViewById(R.id.photo);
		// The tag names the asset the view waits for; a late drawable is set only while the tag
		// still names it.
		photo.setTag(assetPath);
		BitmapDrawable drawable = displayOptions.imageLoader.loadImage(assetPath, new ImageViewTarget(photo, assetPath));
		if (drawable != null) {
			photo.setImageDrawable(drawable);
			// A cache hit is set at once, and clearing the tag marks the view as no longer
			// waiting.
			photo.setTag(null);
		}
		captionPanel = (SlidingPanel) view.findViewById(R.id.caption_panel);
		// Unanimated at creation, so pages built off screen start already in place.
		captionPanel.setOpen(captionVisible, false);
		// A long press on the page opens the viewer's context menu.
		registerForContextMenu(view);
		return view;
	}

	/**
	 * Shows or hides the caption; animate slides it, for the page in view.
	 */
	public void setCaptionVisible(boolean visible, boolean animate) {
		captionVisible = visible;
		// Before onCreateView the value is only stored, and applied when the panel is built.
		if (captionPanel != null) {
			captionPanel.setOpen(visible, animate);
		}
	}
}
