/*
 * Shows a ranked list of hot search words, each with a rank number coloured by its place. Only the
 * word's own text view is clickable, and a click hands the word string to the listener.
 */
package app.ui.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorrivio.vod.R;

import com.blankj.utilcode.util.ColorUtils;
import com.drakeet.multitype.ItemViewBinder;

import app.listener.OnItemClickListener;

public class HotWordAdapter extends ItemViewBinder<String, HotWordAdapter.HotWordHolder> implements View.OnClickListener {
    public OnItemClickListener listener;

    @Override
    public void onClick(View view) {
        if (null != listener) {
            Object obj = view.getTag(R.id.itemData);
            // The listener receives the word string stored as the view's tag.
            listener.onItemClick(view, obj.toString());
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public HotWordHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_seek_hot, parent, false);
        return new HotWordHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HotWordHolder holder, @NonNull String item) {
        // The rank comes from the layout position, so it follows the word's place in the list.
        int position = holder.getLayoutPosition();
        TextView tv = holder.itemView.findViewById(R.id.tv);
        TextView tvSort = holder.itemView.findViewById(R.id.tvSort);
        tv.setTag(R.id.itemData, item);
        tv.setOnClickListener(this);
        // Example: position 0 shows rank "1" in red, while position 3 shows "4" in gray.
        if (position == 0) {
            tvSort.setTextColor(ColorUtils.getColor(R.color.red));
        } else if (position == 1) {
            tvSort.setTextColor(ColorUtils.getColor(R.color.colorAccent));
        } else if (position == 2) {
            tvSort.setTextColor(ColorUtils.getColor(R.color.yellow));
        } else {
            tvSort.setTextColor(ColorUtils.getColor(R.color.gray_999));
        }
        // Concatenating with an empty string turns the int into its decimal text.
        tvSort.setText((position + 1) + "");
        tv.setText(item);
    }

    public static class HotWordHolder extends RecyclerView.ViewHolder {

        public HotWordHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
