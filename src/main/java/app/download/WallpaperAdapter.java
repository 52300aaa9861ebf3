/*
 * Shows a fixed grid or list of 171 wallpaper images in a RecyclerView, one drawable resource per
 * adapter position. The RecyclerView first asks getItemCount for the row count, then
 * onCreateViewHolder inflates a custom_image_layout row and wraps it in an ImageViewHolder, and
 * onBindViewHolder fills that holder's ImageView for a given position. Each bind also gives the
 * row a fresh ImageClickListener carrying this adapter and the bound position, so taps are handled
 * outside this class. The stored context is used for every inflation, and the static
 * selectedPosition can be read or written from anywhere without an adapter instance.
 */
package app.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.fffwallpapers.R;

/**
 * Extends the raw RecyclerView.Adapter type, so the framework hands back plain
 * RecyclerView.ViewHolder objects and onBindViewHolder must cast them to ImageViewHolder itself.
 */
public final class WallpaperAdapter extends RecyclerView.Adapter {

    /**
     * Set once by the constructor and used by onCreateViewHolder to get a LayoutInflater; it must
     * be a Context that can inflate layouts before the first row is created.
     */
    public Context context;

    /**
     * Static, so one value is shared by every WallpaperAdapter instance and outlives any single
     * adapter; nothing in this class reads or writes it.
     */
    public static int selectedPosition;


