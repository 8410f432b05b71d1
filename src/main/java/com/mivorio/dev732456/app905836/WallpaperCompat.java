/*
 * Gathers the SDK-level checks and the system-picker launch used when setting a wallpaper.
 */
package com.mivorio.dev732456.app905836;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

public class WallpaperCompat {
    /** The set-as flow copies the photo into the public Pictures folder, which API 8 brought. */
    public static boolean isSetAsSupported() {
        // FROYO is API 8, so this is false on API 7 and below.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    /** The system's wallpaper picker, with live wallpapers beside the photos, came with API 7. */
    public static boolean hasFallback() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1;
    }

    /**
     * Starts whatever activity handles ACTION_SET_WALLPAPER, which is the system wallpaper picker
     * in the tests.
     */
    public static void openFallback(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
