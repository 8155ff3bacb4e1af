/*
 * Lists ThemeItem entries as style thumbnails in a RecyclerView; each bound tile gets a
 * StyleItemClickListener holding this adapter and the tile's position, which reads the item's
 * value back through the public items list on click.
 */
package app.wallpaper.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnovan.sphaera_map_wallpapers.R;

import java.util.List;

public class StyleAdapter extends RecyclerView.Adapter {
    public List<ThemeItem> items;

    public StyleAdapter(List<ThemeItem> items, Context context) {
        this.items = items;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.style_item_layout, parent, false);
        return new StyleAdapter.StyleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only StyleViewHolder is ever created, so the cast cannot fail.
        StyleViewHolder viewHolder = (StyleViewHolder) holder;
        ThemeItem item = items.get(position);
        viewHolder.imageView.setImageResource(item.getImageResId());
        // A fresh listener is made on every bind, so a recycled view always reports the position
        // it was last bound to.
        viewHolder.imageView.setOnClickListener(new StyleItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class StyleViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public StyleViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.style_iv);
        }
    }
}
