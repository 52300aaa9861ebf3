/*
 * Tests the three-column grid and the swipeable details screen built on adapters.WallpaperAdapter.
 * A tap opens DetailsActivity at its position, swipes and back presses count toward an
 * interstitial, and apply offers a bottom sheet of wallpaper targets. Save writes through
 * MediaStore, or on Android 9 goes through Dexter's permission check and Picasso to a file. Image
 * loaders decode off the main thread, so helpers poll the main looper with short real sleeps.
 * SDK-dependent paths are reached by rewriting Build.VERSION.SDK_INT for one block.
 */
package com.dalnetra.fffwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.dalnetra.fffwallpapers.activities.DetailsActivity;
import com.dalnetra.fffwallpapers.activities.FirstActivity;
import com.dalnetra.fffwallpapers.activities.MainActivity;
import com.dalnetra.fffwallpapers.adapters.GridForRecyclerView;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import adapters.WallpaperAdapter;
import app.ads.InterstitialManager;

@RunWith(ProviderInstallingTestRunner.class)
public class GridAndDetailsTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity openGrid() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the details screen as the grid does: a tap on grid item {@code position}. */
    private static DetailsActivity openDetails(int position) {
        // Setting the static DetailsActivity.currentId first makes the grid scroll that position
        // into view, as the first test checks for 150. This keeps findViewHolderForAdapterPosition
        // from returning null for far items.
        DetailsActivity.currentId = position;
        MainActivity main = openGrid();
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The intent the grid started is replayed into a fresh DetailsActivity, so its extras are
        // exactly what the adapter put.
        Intent details = shadowOf(main).getNextStartedActivity();
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, details).setup().get();
        idle();
        return activity;
    }

    /** Glide decodes on its own threads: let the main looper run until the page holds its bitmap. */
    private static BitmapDrawable awaitPage(DetailsActivity details, int page) throws InterruptedException {
        ImageView view = (ImageView) details.imageViews.get(page);
        // Up to 500 rounds of 20 ms looper time plus 10 ms of real sleep, roughly 5 s of real
        // waiting, before the drawable is returned as it stands.
        for (int i = 0; i < 500 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        return (BitmapDrawable) view.getDrawable();
    }

    private static SharedPreferences detailsPreferences(DetailsActivity details) {
        // getPreferences(0) opens the activity's own private preference file, where the swipe
        // counter "co" is kept.
        return details.getPreferences(0);
    }

    @Test
    public void gridListsEveryWallpaperInThreeColumnsAndGoesBackHome() {
        DetailsActivity.currentId = 150;
        MainActivity main = openGrid();
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = grid.getAdapter();
        // This grid holds 163 ids, unlike the 171 of the app.download list.
        assertEquals(163, adapter.getItemCount());
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        assertEquals(3, layout.getSpanCount());
        // Each position is bound with a fresh holder, so every resource id is checked and not only
        // the visible ones.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, 0);
            adapter.bindViewHolder(holder, position);
            ImageView image = holder.itemView.findViewById(R.id.item_image);
            assertEquals(main.wallpaperIds.get(position),
                    shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        assertEquals(R.drawable.s18, main.wallpaperIds.get(0));
        // Because currentId was 150 before creation, that item must lie in the visible range.
        assertTrue(layout.findFirstVisibleItemPosition() <= 150 && 150 <= layout.findLastVisibleItemPosition());

        main.findViewById(R.id.btnBack).performClick();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), home.getComponent().getClassName());
        // The home intent must carry FLAG_ACTIVITY_CLEAR_TASK, and the grid must also finish
        // itself.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(main.isFinishing());
    }

    @Test
    public void tapOpensDetailsAtThatWallpaperAndEveryPageGetsItsBitmap() throws InterruptedException {
        DetailsActivity details = openDetails(4);
        assertEquals(4, details.getIntent().getIntExtra("id", -1));
        assertEquals(4, details.viewPager.getCurrentItem());
        assertEquals(163, details.viewPager.getAdapter().getCount());
        // Every page is selected without smooth scrolling so that each ImageView is asked to load
        // its bitmap.
        for (int page = 0; page < 163; page++) {
            details.viewPager.setCurrentItem(page, false);
            assertNotNull("page " + page, awaitPage(details, page).getBitmap());
        }
    }

    @Test
    public void everySixthSwipeShowsTheInterstitial() {
        DetailsActivity details = openDetails(0);
        for (int page = 1; page <= 5; page++) {
            details.viewPager.setCurrentItem(page);
            // Each swipe bumps "co" by one, so pages 1 to 5 leave it at 1 to 5.
            assertEquals(page, detailsPreferences(details).getInt("co", 0));
        }
        assertTrue(InterstitialManager.interstitialAd.isReady());
        // The sixth swipe shows the loaded interstitial and removes the "co" key, restarting the
        // count.
        details.viewPager.setCurrentItem(6);
        assertEquals(6, details.currentPosition);
        assertFalse(InterstitialManager.interstitialAd.isReady());
        assertFalse(detailsPreferences(details).contains("co"));
        idle();
        // it reloads after it hides
        assertTrue(InterstitialManager.interstitialAd.isReady());
    }

    @Test
    public void saveWritesTheWallpaperToPicturesThroughMediaStore() {
        DetailsActivity details = openDetails(2);
        details.findViewById(R.id.btn_save).performClick();
        assertEquals("Wallpaper saved in Pictures/FF Wallpapers", ShadowToast.getTextOfLatestToast());
        // Save also bumps the same "clickCount" in "MyPrefs" that InterstitialManager paces its
        // ads on.
        assertEquals(1, details.getSharedPreferences("MyPrefs", 0).getInt("clickCount", 0));
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (android.database.Cursor saved = details.getContentResolver().query(images,
                new String[] {MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.RELATIVE_PATH}, null, null, null)) {
            assertTrue(saved.moveToFirst());
            // The name is "Wall " plus a dash-separated timestamp from year to second, then
            // ".jpg", saved under Pictures/FF Wallpapers.
            assertTrue(saved.getString(0), saved.getString(0).matches("Wall \\d{4}-\\d{2}-\\d{2}-\\d{2}-\\d{2}-\\d{2}\\.jpg"));
            assertTrue(saved.getString(1).startsWith("Pictures/FF Wallpapers"));
        }
    }

    @Test
    public void applySetsTheWallpaperWhereTheSheetSays() throws InterruptedException {
        DetailsActivity details = openDetails(3);
        // The bitmap is awaited first because apply opens no sheet while the page has no drawable,
        // as the next test shows.
        Bitmap shown = awaitPage(details, 3).getBitmap();
        WallpaperManager wallpapers = WallpaperManager.getInstance(details);

        chooseInSheet(details, "Lock screen");
        assertSame(shown, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper successfully set", ShadowToast.getTextOfLatestToast());

        chooseInSheet(details, "Home screen");
        assertSame(shown, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // Resetting clears the bitmaps set so far, so the combined choice must itself set both the
        // system and lock wallpapers.
        org.robolectric.shadows.ShadowWallpaperManager.reset();
        chooseInSheet(details, "Home and lock screen");
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));
        // Each of the three choices shows exactly one toast.
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void applyBeforeThePageHasLoadedOpensNoSheet() {
        DetailsActivity details = openDetails(3);
        ((ImageView) details.imageViews.get(3)).setImageDrawable(null);
        details.findViewById(R.id.btn_apply).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static void assertOpensGridAt(DetailsActivity details, int position) {
        Intent grid = shadowOf(details).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals(position, grid.getIntExtra("val", -1));
    }

    @Test
    public void backReturnsToTheGridWithAnAdOnEveryThirdPress() {
        DetailsActivity details = openDetails(7);
        // Back and the back button each return to the grid at the current position in the "val"
        // extra, and details finishes.
        details.onBackPressed();
        assertOpensGridAt(details, 7);
        assertTrue(details.isFinishing());
        details.findViewById(R.id.btnBack).performClick();
        assertOpensGridAt(details, 7);

        // 3rd press: the AppLovin ad shows, and the grid opens when it hides
        details.onBackPressed();
        // On the third press no intent is started until the interstitial hides.
        assertNull(shadowOf(details).getNextStartedActivity());
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // the count starts again; with no ad ready the 3rd press opens the grid at once
        details.onBackPressed();
        assertOpensGridAt(details, 7);
        details.onBackPressed();
        assertOpensGridAt(details, 7);
        // A new unloaded interstitial makes the next third press skip the ad and open the grid at
        // once.
        InterstitialManager.interstitialAd = new MaxInterstitialAd(details.getString(R.string.applovin_interstitial), details);
        details.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    /** Picasso hands the bitmap over on its own threads and batches on the looper's clock. */
    private static File awaitSavedFile() throws InterruptedException {
        String prefix = "Wallpaper saved to ";
        // Polls up to 200 rounds of 50 ms looper time plus 10 ms of real sleep, until the latest
        // toast starts with the save message.
        for (int i = 0; i < 200 && !String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(prefix); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith(prefix));
        // The text after the prefix is the absolute path of the written file.
        return new File(toast.substring(prefix.length()));
    }

    /** Runs the steps with Build.VERSION.SDK_INT at 28 (Android 9), then restores it. */
    private static void onAndroid9(ThrowingRunnable steps) throws Throwable {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static final field, so ReflectionHelpers rewrites it. The finally block
        // restores it even when an assertion throws, so later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            steps.run();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void saveOnAndroid9WithStorageGrantedWritesTheFileThroughPicasso() throws Throwable {
        DetailsActivity details = openDetails(5);
        onAndroid9(() -> {
            shadowOf(details.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            details.findViewById(R.id.btn_save).performClick();
            // On Android 9 the legacy path asks for write permission and confirms the grant with a
            // toast before Picasso writes the file.
            assertEquals("Storage permissions is granted!", ShadowToast.getTextOfLatestToast());
            File saved = awaitSavedFile();
            // The file must land in an "FF Wallpapers" folder directly under external storage,
            // named "Wallpaper " plus a timestamp, and must not be empty.
            assertEquals(new File(Environment.getExternalStorageDirectory(), "FF Wallpapers"), saved.getParentFile());
            assertTrue(saved.getName(), saved.getName().matches("Wallpaper \\d{4}-\\d{2}-\\d{2}-\\d{2}-\\d{2}-\\d{2}\\.jpg"));
            assertTrue(saved.length() > 0);
            assertEquals(1, details.getSharedPreferences("MyPrefs", 0).getInt("clickCount", 0));
        });
    }

    @Test
    public void saveOnAndroid9WithStorageDeniedOffersTheAppSettings() throws Throwable {
        DetailsActivity details = openDetails(5);
        onAndroid9(() -> {
            AlertDialog dialog = saveAndDeny(details);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertFalse(dialog.isShowing());
            // The positive button starts the app-details settings screen for a result, aimed at
            // this package through a package: Uri.
            Intent settings = shadowOf(details).getNextStartedActivityForResult().intent;
            assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
            assertEquals(Uri.fromParts("package", "com.dalnetra.fffwallpapers", null), settings.getData());
            // the load does not wait for the answer
            awaitSavedFile();

            dialog = saveAndDeny(details);
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle();
            assertFalse(dialog.isShowing());
            awaitSavedFile();
        });
    }

    private static AlertDialog saveAndDeny(DetailsActivity details) {
        details.findViewById(R.id.btn_save).performClick();
        Intent request = shadowOf(details.getApplication()).getNextStartedActivity();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, request).setup().get();
        // Only the write permission is asked for and denied here; the denial must raise the "Need
        // Permissions" dialog.
        dexter.onRequestPermissionsResult(42, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // AlertDialog exposes no getter for its title, so the title view is found by AppCompat's
        // alertTitle id.
        assertEquals("Need Permissions", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        return dialog;
    }

    @Test
    public void gridNumbersLayoutAnimationCellsFromTheLastItemBackwards() {
        MainActivity main = openGrid();
        GridForRecyclerView grid = main.findViewById(R.id.recyclerView);
        View child = grid.getChildAt(0);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(10, 10);
        // Cells are numbered from the last item: index 8 of 9 is the last cell, expected at column
        // 2, row 2 of a 3 by 3 grid.
        grid.attachLayoutAnimationParameters(child, params, 8, 9);
        GridLayoutAnimationController.AnimationParameters cell =
                (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;
        assertEquals(9, cell.count);
        assertEquals(3, cell.columnsCount);
        assertEquals(3, cell.rowsCount);
        assertEquals(2, cell.column);
        assertEquals(2, cell.row);
        grid.attachLayoutAnimationParameters(child, params, 4, 9);
        // A second call must reuse the same parameters object; index 4 of 9 is the centre cell,
        // row 1, column 1.
        assertSame(cell, params.layoutAnimationParameters);
        assertEquals(1, cell.column);
        assertEquals(1, cell.row);
        // a partial last row counts as a row
        grid.attachLayoutAnimationParameters(child, params, 0, 10);
        assertEquals(4, cell.rowsCount);
        assertEquals(2, cell.column);
        assertEquals(0, cell.row);

        // With a non-grid layout manager, only plain animation parameters carrying the index are
        // expected.
        grid.setLayoutManager(new LinearLayoutManager(main));
        ViewGroup.LayoutParams listParams = new ViewGroup.LayoutParams(10, 10);
        grid.attachLayoutAnimationParameters(child, listParams, 4, 9);
        assertFalse(listParams.layoutAnimationParameters instanceof GridLayoutAnimationController.AnimationParameters);
        assertEquals(4, listParams.layoutAnimationParameters.index);
    }

    private static void chooseInSheet(DetailsActivity details, String title) {
        details.findViewById(R.id.btn_apply).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Sheet items sit in the bottom-sheet library's grid view. The one whose MenuItem title
        // matches is clicked through the adapter so that the sheet's item listener runs.
        GridView items = sheet.findViewById(com.cocosw.bottomsheet.R.id.bottom_sheet_gridview);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (title.equals(((MenuItem) items.getAdapter().getItem(i)).getTitle().toString())) {
                items.performItemClick(items.getAdapter().getView(i, null, items), i, items.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no " + title + " in the sheet");
    }
}
