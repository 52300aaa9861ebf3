/*
 * Routes clicks by a fixed index given at construction. Only index 2 acts: it runs Dexter's check
 * for both storage permissions with a DownloadListener bound to the activity. Every other index
 * does nothing.
 */
package listener;

import android.Manifest;
import android.view.View;

import com.dalnetra.fffwallpapers.op.FullimageActivity;
import com.karumi.dexter.Dexter;

import app.download.DownloadListener;

/**
 * Click handler of FullimageActivity's buttons, told apart by index. Index 2 is the download
 * button: it asks for the storage permissions and hands the report to DownloadListener.
 */
public final class IndexedClickListener implements View.OnClickListener {

    public final int index;
    public final FullimageActivity activity;

    public IndexedClickListener(int index, FullimageActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (index == 2) {
            // check() only starts the request; its outcome reaches DownloadListener, not this
            // class.
            Dexter.withContext(activity)
                    .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new DownloadListener(activity))
                    .check();
        }
    }
}
