/*
 * Reads an image stream fully into memory, measures it with a bounds-only pass, then decodes it at
 * the smallest power-of-two sample size that fits. decode takes its limits as arguments and never
 * reads the static fields.
 */
package com.mivorio.dev732456.app905836;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Decodes photos scaled down by a power of two until they fit the limits; 0 or less is no limit. */
public class BitmapDecoder {
    /**
     * Mutable shared limits, 0 by default; hasMaxSize needs both above 0, whereas decode lets
     * either limit act alone.
     */
    public static int maxWidth = 0;
    public static int maxHeight = 0;

    public static boolean hasMaxSize() {
        return maxWidth > 0 && maxHeight > 0;
    }

    public static int getMaxWidth() {
        return maxWidth;
    }

    public static int getMaxHeight() {
        return maxHeight;
    }

    /** Returns null where the stream holds no image that can be decoded. */
    public static Bitmap decode(InputStream in, int maxWidth, int maxHeight) throws IOException {
        // Buffered because BitmapFactory must read the data twice, once for bounds and once for
        // pixels.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        byte[] data = bytes.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // Each step halves by integer division: a 64-pixel side with limit 40 goes 64 > 40, then
        // 32, so sampleSize is 2; a limit of 10 runs on to 8 with sampleSize 8.
        while ((maxWidth > 0 && options.outWidth / sampleSize > maxWidth)
                || (maxHeight > 0 && options.outHeight / sampleSize > maxHeight)) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
