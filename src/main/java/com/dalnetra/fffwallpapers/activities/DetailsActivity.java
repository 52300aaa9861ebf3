/*
 * Shows a swipeable pager of the wallpapers listed in WallpaperAdapter.wallpaperIds, opened at the
 * page index passed in the launching intent, and lets the user save the current one to the gallery
 * or set it as a wallpaper. onCreate builds one Glide-loaded ImageView per wallpaper id, and the
 * button handlers read the shared currentPosition to pick either the resource id or the
 * already-loaded page bitmap. Swipe and back-press counts are kept in this activity's private
 * preferences file and decide when an interstitial is shown. Clearing that file in either path
 * resets both counters together.
 */
package com.dalnetra.fffwallpapers.activities;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import adapters.ImagePagerAdapter;
import adapters.WallpaperAdapter;

import admob.BannerAdRequest;

import app.ads.AppRedirectAdListener;
import app.ads.InterstitialManager;
import app.ads.InterstitialRetryListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cocosw.bottomsheet.BottomSheet;
import com.karumi.dexter.Dexter;
import com.squareup.picasso.Picasso;
import com.dalnetra.fffwallpapers.R;

import handlers.StoragePermissionListener;
import handlers.WallpaperSaver;

import helpers.FileNameBuilder;
import helpers.HomeScreenSetter;
import helpers.LockScreenSetter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import toast.ToastHelper;

