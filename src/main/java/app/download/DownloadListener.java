/*
 * Saves the picture shown in the full-image screen to the device's shared image collection once a
 * multiple-permission check reports on its request. When every permission is granted, a new media
 * row is inserted, the view's bitmap is written into it as a JPEG, and a success toast follows.
 * Any other report only shows a short prompt to allow permissions. The held activity supplies both
 * the content resolver and the image view.
 */
package app.download;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.dalnetra.fffwallpapers.op.FullimageActivity;

import app.toast.FancyToast;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;

public final class DownloadListener implements MultiplePermissionsListener {
    public final FullimageActivity activity;

    public DownloadListener(FullimageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        // A partial grant counts as a refusal and falls through to the prompt in the else branch.
        if (multiplePermissionsReport.areAllPermissionsGranted()){
            ContentResolver resolver = activity.getContentResolver();
            Uri imageCollection;
            // From Android 10 (Q) the primary external volume is named explicitly, and older
            // versions use the fixed external content URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imageCollection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

            } else {
                imageCollection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }

            ContentValues contentValues = new ContentValues();
            // The name is the current epoch milliseconds plus ".jpg", so a clock reading of 12345
            // gives "12345.jpg".
            contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
            contentValues.put(MediaStore.Video.Media.MIME_TYPE, "image/jpeg");
            // This insert sits outside the try. A null URI is still reported through
            // requireNonNull below, which throws inside the try and leads to the failure toast.
            Uri uri = resolver.insert(imageCollection, contentValues);

            try {
                // This expects the full image view to hold a BitmapDrawable. Any exception while
                // writing is printed, and the user is told that the download failed.
                BitmapDrawable drawable = (BitmapDrawable) activity.fullImageView.getDrawable();
                Bitmap thumb = drawable.getBitmap();
                OutputStream stream = resolver.openOutputStream(Objects.requireNonNull(uri));
                // Quality 100 is the highest JPEG setting. compress reports an encoding failure by
                // returning false, which the check below turns into an exception.
                boolean written = thumb.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                // The stream is flushed and closed before the result is checked, so a failed write
                // still releases the stream.
                Objects.requireNonNull(stream).flush();
                stream.close();
                if (!written) {
                    throw new IOException("The bitmap could not be written as a JPEG");
                }
                // Shown only when the write succeeded.
                FancyToast.makeToast(activity, "Download Completed").show();

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, "Download Failed", Toast.LENGTH_SHORT).show();
            }

        }else {
            // Nothing is inserted or written on this path.
            Toast.makeText(activity, "Please Allow All Permissions", Toast.LENGTH_SHORT).show();

        }
    }


    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) { }
}
