package android.app.wallpaper;

/** Placeholder for an SDK 36 class that Robolectric's wallpaper shadow names; SDK 35 has none. */
public final class WallpaperDescription {}
