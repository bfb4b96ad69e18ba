/*
 * Renders one FilterItem as a clickable text tag, highlighted when its selected flag is set. A
 * click first updates the FilterSelection given by ItemRowAdapter. It then posts a sticky
 * RefreshEvent and passes the item and its bound position to the listener.
 */
package app.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorrivio.vod.R;
import cn.dorrivio.vod.bean.RefreshEvent;

import app.listener.OnItemClickListenerWithPosition;

import com.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class TagAdapter extends ItemViewBinder<FilterItem, TagAdapter.TagHolder> implements View.OnClickListener {
    public OnItemClickListenerWithPosition listener;
    public FilterSelection selection;

    @Override
    public void onClick(View view) {
        Object obj = view.getTag(R.id.itemData);
        // The position was stored at bind time, so it can be stale if the list has moved since
        // then. The cast needs the tag to be set, which every bind does.
        int pos = (int) view.getTag(R.id.itemSelected);
        if (null != selection) {
            selection.select((FilterItem) obj);
        }
        // Posted on every click, even when no item was tagged. This binder does not rebind the
        // tags itself, so new highlighting shows only after a rebind.
        EventBus.getDefault().postSticky(new RefreshEvent());
        if (null != obj && null != listener) {
            listener.onItemClick(view, obj, pos);
        }
    }

    public void setListener(OnItemClickListenerWithPosition listener) {
        this.listener = listener;
    }

    public void setSelection(FilterSelection selection) {
        this.selection = selection;
    }

    @Override
    @NonNull
    public TagHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_tv, parent, false);
        return new TagHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TagHolder holder, @NonNull FilterItem item) {
        holder.itemView.setTag(R.id.itemData, item);
        // Storing both the data and the position on the view lets one shared click listener serve
        // every tag.
        holder.itemView.setTag(R.id.itemSelected, holder.getLayoutPosition());
        holder.itemView.setOnClickListener(this);
        TextView textView = (TextView) holder.itemView;
        textView.setText(item.getName());
        if (item.isSelected()) {
            textView.setBackgroundResource(R.drawable.bg_yellow);
            textView.setTextColor(textView.getContext().getResources().getColor(cn.dorrivio.av.R.color.white));
        } else {
            textView.setBackground(null);
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.gray_999));
        }
    }

    public static class TagHolder extends RecyclerView.ViewHolder {
        public TagHolder(View view) {
            super(view);
        }
    }
}
