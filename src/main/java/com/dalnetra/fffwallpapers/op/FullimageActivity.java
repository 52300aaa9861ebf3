/*
 * Shows one wallpaper full screen and lets the user apply it. onCreate reads the list position
 * held in the static WallpaperAdapter.selectedPosition, maps it through a switch to a drawable in
 * the image view, and wires three buttons. The lock and home buttons both call the static
 * setWallpaper, which takes the bitmap back out of that same image view, so the picture applied is
 * whatever the switch displayed. setWallpaper stores the wallpaper manager and bitmap in the
 * activity's public fields before using them, and reports the outcome with a toast.
 */
package com.dalnetra.fffwallpapers.op;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.dalnetra.fffwallpapers.R;

import app.download.WallpaperAdapter;
import app.toast.FancyToast;

import helpers.HomeScreenSetter;
import helpers.LockScreenSetter;

import listener.IndexedClickListener;

/**
 * Activity whose public fields are written by onCreate and by setWallpaper. The static
 * setWallpaper reaches them through the activity it is given, not through this.
 */
public class FullimageActivity extends AppCompatActivity {

    /**
     * Taken from the image view's drawable on each setWallpaper call. It holds nothing until the
     * first lock or home press, and every later press overwrites it.
     */
    public Bitmap bitmap;
    /**
     * Set from the application context on each setWallpaper call rather than in onCreate, so it
     * stays null until a lock or home button has been pressed.
     */
    public WallpaperManager wallpaperManager;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Found in onCreate. fullImageView is both the display and the source of the bitmap that
     * setWallpaper applies, so anything that changes its drawable also changes what gets set.
     */
    public ImageView fullImageView, lockButton, homeButton, downloadButton;

    /**
     * Silences lint's WrongThread check for this method only. It has no effect at run time.
     */
    @SuppressLint("WrongThread")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The superclass call must come first, since AppCompatActivity prepares its window and
        // action bar support there, and getSupportActionBar below depends on that.
        super.onCreate(savedInstanceState);
        // Inflates the layout. findViewById below returns null for these ids until this has run,
        // so it must stay ahead of them. getSupportActionBar returns null when the theme supplies
        // no action bar, and the result is used without a check, so this activity needs a theme
        // that has one.
        setContentView(R.layout.activity_fullimage);

        // turn on the home-as-up option of the action bar
        ActionBar actionBar = getSupportActionBar();
        // The current options are read first so the update below changes only DISPLAY_HOME_AS_UP.
        int displayOptions = actionBar.getDisplayOptions();
        // DISPLAY_HOME_AS_UP (4) is cleared and then set again while every other display flag is
        // kept. & binds tighter than |, so options 8 become (8 & ~4) | 4 = 12, and options 4 stay 4.
        actionBar.setDisplayOptions(displayOptions & ~ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_HOME_AS_UP);

        // Each lookup relies on the id existing in activity_fullimage. A missing id leaves the
        // field null, and its first use below throws.
        fullImageView = findViewById(R.id.fullimage);
        lockButton = findViewById(R.id.lockbtn);
        homeButton = findViewById(R.id.homebtn);
        downloadButton = findViewById(R.id.download_img);

