/*
 * Opens the full-image screen for one wallpaper tile. Each listener is bound to an adapter and a
 * position, and a click passes that position through shared static adapter state before starting
 * the activity.
 */
package app.download;

import android.content.Intent;
import android.view.View;

import com.dalnetra.fffwallpapers.op.FullimageActivity;

public final class ImageClickListener implements View.OnClickListener {

    public final WallpaperAdapter owner;
    public final int position;

    @Override
    public void onClick(View v) {
        // The clicked position goes into the static WallpaperAdapter.selectedPosition. The intent
        // itself carries no extras.
        WallpaperAdapter.selectedPosition = position;
        final Intent intent = new Intent(owner.context, FullimageActivity.class);
        owner.context.startActivity(intent);
    }

    public ImageClickListener(WallpaperAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
