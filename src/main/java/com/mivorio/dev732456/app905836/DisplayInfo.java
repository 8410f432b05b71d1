/*
 * Gives a size limit for bitmaps from the display metrics alone.
 */
package com.mivorio.dev732456.app905836;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DisplayInfo {
    /** The display's larger side in pixels, or 0 where it is unknown. */
    public static int getMaxBitmapSize() {
        // Resources.getSystem() needs no Context; on a 1080 by 1920 screen the result is 1920 in
        // either orientation.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }
}
