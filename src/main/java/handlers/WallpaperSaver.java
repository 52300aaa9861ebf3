/*
 * Acts as a Picasso target that writes the loaded bitmap as a JPEG into a folder on external
 * storage, named with the current time to the second. On success it shows a toast with the file
 * path and then calls the interstitial manager, which decides whether to show an ad. Any exception
 * instead prints a stack trace and shows a failure toast. The prepare and failure callbacks do
 * nothing.
 */
package handlers;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.Toast;

import com.dalnetra.fffwallpapers.activities.DetailsActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.ads.InterstitialManager;
import toast.ToastHelper;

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

            // mkdirs also creates any missing parent folders of the target directory.
            if (!directory.exists()) {
                directory.mkdirs();
            }

            String name = "Wallpaper " + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date()) + ".jpg";
            File file = new File(directory, name);
            FileOutputStream outputStream = new FileOutputStream(file);
            // Quality 90 is on the JPEG scale of 0 to 100. compress signals failure by returning
            // false, so the flag is checked after the stream is closed and then turned into an
            // exception that the shared catch handles.
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);

            outputStream.flush();
            outputStream.close();
            if (!written) {
                throw new IOException("The bitmap could not be written as a JPEG");
            }

            ToastHelper.makeText(activity, "Wallpaper saved to " + file, Toast.LENGTH_LONG).show();
            InterstitialManager.maybeShowInterstitial(activity);
        } catch (Exception e) {
            // A failure prints a stack trace and tells the user that nothing was saved.
            e.printStackTrace();
            ToastHelper.makeText(activity, "Wallpaper could not be saved", Toast.LENGTH_LONG).show();
        }
    }
}
