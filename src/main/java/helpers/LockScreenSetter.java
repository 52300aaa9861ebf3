/*
 * Wraps one WallpaperManager call. The null visible-crop hint uses the whole bitmap, and the true
 * flag lets the wallpaper be backed up.
 */
package helpers;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import java.io.IOException;

public final class LockScreenSetter {
    /** Sets the bitmap as the lock-screen wallpaper only (API 24 and later). */
    public static void apply(WallpaperManager wallpaperManager, Bitmap bitmap) throws IOException {
        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
    }
}