public class DetailsActivity extends Activity{
    public ViewPager viewPager;
    public ImageView saveButton;
    public ImageView applyButton;
    public ImageView backButton;
    /**
     * Set once from the intent in onCreate; page swipes update only currentPosition, not this.
     */
    public static int currentId;
    /**
     * Index of the visible page, shared by the save and apply handlers and sent back to
     * MainActivity as "val".
     */
    public int currentPosition=0;
    /**
     * Holds one ImageView per wallpaper id, in the same order, so a page index also indexes
     * wallpaperIds.
     */
    public ArrayList imageViews;
    /**
     * Written by the apply button and read later by the bottom sheet listener.
     */
    public Bitmap selectedBitmap;
    /**
     * Picasso keeps only a weak reference to a Target, so this field keeps the saver reachable
     * until the load completes.
     */
    public WallpaperSaver wallpaperTarget;
    /**
     * Reassigned on every loop pass in onCreate, so afterwards it holds the last page's view.
     */
    public ImageView tempImageView;
    /**
     * Writes the bitmap as a JPEG at quality 100 into a folder under Pictures. On Q and later it
     * goes through MediaStore, and a null insert result throws NullPointerException. Before Q it
     * writes a file directly into the public Pictures directory. The toast and interstitial run
     * after the stream is closed, and a failed compression throws IOException.
     */
    public static void saveBitmapToGallery(DetailsActivity activity, Bitmap bitmap, String filename) throws IOException {
        OutputStream fos;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = activity.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH,  Environment.DIRECTORY_PICTURES + File.separator + "FF Wallpapers");
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            fos = resolver.openOutputStream(Objects.requireNonNull(imageUri));
        } else {
            String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + File.separator
                    + "FF Wallpapers").toString();
            // Only this branch appends .jpg; the MediaStore branch uses the name exactly as
            // passed.
            File image = new File(imagesDir, filename + ".jpg");
            fos = new FileOutputStream(image);
        }

        boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        // Closing before checking the result means a false return from compress still releases the
        // stream.
        Objects.requireNonNull(fos).close();
        if (!written) {
            throw new IOException("The bitmap could not be written as a JPEG");
        }
        ToastHelper.create(activity, "Wallpaper saved in Pictures/FF Wallpapers", Toast.LENGTH_LONG)
                .show();

        InterstitialManager.maybeShowInterstitial(activity);
    }
    @Override
    public final void onBackPressed() {

        // This editor is taken before the increment and is only used to clear the file, which also
        // wipes the "co" swipe counter.
        SharedPreferences.Editor editor=getPreferences(MODE_PRIVATE).edit();
        // apply updates the in-memory values at once, so the read on the next line already sees
        // the incremented count.
        getPreferences(MODE_PRIVATE).edit().putInt("counterr",getPreferences(MODE_PRIVATE).getInt("counterr",0)+1).apply();
        int counterr=getPreferences(MODE_PRIVATE).getInt("counterr",0);

        Log.i("counterSlide"," "+counterr);

        Intent i=new Intent(DetailsActivity.this,MainActivity.class);
        i.putExtra("val",currentPosition);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Trace: first back press stores 1 and second stores 2, both go straight to MainActivity;
        // the third stores 3 and takes the else branch.
        if(counterr<3) {

            startActivity(i);
            finishAffinity();
        }

        else{
            if(InterstitialManager.interstitialAd.isReady())
            {
                // When the ad is shown, MainActivity is not started here; navigation is left to
                // AppRedirectAdListener.
                InterstitialManager.interstitialAd.showAd();
                InterstitialManager.interstitialAd.setListener(new AppRedirectAdListener(this));
            }
           else {
                startActivity(i);
                finishAffinity();
            }
            // Runs whether or not the ad was ready, so "counterr" restarts from 0 after every
            // third press.
            editor.clear();
            editor.apply();
        }


        }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("ViewPager");

        setContentView(R.layout.activity_details);
        // Loading starts here so an interstitial may be ready by the time a swipe or back press
        // asks for one.
        InterstitialManager.loadInterstitial(this);
        // The banner is kept in a static field, which onDestroy clears.
        InterstitialManager.adMobBanner=findViewById(R.id.adView);
        BannerAdRequest adRequest=new BannerAdRequest(new BannerAdRequest.Builder());
        InterstitialManager.adMobBanner.loadAd(adRequest);

        // getExtras must not be null; "id" is a page index into wallpaperIds, and a missing key
        // yields 0.
        currentId=currentPosition=getIntent().getExtras().getInt("id");

        imageViews = new ArrayList();
        saveButton=findViewById(R.id.btn_save);
        applyButton=findViewById(R.id.btn_apply);
        backButton=findViewById(R.id.btnBack);
        ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Please wait...");
        try {

            for (int i = 0; i < WallpaperAdapter.wallpaperIds.size(); i++) {
                tempImageView = new ImageView(this);
                // Each page is center-cropped and given 16px rounded corners.
                RequestOptions options=new RequestOptions()
                .transform(new MultiTransformation<>(new CenterCrop(),new RoundedCorners(16)));

                RequestManager requestManager = Glide.with(this);
                Object wallpaperId = WallpaperAdapter.wallpaperIds.get(i);
                requestManager.load(wallpaperId).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate().apply(options).into(tempImageView);
                imageViews.add(tempImageView);

            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(imageViews);

        viewPager = findViewById(R.id.view_pager);

        // Leaves 15 pixels between neighbouring pages while swiping.
        viewPager.setPageMargin(15);

        viewPager.setAdapter(imagePagerAdapter);

        // Must follow setAdapter, since the pager can only move to a position once it has pages.
        viewPager.setCurrentItem(currentPosition);
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public final void onPageScrollStateChanged(int state) {

            }

            @Override
            public final void onPageSelected(int i) {

                // Keeps the save and apply buttons aimed at the page now on screen.
                currentPosition=i;
                SharedPreferences.Editor editor=getPreferences(MODE_PRIVATE).edit();

                    getPreferences(MODE_PRIVATE).edit().putInt("co",getPreferences(MODE_PRIVATE).getInt("co",0)+1).apply();
                    // Trace: the sixth page change brings "co" to 6, so an ad is tried and the
                    // whole preferences file is cleared, restarting the count at 0 even when no ad
                    // was ready.
                    if(getPreferences(MODE_PRIVATE).getInt("co",0)>=6) {
                        if(InterstitialManager.interstitialAd.isReady())
                        {
                            InterstitialManager.interstitialAd.showAd();
                            InterstitialManager.interstitialAd.setListener(new InterstitialRetryListener());

                        }
                        editor.clear();
                        editor.apply();

                    }

            }
        };
        // Registered after setCurrentItem, so the jump to the starting page is not counted as a
        // swipe.
        viewPager.addOnPageChangeListener(pageChangeListener);

        int resourceId = (Integer) WallpaperAdapter.wallpaperIds.get(currentPosition);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Entries of wallpaperIds must be Integer drawable ids for this cast and
                    // decode to work.
                    Bitmap originalBitmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), (Integer) WallpaperAdapter.wallpaperIds.get(currentPosition));

                    String dateStr = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
                    // The seconds-resolution timestamp makes each name differ from one save to the
                    // next.
                    String filename = FileNameBuilder.build("Wall ", dateStr, ".jpg");

                    try {
                        saveBitmapToGallery(DetailsActivity.this, originalBitmap, filename);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastHelper.create(DetailsActivity.this, "Wallpaper could not be saved", Toast.LENGTH_LONG).show();
                    }

                } else {
                    DetailsActivity activity = DetailsActivity.this;
                    // Only before Q is the storage permission checked; StoragePermissionListener
                    // handles the result.
                    Dexter.withContext(activity).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(
                            new StoragePermissionListener(activity)).check();
                    int resourceId = (Integer) WallpaperAdapter.wallpaperIds.get(currentPosition);

                    wallpaperTarget = new WallpaperSaver(activity);
                    Picasso picasso = Picasso.get();
                    // Resource id 0 is never a valid resource, so the load is refused instead of
                    // handing Picasso an invalid id.
                    if (resourceId == 0) {
                        throw new IllegalArgumentException("Resource ID must not be zero.");
                    }
                    WallpaperSaver target = activity.wallpaperTarget;
                    if (target == null) {
                        throw new IllegalArgumentException("Target must not be null.");
                    }
                    // The bitmap arrives asynchronously in WallpaperSaver, which does the writing.
                    picasso.load(resourceId).into(target);
                }


            }
        });
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The current page's image must already hold a BitmapDrawable. Until it does, the
                // tap does nothing.
                Drawable pageDrawable = ((ImageView)imageViews.get(currentPosition)).getDrawable();
                if (!(pageDrawable instanceof BitmapDrawable)) {
                    return;
                }
                BitmapDrawable tempBitmap = (BitmapDrawable) pageDrawable;
                // Taken from the page's loaded drawable, so the cropped, rounded version is what
                // gets set, not the original resource.
                selectedBitmap = tempBitmap.getBitmap();
                BottomSheet.Builder builder = new BottomSheet.Builder(DetailsActivity.this, R.style.BottomSheet_Dialog_Dark);
                builder.title("Set wallpaper on");
                // The menu item ids in this resource are the values the listener's switch matches.
                builder.sheet(R.menu.bottom_menu);
                builder.listener(new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // Below API 24, every choice falls back to setBitmap. Any id not handled
                        // here, or a failed set, returns without the success toast or interstitial.
                        switch(which){
                            case R.id.menu_both:
                                try {
                                    WallpaperManager instance = WallpaperManager.getInstance(DetailsActivity.this);
                                    // setBitmap with no flags applies to both the home and lock
                                    // screen.
                                    instance.setBitmap(selectedBitmap);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ToastHelper.create(DetailsActivity.this, "Wallpaper could not be set", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                break;
                            case R.id.menu_lock:
                                try {
                                    WallpaperManager instance = WallpaperManager.getInstance(DetailsActivity.this);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        LockScreenSetter.apply(instance, selectedBitmap);
                                    } else {
                                        instance.setBitmap(selectedBitmap);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ToastHelper.create(DetailsActivity.this, "Wallpaper could not be set", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                break;
                            case R.id.menu_screen:
                                try {
                                    WallpaperManager instance = WallpaperManager.getInstance(DetailsActivity.this);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        HomeScreenSetter.apply(instance, selectedBitmap);
                                    } else {
                                        instance.setBitmap(selectedBitmap);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ToastHelper.create(DetailsActivity.this, "Wallpaper could not be set", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                break;
                            default:return;
                        }
                        // Reached only through a case's break after a set that did not throw.
                        ToastHelper.create(DetailsActivity.this, "Wallpaper successfully set", Toast.LENGTH_LONG).show();
                        InterstitialManager.maybeShowInterstitial(DetailsActivity.this);
                    }
                });
                builder.show();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Routes the on-screen button through the same counter and ad logic as the system
                // back key.
                onBackPressed();
            }
        });


    }

    @Override
    public final void onDestroy() {
        // Drops the static reference to this activity's banner view so it does not outlive the
        // activity.
        InterstitialManager.adMobBanner = null;
        super.onDestroy();
    }
}
