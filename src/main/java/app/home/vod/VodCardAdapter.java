/*
 * Binds one VodBean to a card showing its title, an optional blurb, an up-title and a cover image.
 * The cover is loaded with Glide from a fixed host prefix plus the bean's picture path,
 * center-cropped with rounded corners. The adapter itself is the click listener for every card.
 * Binding tags each card view with its bean under R.id.itemData. onClick reads that tag back and
 * passes view and bean to the external listener, but only when both are non-null. A sticky
 * main-thread EventBus subscriber stores the scroll flag from UpdateEvent in the scrolling field.
 * FilterAdapter posts these events from its grids and sets the listener on each bind.
 */
package app.home.vod;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.OnItemClickListener;

import cn.dorrivio.vod.R;
import cn.dorrivio.vod.bean.UpdateEvent;
import cn.dorrivio.vod.bean.VodBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.drakeet.multitype.ItemViewBinder;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VodCardAdapter extends ItemViewBinder<VodBean, VodCardAdapter.VodCardViewHolder> implements View.OnClickListener {
    /**
     * While this listener is null, taps on cards do nothing.
     */
    public OnItemClickListener listener;
    /**
     * This field only changes through onEvent, and it starts out false.
     */
    public boolean scrolling;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The tag is the VodBean that onBindViewHolder attached, so the click resolves to the
        // card's current item even after the view has been recycled.
        Object object = v.getTag(R.id.itemData);
        if (object != null && listener != null) {
            listener.onItemClick(v, object);
        }
    }

    /**
     * This method runs on the main thread. Because it is sticky, it receives the last posted
     * UpdateEvent as soon as it is registered with EventBus.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEvent event) {
        scrolling = event.isScroll;
    }

    @NonNull
    @Override
    public VodCardViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new VodCardViewHolder(inflater.inflate(R.layout.item_card_child, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VodCardViewHolder viewHolder, @NonNull VodBean item) {
        // The tag is reset on every bind so a recycled view never reports the previous bean.
        viewHolder.itemView.setTag(R.id.itemData, item);
        viewHolder.itemView.setOnClickListener(this);
        viewHolder.title.setText(item.getTitle());
        // Both branches set visibility, so a recycled card that showed a blurb hides it for a bean
        // whose blurb is null or empty.
        if (item.getBlurb() !=null && !item.getBlurb().isEmpty()) {
            viewHolder.blurb.setVisibility(View.VISIBLE);
            viewHolder.blurb.setText(item.getBlurb());
        }else{
            viewHolder.blurb.setVisibility(View.GONE);
        }
        viewHolder.upTitle.setText(item.getUpTitle());
        // The picture path is appended directly, so it must start with a slash. For example,
        // "/a.jpg" gives the host prefix followed by "/a.jpg". Full disk caching and dontAnimate
        // apply to the Glide request below.
        String url = "http://www.media-host.example" + item.getPic();
        // Rounded corners with radius 10 and margin 0 on all corners, applied after a center crop.
        MultiTransformation<Bitmap> bitmapTransformation = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL));
        // Loads with a 0.1 thumbnail, then fills the icon.
        Glide.with(viewHolder.itemView.getContext())
                .load(url).thumbnail(0.1f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.bitmapTransform(bitmapTransformation))
                .dontAnimate()
                .into(viewHolder.icon);
    }

    public static class VodCardViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        public ImageView icon;
        @NonNull
        public TextView tip;
        @NonNull
        public TextView upTitle;
        @NonNull
        public TextView title;
         @NonNull
        public TextView blurb;

        public VodCardViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_iv_card_child_icon);
            tip = itemView.findViewById(R.id.item_tv_card_child_tip);
            upTitle = itemView.findViewById(R.id.item_tv_card_child_up_title);
            title = itemView.findViewById(R.id.item_tv_card_child_title);
            blurb = itemView.findViewById(R.id.item_tv_card_child_vod_blurb);
        }
    }
}
