/*
 * Inflates one cell per entry of a list of drawable ids and binds the id at each position into the
 * cell's image. The list is kept in a static field, so every new adapter replaces the list that
 * other screens read. A tap starts DetailsActivity with the cell's position under the "id" extra.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.fffwallpapers.R;
import com.dalnetra.fffwallpapers.activities.DetailsActivity;

import java.util.ArrayList;

/**
 * The grid of MainActivity: one item per drawable id in the list, in list order. A tap opens
 * DetailsActivity at that position.
 */
public final class WallpaperAdapter extends RecyclerView.Adapter {

    public Context context;

    /**
     * The list of the last grid built. DetailsActivity pages through the same list.
     */
    public static ArrayList wallpaperIds;

    public WallpaperAdapter(Context context, ArrayList wallpaperIds) {
        this.context = context;
        // The assignment is static, so the last adapter constructed supplies the ids and count for
        // every instance.
        WallpaperAdapter.wallpaperIds = wallpaperIds;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.custom_image_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ImageViewHolder holder = (ImageViewHolder) viewHolder;
        // Entries must be Integer resource ids; a null or non-Integer entry throws when unboxed
        // here.
        holder.image.setImageResource((Integer) wallpaperIds.get(position));
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, DetailsActivity.class);
            // The position is captured at bind time. A holder rebound to another position gets a
            // new listener that replaces this one.
            intent.putExtra("id", position);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return wallpaperIds.size();
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_image);
        }
    }
}
