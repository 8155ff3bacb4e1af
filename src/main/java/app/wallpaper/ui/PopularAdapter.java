/*
 * Shows a list of ThemeItem entries as image tiles in a RecyclerView, one tile per list element.
 * Each bind attaches a PopularItemClickListener that keeps this adapter and the bound position, so
 * on click the listener reads the item and the bottom sheet through this adapter's public fields.
 */
package app.wallpaper.ui;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnovan.sphaera_map_wallpapers.R;

import java.util.List;

public class PopularAdapter extends RecyclerView.Adapter {
    public List<ThemeItem> items;
    public BottomSheetBehavior bottomSheetBehavior;

    public PopularAdapter(List<ThemeItem> items, Context context, BottomSheetBehavior bottomSheetBehavior) {
        this.items = items;
        this.bottomSheetBehavior = bottomSheetBehavior;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popular_item_layout, parent, false);
        return new PopularAdapter.PopularViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates PopularViewHolder instances,
        // there being a single view type.
        PopularViewHolder viewHolder = (PopularViewHolder) holder;
        ThemeItem item = items.get(position);
        viewHolder.imageView.setImageResource(item.getImageResId());
        // The listener stores the position at bind time and looks the item up again on click, so
        // the list must not shrink or reorder without a rebind.
        viewHolder.imageView.setOnClickListener(new PopularItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PopularViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public PopularViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.popular_iv);
        }
    }
}
