/*
 * Shows a three-column grid of wallpaper images. onCreate fills wallpaperIds with 163 drawable
 * resource ids in a fixed order, hands that list to WallpaperAdapter and scrolls to
 * DetailsActivity.currentId, read as an index into the same list, so the order of the add calls
 * fixes which wallpaper each position means. Back, from the system or the header arrow, starts a
 * new FirstActivity and finishes this activity and those below it with the same affinity.
 */
package com.dalnetra.fffwallpapers.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.fffwallpapers.R;

import app.ads.InterstitialManager;
import adapters.WallpaperAdapter;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Raw list of Integer drawable ids; it is the list passed to the adapter, and the scroll
     * position indexes into it.
     */
    public ArrayList wallpaperIds;
    public RecyclerView recyclerView;

    /**
     * Starts FirstActivity anew, then finishAffinity() finishes this activity and those below it
     * in the task that share its affinity, so the earlier FirstActivity does not come back on top.
     */
    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(this, FirstActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finishAffinity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only a banner is loaded here; FirstActivity requests the interstitial and native ads.
        InterstitialManager.loadBanner(this);
        // getExtras() returns null when the intent has no extras, as when the explore button opens
        // this screen, and the catch absorbs the resulting exception.
        try {
            getIntent().getExtras().getInt("val");
        } catch (Exception e) {
        }

        ImageView mImg_back = findViewById(R.id.btnBack);
        // The header arrow reuses the back path, so it also restarts FirstActivity.
        mImg_back.setOnClickListener(v -> onBackPressed());
        recyclerView = findViewById(R.id.recyclerView);
        wallpaperIds = new ArrayList<>();
        // Positions start here: s18, s19 and s21 to s37 take indexes 0 to 18, so from s21 on the
        // index is the number minus 19, e.g. s30 at 11.
        wallpaperIds.add(R.drawable.s18);
        wallpaperIds.add(R.drawable.s19);
        wallpaperIds.add(R.drawable.s21);
        wallpaperIds.add(R.drawable.s22);
        wallpaperIds.add(R.drawable.s23);
        wallpaperIds.add(R.drawable.s24);
        wallpaperIds.add(R.drawable.s25);
        wallpaperIds.add(R.drawable.s26);
        wallpaperIds.add(R.drawable.s27);
        wallpaperIds.add(R.drawable.s28);
        wallpaperIds.add(R.drawable.s29);
        wallpaperIds.add(R.drawable.s30);
        wallpaperIds.add(R.drawable.s31);
        wallpaperIds.add(R.drawable.s32);
        wallpaperIds.add(R.drawable.s33);
        wallpaperIds.add(R.drawable.s34);
        wallpaperIds.add(R.drawable.s35);
        wallpaperIds.add(R.drawable.s36);
        wallpaperIds.add(R.drawable.s37);
        // s1 to s17 take indexes 19 to 35, the number plus 18, e.g. s10 at 28.
        wallpaperIds.add(R.drawable.s1);
        wallpaperIds.add(R.drawable.s2);
        wallpaperIds.add(R.drawable.s3);
        wallpaperIds.add(R.drawable.s4);
        wallpaperIds.add(R.drawable.s5);
        wallpaperIds.add(R.drawable.s6);
        wallpaperIds.add(R.drawable.s7);
        wallpaperIds.add(R.drawable.s8);
        wallpaperIds.add(R.drawable.s9);
        wallpaperIds.add(R.drawable.s10);
        wallpaperIds.add(R.drawable.s11);
        wallpaperIds.add(R.drawable.s12);
        wallpaperIds.add(R.drawable.s13);
        wallpaperIds.add(R.drawable.s14);
        wallpaperIds.add(R.drawable.s15);
        wallpaperIds.add(R.drawable.s16);
        wallpaperIds.add(R.drawable.s17);
        // s18 is added a second time here, at index 36, so the same image also shows at position
        // 0.
        wallpaperIds.add(R.drawable.s18);
        // s38 to s65 take indexes 37 to 64, the number minus one, e.g. s50 at 49.
        wallpaperIds.add(R.drawable.s38);
        wallpaperIds.add(R.drawable.s39);
        wallpaperIds.add(R.drawable.s40);
        wallpaperIds.add(R.drawable.s41);
        wallpaperIds.add(R.drawable.s42);
        wallpaperIds.add(R.drawable.s43);
        wallpaperIds.add(R.drawable.s44);
        wallpaperIds.add(R.drawable.s45);
        wallpaperIds.add(R.drawable.s46);
        wallpaperIds.add(R.drawable.s47);
        wallpaperIds.add(R.drawable.s48);
        wallpaperIds.add(R.drawable.s49);
        wallpaperIds.add(R.drawable.s50);
        wallpaperIds.add(R.drawable.s51);
        wallpaperIds.add(R.drawable.s52);
        wallpaperIds.add(R.drawable.s53);
        wallpaperIds.add(R.drawable.s54);
        wallpaperIds.add(R.drawable.s55);
        wallpaperIds.add(R.drawable.s56);
        wallpaperIds.add(R.drawable.s57);
        wallpaperIds.add(R.drawable.s58);
        wallpaperIds.add(R.drawable.s59);
        wallpaperIds.add(R.drawable.s60);
        wallpaperIds.add(R.drawable.s61);
        wallpaperIds.add(R.drawable.s62);
        wallpaperIds.add(R.drawable.s63);
        wallpaperIds.add(R.drawable.s64);
        wallpaperIds.add(R.drawable.s65);
        // No s66 is added, so from s67 (index 65) to s164 (index 162) the index is the number
        // minus two, e.g. s100 at 98.
        wallpaperIds.add(R.drawable.s67);
        wallpaperIds.add(R.drawable.s68);
        wallpaperIds.add(R.drawable.s69);
        wallpaperIds.add(R.drawable.s70);
        wallpaperIds.add(R.drawable.s71);
        wallpaperIds.add(R.drawable.s72);
        wallpaperIds.add(R.drawable.s73);
        wallpaperIds.add(R.drawable.s74);
        wallpaperIds.add(R.drawable.s75);
        wallpaperIds.add(R.drawable.s76);
        wallpaperIds.add(R.drawable.s77);
        wallpaperIds.add(R.drawable.s78);
        wallpaperIds.add(R.drawable.s79);
        wallpaperIds.add(R.drawable.s80);
        wallpaperIds.add(R.drawable.s81);
        wallpaperIds.add(R.drawable.s82);
        wallpaperIds.add(R.drawable.s83);
        wallpaperIds.add(R.drawable.s84);
        wallpaperIds.add(R.drawable.s85);
        wallpaperIds.add(R.drawable.s86);
        wallpaperIds.add(R.drawable.s87);
        wallpaperIds.add(R.drawable.s88);
        wallpaperIds.add(R.drawable.s89);
        wallpaperIds.add(R.drawable.s90);
        wallpaperIds.add(R.drawable.s91);
        wallpaperIds.add(R.drawable.s92);
        wallpaperIds.add(R.drawable.s93);
        wallpaperIds.add(R.drawable.s94);
        wallpaperIds.add(R.drawable.s95);
        wallpaperIds.add(R.drawable.s96);
        wallpaperIds.add(R.drawable.s97);
        wallpaperIds.add(R.drawable.s98);
        wallpaperIds.add(R.drawable.s99);
        wallpaperIds.add(R.drawable.s100);
        wallpaperIds.add(R.drawable.s101);
        wallpaperIds.add(R.drawable.s102);
        wallpaperIds.add(R.drawable.s103);
        wallpaperIds.add(R.drawable.s104);
        wallpaperIds.add(R.drawable.s105);
        wallpaperIds.add(R.drawable.s106);
        wallpaperIds.add(R.drawable.s107);
        wallpaperIds.add(R.drawable.s108);
        wallpaperIds.add(R.drawable.s109);
        wallpaperIds.add(R.drawable.s110);
        wallpaperIds.add(R.drawable.s111);
        wallpaperIds.add(R.drawable.s112);
        wallpaperIds.add(R.drawable.s113);
        wallpaperIds.add(R.drawable.s114);
        wallpaperIds.add(R.drawable.s115);
        wallpaperIds.add(R.drawable.s116);
        wallpaperIds.add(R.drawable.s117);
        wallpaperIds.add(R.drawable.s118);
        wallpaperIds.add(R.drawable.s119);
        wallpaperIds.add(R.drawable.s120);
        wallpaperIds.add(R.drawable.s121);
        wallpaperIds.add(R.drawable.s122);
        wallpaperIds.add(R.drawable.s123);
        wallpaperIds.add(R.drawable.s124);
        wallpaperIds.add(R.drawable.s125);
        wallpaperIds.add(R.drawable.s126);
        wallpaperIds.add(R.drawable.s127);
        wallpaperIds.add(R.drawable.s128);
        wallpaperIds.add(R.drawable.s129);
        wallpaperIds.add(R.drawable.s130);
        wallpaperIds.add(R.drawable.s131);
        wallpaperIds.add(R.drawable.s132);
        wallpaperIds.add(R.drawable.s133);
        wallpaperIds.add(R.drawable.s134);
        wallpaperIds.add(R.drawable.s135);
        wallpaperIds.add(R.drawable.s136);
        wallpaperIds.add(R.drawable.s137);
        wallpaperIds.add(R.drawable.s138);
        wallpaperIds.add(R.drawable.s139);
        wallpaperIds.add(R.drawable.s140);
        wallpaperIds.add(R.drawable.s141);
        wallpaperIds.add(R.drawable.s142);
        wallpaperIds.add(R.drawable.s143);
        wallpaperIds.add(R.drawable.s144);
        wallpaperIds.add(R.drawable.s145);
        wallpaperIds.add(R.drawable.s146);
        wallpaperIds.add(R.drawable.s147);
        wallpaperIds.add(R.drawable.s148);
        wallpaperIds.add(R.drawable.s149);
        wallpaperIds.add(R.drawable.s150);
        wallpaperIds.add(R.drawable.s151);
        wallpaperIds.add(R.drawable.s152);
        wallpaperIds.add(R.drawable.s153);
        wallpaperIds.add(R.drawable.s154);
        wallpaperIds.add(R.drawable.s155);
        wallpaperIds.add(R.drawable.s156);
        wallpaperIds.add(R.drawable.s157);
        wallpaperIds.add(R.drawable.s158);
        wallpaperIds.add(R.drawable.s159);
        wallpaperIds.add(R.drawable.s160);
        wallpaperIds.add(R.drawable.s161);
        wallpaperIds.add(R.drawable.s162);
        wallpaperIds.add(R.drawable.s163);
        wallpaperIds.add(R.drawable.s164);

        WallpaperAdapter adapter = new WallpaperAdapter(this, wallpaperIds);
        // Three columns: index i sits in row i / 3 and column i % 3, so index 7 is row 2, column
        // 1, counting from 0.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        // Called before setAdapter, the position is held as pending and applied at the first
        // layout once the adapter is attached; currentId is read as an index into wallpaperIds, 0
        // to 162.
        recyclerView.scrollToPosition(DetailsActivity.currentId);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        MainActivity.this.finish();
    }

}
