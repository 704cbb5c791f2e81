/*
 * Delivers a loaded drawable to an ImageView only while the view still carries the same String
 * tag, compared ignoring case. The view is held by a SoftReference, so the garbage collector may
 * clear it; a cleared reference skips the update. Clearing the tag after setting means a later
 * result carrying the same tag is ignored.
 */
package com.mivorio.dev699010.app735788;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewTarget implements DrawableLoader.Callback {
    private final String tag;
    private final SoftReference<ImageView> imageRef;

    public ImageViewTarget(ImageView imageView, String tag) {
        imageRef = new SoftReference<>(imageView);
        this.tag = tag;
    }

    @Override
    public final void onDrawableLoaded(BitmapDrawable drawable) {
        ImageView imageView = imageRef.get();
        if(imageView != null) {
            Object viewTag = imageView.getTag();
            if(viewTag != null && (viewTag instanceof String)) {
                if(((String) viewTag).equalsIgnoreCase(tag)) {
                    imageView.setImageDrawable(drawable);
                    imageView.setTag(null);
                }
            }
        }
    }
}
