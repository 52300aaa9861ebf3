/*
 * Covers the full-image screen and the list adapter of app.download. The adapter hands the tapped
 * position to the screen through the static WallpaperAdapter.selectedPosition, and the intent
 * carries no extra. The tests check the drawable shown, the wallpaper set through
 * WallpaperManager's shadow, and the JPEG written into MediaStore. They also check the denial path
 * through Dexter's own activity.
 */
package com.dalnetra.fffwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.fffwallpapers.op.FullimageActivity;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.download.WallpaperAdapter;

@RunWith(ProviderInstallingTestRunner.class)
public class FullimageActivityTest {

    /** Opens the screen as ImageClickListener does: the position in WallpaperAdapter.selectedPosition. */
    private static FullimageActivity open(int position) {
        // Set before the activity is built, because the screen picks its image from this field
        // when it is created.
        WallpaperAdapter.selectedPosition = position;
        return Robolectric.buildActivity(FullimageActivity.class).setup().get();
    }

    private static int shownResource(ImageView view) {
        // The shadow records which resource id the drawable was decoded from, so tests can compare
        // it against R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String latestFancyToastText() {
        // The app's custom toasts carry their text in their own view, so the text is read from the
        // R.id.toast_text view inside it.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    private static Cursor savedImages(Activity activity) {
        // Queries the primary external images collection for display names only; the caller must
        // close the cursor.
        return activity.getContentResolver().query(
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                new String[] {MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null);
    }

    @Test
    public void showsTheWallpaperOfThePositionWithAnUpArrow() {
        // Pairs of list position and expected drawable, covering the first entry, a middle one and
        // position 170, the last of the 171 entries.
        int[][] expected = {{0, R.drawable.s67}, {7, R.drawable.s2}, {170, R.drawable.s164}};
        for (int[] positionAndWallpaper : expected) {
            FullimageActivity screen = open(positionAndWallpaper[0]);
            assertEquals(positionAndWallpaper[1], shownResource(screen.fullImageView));
            assertTrue((screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        }
    }

    @Test
    public void setsTheShownWallpaperOnTheLockOrHomeScreen() {
        FullimageActivity screen = open(12);
        Bitmap shown = ((BitmapDrawable) screen.fullImageView.getDrawable()).getBitmap();
        WallpaperManager wallpapers = WallpaperManager.getInstance(screen);

        screen.lockButton.performClick();
        // The same Bitmap instance shown on screen must become the lock wallpaper, and the system
        // wallpaper must stay unset.
        assertSame(shown, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper Set To Lock Screen", latestFancyToastText());

        screen.homeButton.performClick();
        assertSame(shown, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper Set To Home Screen", latestFancyToastText());
    }

    @Test
    public void downloadWithBothPermissionsSavesAJpegThroughMediaStore() {
        FullimageActivity screen = open(30);
        shadowOf(screen.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Taken before the click so the millisecond timestamp in the saved name can be bounded
        // from below.
        long before = System.currentTimeMillis();
        screen.downloadButton.performClick();
        assertEquals("Download Completed", latestFancyToastText());
        try (Cursor saved = savedImages(screen)) {
            assertEquals(1, saved.getCount());
            saved.moveToFirst();
            String name = saved.getString(0);
            // The name is all digits followed by ".jpg"; dropping the 4-character extension leaves
            // the timestamp to compare.
            assertTrue(name, name.matches("\\d+\\.jpg"));
            assertTrue(Long.parseLong(name.substring(0, name.length() - 4)) >= before);
        }
    }

    @Test
    public void downloadWithAPermissionDeniedAsksForThemAndSavesNothing() {
        FullimageActivity screen = open(30);
        // Only write is granted, so Dexter must start its own activity to ask for read.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.downloadButton.performClick();
        Intent request = shadowOf(screen.getApplication()).getNextStartedActivity();
        // Dexter's request activity is built from the captured intent and fed a denial, as the
        // system would deliver it.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, request).setup().get();
        dexter.onRequestPermissionsResult(42, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please Allow All Permissions", ShadowToast.getTextOfLatestToast());
        try (Cursor saved = savedImages(screen)) {
            assertFalse(saved.moveToFirst());
        }
    }

    @Test
    public void listShows171WallpapersAndATapOpensTheFullImage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // Hosted in a bare activity so the adapter is tested apart from any app screen.
        WallpaperAdapter adapter = new WallpaperAdapter(host);
        list.setAdapter(adapter);
        assertEquals(171, adapter.getItemCount());

        RecyclerView.ViewHolder item = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(item, 40);
        assertEquals(R.drawable.s136, shownResource(item.itemView.findViewById(R.id.item_image)));
        item.itemView.performClick();
        // The click stores the position statically and starts the screen with an intent that needs
        // no extra to show the same drawable.
        assertEquals(40, WallpaperAdapter.selectedPosition);
        Intent full = shadowOf(host).getNextStartedActivity();
        assertEquals(FullimageActivity.class.getName(), full.getComponent().getClassName());
        FullimageActivity screen = Robolectric.buildActivity(FullimageActivity.class, full).setup().get();
        assertEquals(R.drawable.s136, shownResource(screen.fullImageView));
    }
}
