package com.mivorio.dev699010.app735788;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Sets the loaded drawable only if the view still carries this tag, ignoring case; a soft
 * reference lets the view be collected.
 */
public final class ImageViewTarget implements DrawableLoader.Callback {
    private final String tag;
    private final SoftReference<ImageView> imageRef;

    public ImageViewTarget(ImageView imageview, String s) {
        imageRef = new SoftReference<>(imageview);
        tag = s;
    }

    @Override
    public final void onDrawableLoaded(BitmapDrawable bitmapdrawable) {
        ImageView imageview = imageRef.get();
        if(imageview != null) {
            Object viewTag = imageview.getTag();
            if(viewTag != null && (viewTag instanceof String)) {
                if(((String) viewTag).equalsIgnoreCase(tag)) {
                    imageview.setImageDrawable(bitmapdrawable);
                    // Clearing the tag stops a later callback from replacing the image.
                    imageview.setTag(null);
                }
            }
        }
    }
}