        // show the wallpaper picked in the list
        switch (WallpaperAdapter.selectedPosition) {
            // The position is read only when onCreate runs. Positions 0 through 170 each have a
            // case. Any other value, negatives included, lands on default, which changes nothing,
            // so the view keeps whatever image the layout gave it. Several positions share a
            // drawable: 0 and 71 both show s67.
            case 0:
                fullImageView.setImageResource(R.drawable.s67);
                break;
            case 1:
                fullImageView.setImageResource(R.drawable.s1);
                break;
            // Case 2 has no break of its own. After setting s35 it drops into default, whose break
            // ends the switch, so position 2 shows s35 and nothing else runs.
            case 2:
                fullImageView.setImageResource(R.drawable.s35);
            // Placing default in the middle does not affect matching. Java picks a case by its
            // value, so 3 through 170 still reach their own cases, and only values with no case at
            // all come here.
            default:
                break;
            case 3:
                fullImageView.setImageResource(R.drawable.s86);
                break;
            case 4:
                fullImageView.setImageResource(R.drawable.s65);
                break;
            // Positions 5 and 6 both show s45, the same drawable as position 49.
            case 5:
                fullImageView.setImageResource(R.drawable.s45);
                break;
            case 6:
                fullImageView.setImageResource(R.drawable.s45);
                break;
            // From 7 up to 24, the drawable number is five below the position. For example, 7 maps
            // to s2 and 24 maps to s19.
            case 7:
                fullImageView.setImageResource(R.drawable.s2);
                break;
            case 8:
                fullImageView.setImageResource(R.drawable.s3);
                break;
            case 9:
                fullImageView.setImageResource(R.drawable.s4);
                break;
            case 10:
                fullImageView.setImageResource(R.drawable.s5);
                break;
            case 11:
                fullImageView.setImageResource(R.drawable.s6);
                break;
            case 12:
                fullImageView.setImageResource(R.drawable.s7);
                break;
            case 13:
                fullImageView.setImageResource(R.drawable.s8);
                break;
            case 14:
                fullImageView.setImageResource(R.drawable.s9);
                break;
            case 15:
                fullImageView.setImageResource(R.drawable.s10);
                break;
            case 16:
                fullImageView.setImageResource(R.drawable.s11);
                break;
            case 17:
                fullImageView.setImageResource(R.drawable.s12);
                break;
            case 18:
                fullImageView.setImageResource(R.drawable.s13);
                break;
            case 19:
                fullImageView.setImageResource(R.drawable.s14);
                break;
            case 20:
                fullImageView.setImageResource(R.drawable.s15);
                break;
            case 21:
                fullImageView.setImageResource(R.drawable.s16);
                break;
            case 22:
                fullImageView.setImageResource(R.drawable.s17);
                break;
            case 23:
                fullImageView.setImageResource(R.drawable.s18);
                break;
            case 24:
                fullImageView.setImageResource(R.drawable.s19);
                break;
            // Position 25 leaves that run and shows s121, the same drawable as position 127.
            case 25:
                fullImageView.setImageResource(R.drawable.s121);
                break;
            // From 26 to 76, the drawable number is four below the position, so 26 maps to s22 and
            // 76 maps to s72. Position 40 is the only exception in that range.
            case 26:
                fullImageView.setImageResource(R.drawable.s22);
                break;
            case 27:
                fullImageView.setImageResource(R.drawable.s23);
                break;
            case 28:
                fullImageView.setImageResource(R.drawable.s24);
                break;
            case 29:
                fullImageView.setImageResource(R.drawable.s25);
                break;
            case 30:
                fullImageView.setImageResource(R.drawable.s26);
                break;
            case 31:
                fullImageView.setImageResource(R.drawable.s27);
                break;
            case 32:
                fullImageView.setImageResource(R.drawable.s28);
                break;
            case 33:
                fullImageView.setImageResource(R.drawable.s29);
                break;
            case 34:
                fullImageView.setImageResource(R.drawable.s30);
                break;
            case 35:
                fullImageView.setImageResource(R.drawable.s31);
                break;
            case 36:
                fullImageView.setImageResource(R.drawable.s32);
                break;
            case 37:
                fullImageView.setImageResource(R.drawable.s33);
                break;
            case 38:
                fullImageView.setImageResource(R.drawable.s34);
                break;
            case 39:
                fullImageView.setImageResource(R.drawable.s35);
                break;
            // Position 40 shows s136 instead of the s36 the surrounding run would give. Position
            // 142 shows the same drawable.
            case 40:
                fullImageView.setImageResource(R.drawable.s136);
                break;
            case 41:
                fullImageView.setImageResource(R.drawable.s37);
                break;
            case 42:
                fullImageView.setImageResource(R.drawable.s38);
                break;
            case 43:
                fullImageView.setImageResource(R.drawable.s39);
                break;
            case 44:
                fullImageView.setImageResource(R.drawable.s40);
                break;
            case 45:
                fullImageView.setImageResource(R.drawable.s41);
                break;
            case 46:
                fullImageView.setImageResource(R.drawable.s42);
                break;
            case 47:
                fullImageView.setImageResource(R.drawable.s43);
                break;
            case 48:
                fullImageView.setImageResource(R.drawable.s44);
                break;
            case 49:
                fullImageView.setImageResource(R.drawable.s45);
                break;
            case 50:
                fullImageView.setImageResource(R.drawable.s46);
                break;
            case 51:
                fullImageView.setImageResource(R.drawable.s47);
                break;
            case 52:
                fullImageView.setImageResource(R.drawable.s48);
                break;
            case 53:
                fullImageView.setImageResource(R.drawable.s49);
                break;
            case 54:
                fullImageView.setImageResource(R.drawable.s50);
                break;
            case 55:
                fullImageView.setImageResource(R.drawable.s51);
                break;
            case 56:
                fullImageView.setImageResource(R.drawable.s52);
                break;
            case 57:
                fullImageView.setImageResource(R.drawable.s53);
                break;
            case 58:
                fullImageView.setImageResource(R.drawable.s54);
                break;
            case 59:
                fullImageView.setImageResource(R.drawable.s55);
                break;
            case 60:
                fullImageView.setImageResource(R.drawable.s56);
                break;
            case 61:
                fullImageView.setImageResource(R.drawable.s57);
                break;
            case 62:
                fullImageView.setImageResource(R.drawable.s58);
                break;
            case 63:
                fullImageView.setImageResource(R.drawable.s59);
                break;
            case 64:
                fullImageView.setImageResource(R.drawable.s60);
                break;
            case 65:
                fullImageView.setImageResource(R.drawable.s61);
                break;
            case 66:
                fullImageView.setImageResource(R.drawable.s62);
                break;
            case 67:
                fullImageView.setImageResource(R.drawable.s63);
                break;
            case 68:
                fullImageView.setImageResource(R.drawable.s64);
                break;
            case 69:
                fullImageView.setImageResource(R.drawable.s65);
                break;
            case 70:
                fullImageView.setImageResource(R.drawable.s66);
                break;
            case 71:
                fullImageView.setImageResource(R.drawable.s67);
                break;
            case 72:
                fullImageView.setImageResource(R.drawable.s68);
                break;
            case 73:
                fullImageView.setImageResource(R.drawable.s69);
                break;
            case 74:
                fullImageView.setImageResource(R.drawable.s70);
                break;
            case 75:
                fullImageView.setImageResource(R.drawable.s71);
                break;
            case 76:
                fullImageView.setImageResource(R.drawable.s72);
                break;
            // Positions 77 and 78 show s99 and s100, the same drawables as positions 105 and 106.
            case 77:
                fullImageView.setImageResource(R.drawable.s99);
                break;
            case 78:
                fullImageView.setImageResource(R.drawable.s100);
                break;
            // From 79 through 170, each position maps to the drawable six below it. For example,
            // 79 maps to s73, 105 to s99 and 170 to s164.
            case 79:
                fullImageView.setImageResource(R.drawable.s73);
                break;
            case 80:
                fullImageView.setImageResource(R.drawable.s74);
                break;
            case 81:
                fullImageView.setImageResource(R.drawable.s75);
                break;
            case 82:
                fullImageView.setImageResource(R.drawable.s76);
                break;
            case 83:
                fullImageView.setImageResource(R.drawable.s77);
                break;
            case 84:
                fullImageView.setImageResource(R.drawable.s78);
                break;
            case 85:
                fullImageView.setImageResource(R.drawable.s79);
                break;
            case 86:
                fullImageView.setImageResource(R.drawable.s80);
                break;
            case 87:
                fullImageView.setImageResource(R.drawable.s81);
                break;
            case 88:
                fullImageView.setImageResource(R.drawable.s82);
                break;
            case 89:
                fullImageView.setImageResource(R.drawable.s83);
                break;
            case 90:
                fullImageView.setImageResource(R.drawable.s84);
                break;
            case 91:
                fullImageView.setImageResource(R.drawable.s85);
                break;
            case 92:
                fullImageView.setImageResource(R.drawable.s86);
                break;
            case 93:
                fullImageView.setImageResource(R.drawable.s87);
                break;
            case 94:
                fullImageView.setImageResource(R.drawable.s88);
                break;
            case 95:
                fullImageView.setImageResource(R.drawable.s89);
                break;
            case 96:
                fullImageView.setImageResource(R.drawable.s90);
                break;
            case 97:
                fullImageView.setImageResource(R.drawable.s91);
                break;
            case 98:
                fullImageView.setImageResource(R.drawable.s92);
                break;
            case 99:
                fullImageView.setImageResource(R.drawable.s93);
                break;
            case 100:
                fullImageView.setImageResource(R.drawable.s94);
                break;
            case 101:
                fullImageView.setImageResource(R.drawable.s95);
                break;
            case 102:
                fullImageView.setImageResource(R.drawable.s96);
                break;
            case 103:
                fullImageView.setImageResource(R.drawable.s97);
                break;
            case 104:
                fullImageView.setImageResource(R.drawable.s98);
                break;
            case 105:
                fullImageView.setImageResource(R.drawable.s99);
                break;
            case 106:
                fullImageView.setImageResource(R.drawable.s100);
                break;
            case 107:
                fullImageView.setImageResource(R.drawable.s101);
                break;
            case 108:
                fullImageView.setImageResource(R.drawable.s102);
                break;
            case 109:
                fullImageView.setImageResource(R.drawable.s103);
                break;
            case 110:
                fullImageView.setImageResource(R.drawable.s104);
                break;
            case 111:
                fullImageView.setImageResource(R.drawable.s105);
                break;
            case 112:
                fullImageView.setImageResource(R.drawable.s106);
                break;
            case 113:
                fullImageView.setImageResource(R.drawable.s107);
                break;
            case 114:
                fullImageView.setImageResource(R.drawable.s108);
                break;
            case 115:
                fullImageView.setImageResource(R.drawable.s109);
                break;
            case 116:
                fullImageView.setImageResource(R.drawable.s110);
                break;
            case 117:
                fullImageView.setImageResource(R.drawable.s111);
                break;
            case 118:
                fullImageView.setImageResource(R.drawable.s112);
                break;
            case 119:
                fullImageView.setImageResource(R.drawable.s113);
                break;
            case 120:
                fullImageView.setImageResource(R.drawable.s114);
                break;
            case 121:
                fullImageView.setImageResource(R.drawable.s115);
                break;
            case 122:
                fullImageView.setImageResource(R.drawable.s116);
                break;
            case 123:
                fullImageView.setImageResource(R.drawable.s117);
                break;
            case 124:
                fullImageView.setImageResource(R.drawable.s118);
                break;
            case 125:
                fullImageView.setImageResource(R.drawable.s119);
                break;
            case 126:
                fullImageView.setImageResource(R.drawable.s120);
                break;
            case 127:
                fullImageView.setImageResource(R.drawable.s121);
                break;
            case 128:
                fullImageView.setImageResource(R.drawable.s122);
                break;
            case 129:
                fullImageView.setImageResource(R.drawable.s123);
                break;
            case 130:
                fullImageView.setImageResource(R.drawable.s124);
                break;
            case 131:
                fullImageView.setImageResource(R.drawable.s125);
                break;
            case 132:
                fullImageView.setImageResource(R.drawable.s126);
                break;
            case 133:
                fullImageView.setImageResource(R.drawable.s127);
                break;
            case 134:
                fullImageView.setImageResource(R.drawable.s128);
                break;
            case 135:
                fullImageView.setImageResource(R.drawable.s129);
                break;
            case 136:
                fullImageView.setImageResource(R.drawable.s130);
                break;
            case 137:
                fullImageView.setImageResource(R.drawable.s131);
                break;
            case 138:
                fullImageView.setImageResource(R.drawable.s132);
                break;
            case 139:
                fullImageView.setImageResource(R.drawable.s133);
                break;
            case 140:
                fullImageView.setImageResource(R.drawable.s134);
                break;
            case 141:
                fullImageView.setImageResource(R.drawable.s135);
                break;
            case 142:
                fullImageView.setImageResource(R.drawable.s136);
                break;
            case 143:
                fullImageView.setImageResource(R.drawable.s137);
                break;
            case 144:
                fullImageView.setImageResource(R.drawable.s138);
                break;
            case 145:
                fullImageView.setImageResource(R.drawable.s139);
                break;
            case 146:
                fullImageView.setImageResource(R.drawable.s140);
                break;
            case 147:
                fullImageView.setImageResource(R.drawable.s141);
                break;
            case 148:
                fullImageView.setImageResource(R.drawable.s142);
                break;
            case 149:
                fullImageView.setImageResource(R.drawable.s143);
                break;
            case 150:
                fullImageView.setImageResource(R.drawable.s144);
                break;
            case 151:
                fullImageView.setImageResource(R.drawable.s145);
                break;
            case 152:
                fullImageView.setImageResource(R.drawable.s146);
                break;
            case 153:
                fullImageView.setImageResource(R.drawable.s147);
                break;
            case 154:
                fullImageView.setImageResource(R.drawable.s148);
                break;
            case 155:
                fullImageView.setImageResource(R.drawable.s149);
                break;
            case 156:
                fullImageView.setImageResource(R.drawable.s150);
                break;
            case 157:
                fullImageView.setImageResource(R.drawable.s151);
                break;
            case 158:
                fullImageView.setImageResource(R.drawable.s152);
                break;
            case 159:
                fullImageView.setImageResource(R.drawable.s153);
                break;
            case 160:
                fullImageView.setImageResource(R.drawable.s154);
                break;
            case 161:
                fullImageView.setImageResource(R.drawable.s155);
                break;
            case 162:
                fullImageView.setImageResource(R.drawable.s156);
                break;
            case 163:
                fullImageView.setImageResource(R.drawable.s157);
                break;
            case 164:
                fullImageView.setImageResource(R.drawable.s158);
                break;
            case 165:
                fullImageView.setImageResource(R.drawable.s159);
                break;
            case 166:
                fullImageView.setImageResource(R.drawable.s160);
                break;
            case 167:
                fullImageView.setImageResource(R.drawable.s161);
                break;
            case 168:
                fullImageView.setImageResource(R.drawable.s162);
                break;
            case 169:
                fullImageView.setImageResource(R.drawable.s163);
                break;
            // The last case needs no break because nothing follows it. Adding a case after it
            // would need a break here, or 170 would fall into the new case too.
            case 170:
                fullImageView.setImageResource(R.drawable.s164);
        }

