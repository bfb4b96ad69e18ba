/*
 * Binds CacheItem objects to square grid cells that show the item's index and a status icon. A
 * download icon marks downloading, and a success icon marks downloaded. A tap runs the item's own
 * listener only while the item is in neither state. The item is then marked downloading at once
 * and the icon is updated in place, without a rebind. Later taps only show a short toast. The
 * flags live on the CacheItem, so that state survives recycling while the holder is only a view
 * cache.
 */
package app.cache.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorrivio.vod.App;
import cn.dorrivio.vod.R;

import com.drakeet.multitype.ItemViewBinder;

import java.util.Set;

public class CacheAdapter extends ItemViewBinder<CacheItem, CacheAdapter.CacheViewHolder> {

    @NonNull
    public final Set<Integer> indexes;

    public CacheAdapter(@NonNull Set<Integer> indexes) {
        this.indexes = indexes;
    }

    @NonNull
    public Set<Integer> getIndexes() {
        return indexes;
    }

    @Override
    @NonNull
    public CacheViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_square, parent, false);
        return new CacheViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CacheViewHolder holder, @NonNull final CacheItem item) {
        // The holder keeps the item so the click handler below can flip its flag.
        holder.item = item;
        holder.label.setText(String.valueOf(item.index));
        if (item.downloading) {
            holder.statusIcon.setImageResource(R.drawable.ic_cache_down);
            holder.statusIcon.setVisibility(View.VISIBLE);
        }
        // This check runs after the downloading one, so an item with both flags set ends up
        // showing the success icon.
        if (item.downloaded) {
            holder.statusIcon.setImageResource(R.drawable.ic_succeed);
            holder.statusIcon.setVisibility(View.VISIBLE);
        }
        // This case hides any icon left on a recycled holder by an earlier item.
        if (!item.downloading && !item.downloaded) {
            holder.statusIcon.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View.OnClickListener listener = item.listener;
                // 仅在尚未下载或缓存时触发
                if (listener != null && !item.downloaded && !item.downloading) {
                    listener.onClick(view);
                    // The flag is set after the listener runs, so a second tap takes the toast
                    // branch. The icon is changed directly because no rebind happens here.
                    holder.item.downloading = true;
                    holder.statusIcon.setVisibility(View.VISIBLE);
                    holder.statusIcon.setImageResource(R.drawable.ic_cache_down);
                } else {
                    Toast.makeText(App.getContext(), "\u5f53\u524d\u8282\u76ee\u5df2\u5728\u7f13\u5b58\u5217\u8868", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The inner (non-static) holder caches the label and status icon views so binding skips
     * findViewById.
     */
    public class CacheViewHolder extends RecyclerView.ViewHolder {

        public TextView label;
        public CacheItem item;
        public ImageView statusIcon;

        public CacheViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.square);
            statusIcon = itemView.findViewById(R.id.status_tag);
        }
    }
}