    /**
     * Keeps the context for later inflation; no rows are created here, since the RecyclerView asks
     * for holders only after the adapter is attached.
     */
    public WallpaperAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the parent supply layout params while leaving the
        // attaching to RecyclerView, which adds and removes item views itself. Every view type
        // gets the same layout, so every holder this adapter makes is an ImageViewHolder.
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.custom_image_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder returns an ImageViewHolder for every viewType;
        // any other holder type returned there would make this throw ClassCastException.
        ImageViewHolder holder = (ImageViewHolder) viewHolder;
        // Each position shows a fixed wallpaper drawable; some drawables appear more than once.
        if (position==0) {
            // The chain matches position against each index from 0 to 170 in turn, so a late
            // position such as 170 goes through all earlier comparisons before it matches.
            holder.image.setImageResource(R.drawable.s67);
        }else if (position==1) {
            holder.image.setImageResource(R.drawable.s1);
        } else if (position==2) {
            holder.image.setImageResource(R.drawable.s35);
        } else if (position==3) {
            holder.image.setImageResource(R.drawable.s86);
        }else if(position==4){
            holder.image.setImageResource(R.drawable.s65);
        } else if (position==5 || position==6) {
            holder.image.setImageResource(R.drawable.s45);
        }else if (position==7) {
            holder.image.setImageResource(R.drawable.s2);
        } else if (position==8) {
            holder.image.setImageResource(R.drawable.s3);
        } else if (position==9) {
            holder.image.setImageResource(R.drawable.s4);
        } else if (position==10) {
            holder.image.setImageResource(R.drawable.s5);
        } else if (position==11) {
            holder.image.setImageResource(R.drawable.s6);
        } else if (position==12) {
            holder.image.setImageResource(R.drawable.s7);
        } else if (position==13) {
            holder.image.setImageResource(R.drawable.s8);
        } else if (position==14) {
            holder.image.setImageResource(R.drawable.s9);
        } else if (position==15) {
            holder.image.setImageResource(R.drawable.s10);
        } else if (position==16) {
            holder.image.setImageResource(R.drawable.s11);
        } else if (position==17) {
            holder.image.setImageResource(R.drawable.s12);
        } else if (position==18) {
            holder.image.setImageResource(R.drawable.s13);
        } else if (position==19) {
            holder.image.setImageResource(R.drawable.s14);
        } else if (position==20) {
            holder.image.setImageResource(R.drawable.s15);
        } else if (position==21) {
            holder.image.setImageResource(R.drawable.s16);
        } else if (position==22) {
            holder.image.setImageResource(R.drawable.s17);
        } else if (position==23) {
            holder.image.setImageResource(R.drawable.s18);
        } else if (position==24) {
            holder.image.setImageResource(R.drawable.s19);
        } else if (position==25) {
            // For example, position 25 loads the same resource that position 127 loads later, so
            // two rows show one image.
            holder.image.setImageResource(R.drawable.s121);
        } else if (position==26) {
            holder.image.setImageResource(R.drawable.s22);
        } else if (position==27) {
            holder.image.setImageResource(R.drawable.s23);
        } else if (position==28) {
            holder.image.setImageResource(R.drawable.s24);
        } else if (position==29) {
            holder.image.setImageResource(R.drawable.s25);
        } else if (position==30) {
            holder.image.setImageResource(R.drawable.s26);
        } else if (position==31) {
            holder.image.setImageResource(R.drawable.s27);
        } else if (position==32) {
            holder.image.setImageResource(R.drawable.s28);
        } else if (position==33) {
            holder.image.setImageResource(R.drawable.s29);
        } else if (position==34) {
            holder.image.setImageResource(R.drawable.s30);
        } else if (position==35) {
            holder.image.setImageResource(R.drawable.s31);
        } else if (position==36) {
            holder.image.setImageResource(R.drawable.s32);
        } else if (position==37) {
            holder.image.setImageResource(R.drawable.s33);
        } else if (position==38) {
            holder.image.setImageResource(R.drawable.s34);
        } else if (position==39) {
            holder.image.setImageResource(R.drawable.s35);
        } else if (position==40) {
            // Position 40 reuses the resource that position 142 loads; adding or removing a branch
            // shifts which picture sits at which row, so the chain and getItemCount must be
            // changed together.
            holder.image.setImageResource(R.drawable.s136);
        } else if (position==41) {
            holder.image.setImageResource(R.drawable.s37);
        } else if (position==42) {
            holder.image.setImageResource(R.drawable.s38);
        } else if (position==43) {
            holder.image.setImageResource(R.drawable.s39);
        } else if (position==44) {
            holder.image.setImageResource(R.drawable.s40);
        } else if (position==45) {
            holder.image.setImageResource(R.drawable.s41);
        } else if (position==46) {
            holder.image.setImageResource(R.drawable.s42);
        } else if (position==47) {
            holder.image.setImageResource(R.drawable.s43);
        } else if (position==48) {
            holder.image.setImageResource(R.drawable.s44);
        } else if (position==49) {
            holder.image.setImageResource(R.drawable.s45);
        } else if (position==50) {
            holder.image.setImageResource(R.drawable.s46);
        } else if (position==51) {
            holder.image.setImageResource(R.drawable.s47);
        } else if (position==52) {
            holder.image.setImageResource(R.drawable.s48);
        } else if (position==53) {
            holder.image.setImageResource(R.drawable.s49);
        } else if (position==54) {
            holder.image.setImageResource(R.drawable.s50);
        } else if (position==55) {
            holder.image.setImageResource(R.drawable.s51);
        } else if (position==56) {
            holder.image.setImageResource(R.drawable.s52);
        } else if (position==57) {
            holder.image.setImageResource(R.drawable.s53);
        } else if (position==58) {
            holder.image.setImageResource(R.drawable.s54);
        } else if (position==59) {
            holder.image.setImageResource(R.drawable.s55);
        } else if (position==60) {
            holder.image.setImageResource(R.drawable.s56);
        } else if (position==61) {
            holder.image.setImageResource(R.drawable.s57);
        } else if (position==62) {
            holder.image.setImageResource(R.drawable.s58);
        } else if (position==63) {
            holder.image.setImageResource(R.drawable.s59);
        } else if (position==64) {
            holder.image.setImageResource(R.drawable.s60);
        } else if (position==65) {
            holder.image.setImageResource(R.drawable.s61);
        } else if (position==66) {
            holder.image.setImageResource(R.drawable.s62);
        } else if (position==67) {
            holder.image.setImageResource(R.drawable.s63);
        } else if (position==68) {
            holder.image.setImageResource(R.drawable.s64);
        } else if (position==69) {
            holder.image.setImageResource(R.drawable.s65);
        } else if (position==70) {
            holder.image.setImageResource(R.drawable.s66);
        } else if (position==71) {
            // Position 71 repeats the image of position 0, and positions 77 and 78 below repeat
            // those of 105 and 106.
            holder.image.setImageResource(R.drawable.s67);
        } else if (position==72) {
            holder.image.setImageResource(R.drawable.s68);
        } else if (position==73) {
            holder.image.setImageResource(R.drawable.s69);
        } else if (position==74) {
            holder.image.setImageResource(R.drawable.s70);
        } else if (position==75) {
            holder.image.setImageResource(R.drawable.s71);
        } else if (position==76) {
            holder.image.setImageResource(R.drawable.s72);
        } else if (position==77) {
            holder.image.setImageResource(R.drawable.s99);
        } else if (position==78) {
            holder.image.setImageResource(R.drawable.s100);
        } else if (position==79) {
            holder.image.setImageResource(R.drawable.s73);
        } else if (position==80) {
            holder.image.setImageResource(R.drawable.s74);
        } else if (position==81) {
            holder.image.setImageResource(R.drawable.s75);
        } else if (position==82) {
            holder.image.setImageResource(R.drawable.s76);
        } else if (position==83) {
            holder.image.setImageResource(R.drawable.s77);
        } else if (position==84) {
            holder.image.setImageResource(R.drawable.s78);
        } else if (position==85) {
            holder.image.setImageResource(R.drawable.s79);
        } else if (position==86) {
            holder.image.setImageResource(R.drawable.s80);
        } else if (position==87) {
            holder.image.setImageResource(R.drawable.s81);
        } else if (position==88) {
            holder.image.setImageResource(R.drawable.s82);
        } else if (position==89) {
            holder.image.setImageResource(R.drawable.s83);
        } else if (position==90) {
            holder.image.setImageResource(R.drawable.s84);
        } else if (position==91) {
            holder.image.setImageResource(R.drawable.s85);
        } else if (position==92) {
            holder.image.setImageResource(R.drawable.s86);
        } else if (position==93) {
            holder.image.setImageResource(R.drawable.s87);
        } else if (position==94) {
            holder.image.setImageResource(R.drawable.s88);
        } else if (position==95) {
            holder.image.setImageResource(R.drawable.s89);
        } else if (position==96) {
            holder.image.setImageResource(R.drawable.s90);
        } else if (position==97) {
            holder.image.setImageResource(R.drawable.s91);
        } else if (position==98) {
            holder.image.setImageResource(R.drawable.s92);
        } else if (position==99) {
            holder.image.setImageResource(R.drawable.s93);
        } else if (position==100) {
            holder.image.setImageResource(R.drawable.s94);
        } else if (position==101) {
            holder.image.setImageResource(R.drawable.s95);
        } else if (position==102) {
            holder.image.setImageResource(R.drawable.s96);
        } else if (position==103) {
            holder.image.setImageResource(R.drawable.s97);
        } else if (position==104) {
            holder.image.setImageResource(R.drawable.s98);
        } else if (position==105) {
            holder.image.setImageResource(R.drawable.s99);
        } else if (position==106) {
            holder.image.setImageResource(R.drawable.s100);
        } else if (position==107) {
            holder.image.setImageResource(R.drawable.s101);
        } else if (position==108) {
            holder.image.setImageResource(R.drawable.s102);
        } else if (position==109) {
            holder.image.setImageResource(R.drawable.s103);
        } else if (position==110) {
            holder.image.setImageResource(R.drawable.s104);
        } else if (position==111) {
            holder.image.setImageResource(R.drawable.s105);
        } else if (position==112) {
            holder.image.setImageResource(R.drawable.s106);
        } else if (position==113) {
            holder.image.setImageResource(R.drawable.s107);
        } else if (position==114) {
            holder.image.setImageResource(R.drawable.s108);
        } else if (position==115) {
            holder.image.setImageResource(R.drawable.s109);
        } else if (position==116) {
            holder.image.setImageResource(R.drawable.s110);
        } else if (position==117) {
            holder.image.setImageResource(R.drawable.s111);
        } else if (position==118) {
            holder.image.setImageResource(R.drawable.s112);
        } else if (position==119) {
            holder.image.setImageResource(R.drawable.s113);
        } else if (position==120) {
            holder.image.setImageResource(R.drawable.s114);
        } else if (position==121) {
            holder.image.setImageResource(R.drawable.s115);
        } else if (position==122) {
            holder.image.setImageResource(R.drawable.s116);
        } else if (position==123) {
            holder.image.setImageResource(R.drawable.s117);
        } else if (position==124) {
            holder.image.setImageResource(R.drawable.s118);
        } else if (position==125) {
            holder.image.setImageResource(R.drawable.s119);
        } else if (position==126) {
            holder.image.setImageResource(R.drawable.s120);
        } else if (position==127) {
            holder.image.setImageResource(R.drawable.s121);
        } else if (position==128) {
            holder.image.setImageResource(R.drawable.s122);
        } else if (position==129) {
            holder.image.setImageResource(R.drawable.s123);
        } else if (position==130) {
            holder.image.setImageResource(R.drawable.s124);
        } else if (position==131) {
            holder.image.setImageResource(R.drawable.s125);
        } else if (position==132) {
            holder.image.setImageResource(R.drawable.s126);
        } else if (position==133) {
            holder.image.setImageResource(R.drawable.s127);
        } else if (position==134) {
            holder.image.setImageResource(R.drawable.s128);
        } else if (position==135) {
            holder.image.setImageResource(R.drawable.s129);
        } else if (position==136) {
            holder.image.setImageResource(R.drawable.s130);
        } else if (position==137) {
            holder.image.setImageResource(R.drawable.s131);
        } else if (position==138) {
            holder.image.setImageResource(R.drawable.s132);
        } else if (position==139) {
            holder.image.setImageResource(R.drawable.s133);
        } else if (position==140) {
            holder.image.setImageResource(R.drawable.s134);
        } else if (position==141) {
            holder.image.setImageResource(R.drawable.s135);
        } else if (position==142) {
            holder.image.setImageResource(R.drawable.s136);
        } else if (position==143) {
            holder.image.setImageResource(R.drawable.s137);
        } else if (position==144) {
            holder.image.setImageResource(R.drawable.s138);
        } else if (position==145) {
            holder.image.setImageResource(R.drawable.s139);
        } else if (position==146) {
            holder.image.setImageResource(R.drawable.s140);
        } else if (position==147) {
            holder.image.setImageResource(R.drawable.s141);
        } else if (position==148) {
            holder.image.setImageResource(R.drawable.s142);
        } else if (position==149) {
            holder.image.setImageResource(R.drawable.s143);
        } else if (position==150) {
            holder.image.setImageResource(R.drawable.s144);
        } else if (position==151) {
            holder.image.setImageResource(R.drawable.s145);
        } else if (position==152) {
            holder.image.setImageResource(R.drawable.s146);
        } else if (position==153) {
            holder.image.setImageResource(R.drawable.s147);
        } else if (position==154) {
            holder.image.setImageResource(R.drawable.s148);
        } else if (position==155) {
            holder.image.setImageResource(R.drawable.s149);
        } else if (position==156) {
            holder.image.setImageResource(R.drawable.s150);
        } else if (position==157) {
            holder.image.setImageResource(R.drawable.s151);
        } else if (position==158) {
            holder.image.setImageResource(R.drawable.s152);
        } else if (position==159) {
            holder.image.setImageResource(R.drawable.s153);
        } else if (position==160) {
            holder.image.setImageResource(R.drawable.s154);
        } else if (position==161) {
            holder.image.setImageResource(R.drawable.s155);
        } else if (position==162) {
            holder.image.setImageResource(R.drawable.s156);
        } else if (position==163) {
            holder.image.setImageResource(R.drawable.s157);
        } else if (position==164) {
            holder.image.setImageResource(R.drawable.s158);
        } else if (position==165) {
            holder.image.setImageResource(R.drawable.s159);
        } else if (position==166) {
            holder.image.setImageResource(R.drawable.s160);
        } else if (position==167) {
            holder.image.setImageResource(R.drawable.s161);
        } else if (position==168) {
            holder.image.setImageResource(R.drawable.s162);
        } else if (position==169) {
            holder.image.setImageResource(R.drawable.s163);
        } else if (position==170) {
            // Position 170 is the last branch and matches getItemCount's 171 rows (0 through 170);
            // a position outside this range would match no branch and keep whatever image the
            // recycled holder showed before.
            holder.image.setImageResource(R.drawable.s164);
        }


        // A new listener is attached on each bind because holders are recycled; without replacing
        // it, a reused row would keep the listener built for its earlier position. The position is
        // captured as the value at bind time, which stays correct only while the list's order does
        // not change without a rebind.
        holder.itemView.setOnClickListener(new ImageClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        // Hard-coded to the 171 branches in onBindViewHolder, so positions run from 0 to 170;
        // raising it without adding branches leaves the extra rows without an image of their own.
        return 171;
    }

    /**
     * An inner (non-static) class, so each holder keeps a reference to the WallpaperAdapter that
     * created it.
     */
    public final class ImageViewHolder extends RecyclerView.ViewHolder {

        /**
         * Cached here so onBindViewHolder can set the drawable without looking the view up again
         * on every bind.
         */
        public ImageView image;

        /**
         * Called only from onCreateViewHolder with a freshly inflated custom_image_layout row.
         */
        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looks up the child once per holder; this relies on custom_image_layout containing a
            // view with id item_image that is an ImageView.
            image=itemView.findViewById(R.id.item_image);

        }
    }
}
