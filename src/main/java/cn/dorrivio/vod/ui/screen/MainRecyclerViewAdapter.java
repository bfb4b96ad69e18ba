/*
 * Keeps filter rows and vods in two separate lists and rebuilds one flat item list from them after
 * each setter, filters first, so setting one list keeps the other. The span lookup reads that flat
 * list by position and is installed on the nested three-column GridLayoutManager.
 */
package cn.dorrivio.vod.ui.screen;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.home.vod.VodCardAdapter;
import app.ui.home.adapter.FilterSelection;
import app.ui.home.adapter.ItemRowAdapter;

import cn.dorrivio.vod.bean.VodBean;

import com.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The category screen's one list: the filter rows, each across the whole width, followed by the
 * vods as cards, three to a row.
 */
public class MainRecyclerViewAdapter extends MultiTypeAdapter {
    public List<FilterSelection> filters = new ArrayList<>();
    public List<VodBean> vodList = new ArrayList<>();
    public VodCardAdapter cardAdapter = new VodCardAdapter();

    /**
     * recyclerView must already have its GridLayoutManager.
     */
    public MainRecyclerViewAdapter(Activity activity, RecyclerView recyclerView) {
        register(FilterSelection.class, new ItemRowAdapter(null));
        register(VodBean.class, cardAdapter);
        ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With two filters, positions 0 and 1 take all 3 spans and each position from 2
                // onward takes one.
                return getItems().get(position) instanceof FilterSelection ? 3 : 1;
            }
        });
    }

    /**
     * The filter rows, in the order given.
     */
    public void setFilters(FilterSelection... filters) {
        this.filters = Arrays.asList(filters);
        update();
    }

    public void setVodList(List<VodBean> vodList) {
        this.vodList = vodList;
        update();
    }

    /**
     * Only sets the card delegate's flag; no rebind is triggered here.
     */
    public void setScrolling(boolean scrolling) {
        cardAdapter.scrolling = scrolling;
    }

    /**
     * Copies both lists into a new one, so later changes to a list passed earlier show only after
     * the next setter call.
     */
    private void update() {
        List<Object> items = new ArrayList<>(filters);
        items.addAll(vodList);
        setItems(items);
    }

    /**
     * The constructor casts the layout manager to this class, so the list needs this subclass and
     * not a plain GridLayoutManager.
     */
    public static class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {
        public GridLayoutManager(Context context) {
            super(context, 3);
        }
    }
}
