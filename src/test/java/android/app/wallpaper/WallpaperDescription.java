package android.app.wallpaper;

/**
 * Test-only: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in a method
 * signature, so WallpaperManager cannot load on SDK 35 without it. Nothing calls it.
 */
public final class WallpaperDescription {
}
