package handlers;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.dalnetra.fffwallpapers.activities.DetailsActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.ads.InterstitialManager;
import toast.ToastHelper;

/**
 * Writes each received bitmap as a JPEG into the "FF Wallpapers" folder at the root of external
 * storage.
 */
public final class WallpaperSaver implements Target {
    public final DetailsActivity activity;

    public WallpaperSaver(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        try {
            String path = Environment.getExternalStorageDirectory().toString();
            File directory = new File(path + "/FF Wallpapers");

            if (!directory.exists()) {
                directory.mkdirs();
            }

            // The time stamp has one-second resolution, so two saves within the same second get
            // the same name and the later one overwrites the file.
            String name = "Wallpaper " + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date()) + ".jpg";
            File file = new File(directory, name);
            FileOutputStream outputStream = new FileOutputStream(file);
            // Quality 90 on the 0 to 100 JPEG scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);

            ToastHelper.makeText(activity, "Wallpaper saved to " + file, 1).show();
            InterstitialManager.maybeShowInterstitial(activity);

            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            // A failure only prints a stack trace, and the user sees no message.
            e.printStackTrace();
        }
    }
}
