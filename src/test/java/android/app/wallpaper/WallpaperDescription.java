package android.app.wallpaper;

/**
 * Host stand-in: Robolectric 4.18.1's WallpaperManager shadow names this API 36 class, which the
 * API 35 android-all jar lacks, so WallpaperManager can't load without it. Nothing uses it.
 */
public final class WallpaperDescription {
}
