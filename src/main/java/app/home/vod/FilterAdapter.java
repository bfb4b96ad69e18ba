/*
 * Binds each VodListData to a row that is itself a horizontal-less RecyclerView laid out as a
 * 3-column grid of VodBean cards. That inner grid has its own MultiTypeAdapter and VodCardAdapter.
 * On every bind the row's list is pushed into the inner adapter, and the current item listener is
 * handed to that row's card adapter. Each inner grid posts a sticky UpdateEvent on scroll state
 * changes: true while moving, and false once idle. When it goes idle it also refreshes the grid.
 * VodCardAdapter has the matching subscriber method that records this flag.
 */
package app.home.vod;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.OnItemClickListener;
import app.main.core.ui.widget.DividerDecoration;

import cn.dorrivio.vod.R;
import cn.dorrivio.vod.bean.UpdateEvent;
import cn.dorrivio.vod.bean.VodBean;

import com.drakeet.multitype.ItemViewBinder;
import com.drakeet.multitype.MultiTypeAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FilterAdapter extends ItemViewBinder<VodListData, FilterAdapter.FilterViewHolder> {

    /**
     * 子列表Item点击监听
     */
    public OnItemClickListener listener;

    /**
     * Rows bound before this call keep their old listener until they are bound again.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new FilterViewHolder(inflater.inflate(R.layout.item_filtrate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder viewHolder, @NonNull VodListData item) {
        // setItems ignores null, so a row whose vods list is null keeps the cards of whatever item
        // the recycled holder last showed.
        viewHolder.setItems(item.getVods());
        viewHolder.cardAdapter.setListener(listener);
    }

    /**
     * Each holder owns its own grid, MultiTypeAdapter and VodCardAdapter, so card listeners are
     * set per row.
     */
    public static class FilterViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;
        public MultiTypeAdapter adapter;
        public VodCardAdapter cardAdapter;

        public FilterViewHolder(View itemView) {
            super(itemView);
            // The root view of item_filtrate must be a RecyclerView; otherwise this cast throws
            // ClassCastException.
            recyclerView = (RecyclerView) itemView;
            GridLayoutManager mLayoutManager = new GridLayoutManager(itemView.getContext(), 3);
            DividerDecoration flexibleDividerDecoration = new DividerDecoration(itemView.getContext(), 0, false);
            // The divider drawable is set on the decoration before it is added to the grid.
            flexibleDividerDecoration.setDrawable(itemView.getContext().getResources().getDrawable(R.drawable.divider_image));
            recyclerView.addItemDecoration(flexibleDividerDecoration);
            recyclerView.setLayoutManager(mLayoutManager);
            adapter = new MultiTypeAdapter();
            cardAdapter = new VodCardAdapter();
            adapter.register(VodBean.class, cardAdapter);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Sticky posting keeps the latest value for subscribers that register later.
                    // Idle posts false and rebinds every card, and any other state posts true.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        EventBus.getDefault().postSticky(new UpdateEvent(false));
                        adapter.notifyDataSetChanged();
                    } else {
                        EventBus.getDefault().postSticky(new UpdateEvent(true));
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });

        }

        /**
         * Null is ignored. Any other list replaces the grid's items and triggers a full refresh.
         */
        public void setItems(List<?> items) {
            if (items == null) {
                return;
            }
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }
}
