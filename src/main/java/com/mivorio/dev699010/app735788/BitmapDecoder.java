/*
 * Decodes a bitmap from a stream at reduced resolution in two passes. A bounds-only pass reads the
 * image size, and calculateInSampleSize picks a power-of-two step for the requested size, capped
 * by limits that fall back to 2048 when the static fields are not positive. The stream is then
 * rewound and decoded with that step.
 */
package com.mivorio.dev699010.app735788;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapDecoder {
    static int maxHeight;
    static int maxWidth;

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int sample = 1;
        int maxWidth = getMaxWidth();
        int maxHeight = getMaxHeight();

        if(reqWidth > maxWidth) {
            reqWidth = maxWidth;
        }
        if(reqHeight > maxHeight) {
            reqHeight = maxHeight;
        }

        // Doubles until both dimensions fit. Example: for a 5000x3000 image and a 1000x1000
        // request, sample 4 still leaves width 1250, so the result is 8 (625x375).
        while(height / sample > reqHeight || width / sample > reqWidth) {
            sample *= 2;
        }
        return sample;
    }

    public static int getMaxHeight() {
        return maxHeight > 0 ? maxHeight : 2048;
    }

    public static int getMaxWidth() {
        return maxWidth > 0 ? maxWidth : 2048;
    }

    public static boolean hasMaxSize() {
        return maxWidth > 0 && maxHeight > 0;
    }

    public static Bitmap decodeSampled(InputStream inputStream, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        try {
            // The second decode must start at the image's first byte, so the stream has to support
            // reset to that point. If reset throws an IOException, it is ignored and decoding
            // reads from wherever the stream stands.
            inputStream.reset();
        }
        catch (IOException e) {
        }
        return BitmapFactory.decodeStream(inputStream, null, options);
    }
}
