/*
 * Binds a VodBean to a search result row with a cover image, a title and labelled detail lines.
 * Each bind tags the row with its bean, so the one shared onClick passes the whole bean to the
 * listener. The Chinese labels read year, starring, genre, status and play count, and the score
 * ends with a points unit.
 */
package app.ui.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorrivio.vod.R;
import cn.dorrivio.vod.bean.VodBean;

import app.listener.OnItemClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drakeet.multitype.ItemViewBinder;

public class SearchResultAdapter extends ItemViewBinder<VodBean, SearchResultAdapter.SearchResultHolder> implements View.OnClickListener {
    public OnItemClickListener listener;

    @Override
    public void onClick(View view) {
        if (null != listener) {
            // Unlike VodCardAdapter, the tag is not null-checked here; every bind sets it.
            Object obj = view.getTag(R.id.itemData);
            listener.onItemClick(view, obj);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public SearchResultHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_seek_result, parent, false);
        return new SearchResultHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchResultHolder holder, @NonNull VodBean item) {
        holder.itemView.setTag(R.id.itemData, item);
        holder.itemView.setOnClickListener(this);
        // Unlike VodCardAdapter, pic is loaded as given with no host prefix.
        // Glide.with(holder.icon) scopes the request to the view's host.
        Glide.with(holder.icon).load(item.getPic()).thumbnail(0.1F).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.icon);
        holder.title.setText(item.getTitle());
        // Joins year, type name and area with '.' characters. For example, 2020, a type named
        // Drama and area US give "年代：2020.Drama.US". A null type throws here.
        holder.year.setText("年代：" + item.getYear() + '.' + item.getType().getName() + '.' + item.getArea());
        holder.actor.setText("主演：" + item.getActor());
        holder.genre.setText("类型：" + item.getGenre());
        holder.remarks.setText("状态：" + item.getRemarks());
        holder.hits.setText("播放次数：" + item.getHits());
        // The score is followed by the points unit, so 8.5 shows as "8.5分".
        holder.score.setText(item.getScore() + "分");
    }

    public static class SearchResultHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView year;
        public final TextView actor;
        public final TextView genre;
        public final TextView remarks;
        public final TextView hits;
        public final TextView score;

        /**
         * All eight views are looked up once here, so binds avoid repeated findViewById calls.
         */
        public SearchResultHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_iv_seek_result_icon);
            title = itemView.findViewById(R.id.item_tv_seek_result_title);
            year = itemView.findViewById(R.id.item_tv_seek_result_year);
            actor = itemView.findViewById(R.id.item_tv_seek_result_actor);
            genre = itemView.findViewById(R.id.item_tv_seek_result_zlass);
            remarks = itemView.findViewById(R.id.item_tv_seek_result_remarks);
            hits = itemView.findViewById(R.id.item_tv_seek_result_hits);
            score = itemView.findViewById(R.id.item_tv_seek_result_score);
        }
    }
}
