/*
 * Shows a video as a grid card with a title, an upper caption and a cover image loaded from a
 * remote host. Each bind tags the view with its Vod, so the single shared onClick can hand that
 * item to the listener. Each bind also sizes the cover so its height follows the screen width.
 */
package app.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorrivio.vod.R;
import cn.dorrivio.vod.ui.home.Vod;

import app.listener.OnItemClickListener;

import app.utils.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drakeet.multitype.ItemViewBinder;

import org.litepal.LitePalApplication;

public class VodCardAdapter extends ItemViewBinder<Vod, VodCardAdapter.CardHolder> implements View.OnClickListener {
    public OnItemClickListener listener;

    @Override
    public void onClick(View view) {
        Object obj = view.getTag(R.id.itemData);
        // Clicks are ignored until setListener has been called.
        if (null != obj && null != listener) {
            listener.onItemClick(view, obj);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public CardHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_card_child, parent, false);
        return new CardHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, @NonNull Vod item) {
        holder.itemView.setTag(R.id.itemData, item);
        holder.itemView.setOnClickListener(this);
        holder.title.setText(item.getName());
        holder.upTitle.setText(item.getUpTitle());
        ViewGroup.LayoutParams params = holder.icon.getLayoutParams();
        // three cards per row with 4dp spacing, height 1.4 times the card width
        params.height = (int) (((ScreenUtils.INSTANCE.getScreenWidth(LitePalApplication.getContext()) - ScreenUtils.INSTANCE.dp2px(LitePalApplication.getContext(), 4.0F)) / 3) * 1.4f);
        holder.icon.setLayoutParams(params);
        // The pic value is appended directly to the host, so it must be a path. The 0.1 thumbnail
        // shows first, and both source and resized images are disk cached.
        Glide.with(holder.itemView.getContext()).load("http://www.media-site.example" + item.getPic()).thumbnail(0.1F).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.icon);
    }

    public static class CardHolder extends RecyclerView.ViewHolder {
        @NonNull
        public TextView tip;
        @NonNull
        public TextView upTitle;
        @NonNull
        public TextView title;
        @NonNull
        public ImageView icon;

        public CardHolder(View root) {
            super(root);
            icon = root.findViewById(R.id.item_iv_card_child_icon);
            tip = root.findViewById(R.id.item_tv_card_child_tip);
            upTitle = root.findViewById(R.id.item_tv_card_child_up_title);
            title = root.findViewById(R.id.item_tv_card_child_title);
        }
    }
}