        // The download button's handler comes from IndexedClickListener, built with index 2 and
        // this activity. What that index selects is decided in that class, not here.
        downloadButton.setOnClickListener(new IndexedClickListener(2, this));
        // The lock and home handlers differ only in the string they pass. The string, not the
        // button, decides which setter runs inside setWallpaper.
        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FullimageActivity.this is needed because a plain this inside the anonymous
                // listener would refer to the listener, not the activity.
                setWallpaper(FullimageActivity.this,"Lock");
            }
        });

        // Click callbacks run on the main thread, so all of setWallpaper's work runs there too,
        // including the setter calls and the bitmap lookup.
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 24 and up, any string other than "Lock" takes the home path, so "Home" is
                // a convention that setWallpaper never compares against.
                setWallpaper(FullimageActivity.this,"Home");
            }
        });

    }
    /**
     * Static, so it works on the given activity's fields rather than on an instance of its own.
     * The caller must pass an activity whose onCreate has already found fullImageView. Inside the
     * try, the call ends with either the success toast or the failure toast.
     */
    public static void setWallpaper(FullimageActivity activity, String value){

        // Gets the manager from the application context and stores it in the activity's field,
        // replacing any earlier one.
        activity.wallpaperManager = WallpaperManager.getInstance(activity.getApplicationContext());
        // The cast requires the view's current drawable to be a BitmapDrawable, which
        // setImageResource gives for bitmap resources. This line runs before the try, so a failed
        // cast or a null drawable here is not handled by the catch below.
        activity.bitmap = ((BitmapDrawable) activity.fullImageView.getDrawable()).getBitmap();
        // Everything from here to the toast is covered by the catch of Exception. Checked
        // IOExceptions from the wallpaper calls and runtime exceptions alike end in the failure
        // toast.
        try {
            // s is assigned on every path that reaches the toast: in both branches of the lock
            // test and in the pre-24 branch. Java's definite-assignment rule requires this before
            // s can be read.
            String s;
            // lock and home screen can only be set apart from API 24 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Only the exact string "Lock" selects the lock path, and every other value goes
                // to the home path. A null value throws here inside the try, so it is caught and
                // only the failure toast is shown.
                if (value.equals("Lock")) {
                    // The message is chosen before the setter runs. If the setter throws, this
                    // message is dropped and the catch shows the failure toast instead.
                    s = "Wallpaper Set To Lock Screen";
                    // Hands the stored manager and bitmap to LockScreenSetter. How the lock screen
                    // is targeted is left to that class.
                    LockScreenSetter.apply(activity.wallpaperManager, activity.bitmap);
                } else {
                    s = "Wallpaper Set To Home Screen";
                    // The same hand-off, this time to HomeScreenSetter, with the same manager and
                    // bitmap.
                    HomeScreenSetter.apply(activity.wallpaperManager, activity.bitmap);
                }
            }
            else {
                // Below API 24 the value argument is ignored. setBitmap replaces the system
                // wallpaper as a whole, so "Lock" and "Home" give the same result, and a failure
                // surfaces as an IOException that the catch handles.
                activity.wallpaperManager.setBitmap(activity.bitmap);
                s = "Wallpaper Set";
            }

            // Reached only when the set call returned normally, so the success message never
            // follows a failed set call.
            FancyToast.makeToast(activity, s).show();
        }
        catch (Exception e){
            // Prints the stack trace to standard error, which Android routes to the log. The user
            // sees only the toast below.
            e.printStackTrace();
            // One fixed failure message is shown for every caught exception, with no detail of the
            // cause. LENGTH_SHORT keeps it on screen briefly.
            Toast.makeText(activity, "Wallpaper Not Set", Toast.LENGTH_SHORT).show();
        }
    }
}
