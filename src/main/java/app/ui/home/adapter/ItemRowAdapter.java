/*
 * Binds each FilterSelection to one row of the filter list, where the row view is itself a
 * horizontal RecyclerView showing that selection's FilterItems as tags. Each RowHolder owns its
 * own MultiTypeAdapter and TagAdapter. Every bind points that TagAdapter at the current selection
 * and listener, so clicks update the right row after holders are recycled.
 */
package app.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorrivio.vod.R;

import app.listener.OnItemClickListenerWithPosition;

import com.drakeet.multitype.ItemViewBinder;
import com.drakeet.multitype.MultiTypeAdapter;

import java.util.List;

public class ItemRowAdapter  extends ItemViewBinder<FilterSelection, ItemRowAdapter.RowHolder> {
    public OnItemClickListenerWithPosition listener;
    public ItemRowAdapter(OnItemClickListenerWithPosition listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public RowHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RowHolder(inflater.inflate(R.layout.item_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, @NonNull FilterSelection item) {
        holder.setItems(item.getItems());
        holder.tagAdapter.setSelection(item);
        // A null listener leaves in place whatever listener an earlier bind gave this holder's
        // TagAdapter.
        if (listener != null) {
            holder.tagAdapter.setListener(listener);
        }
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recycler;
        public TagAdapter tagAdapter;
        public List<FilterItem> items;
        public MultiTypeAdapter adapter;

        public RowHolder(View itemView) {
            super(itemView);
            // The root of the inflated item_rv must be a RecyclerView, or this cast throws.
            recycler = (RecyclerView) itemView;
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycler.setLayoutManager(layoutManager);
            adapter = new MultiTypeAdapter();
            tagAdapter = new TagAdapter();
            adapter.register(FilterItem.class, tagAdapter);
            recycler.setAdapter(adapter);
        }

        private void setItems(List<FilterItem> items) {
            // With null items, the row keeps showing its previous list.
            if (items == null) {
                return;
            }
            adapter.setItems(this.items = items);
            adapter.notifyDataSetChanged();
        }
    }
}
