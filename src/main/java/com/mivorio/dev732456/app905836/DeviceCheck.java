/*
 * Reports whether the running platform's SDK level is below API 5 (ECLAIR).
 */
package com.mivorio.dev732456.app905836;

import android.os.Build;

public class DeviceCheck {
    /** A platform without WallpaperManager (before API 5) bars the app from setting a wallpaper. */
    public static boolean isRestricted() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR;
    }
}
