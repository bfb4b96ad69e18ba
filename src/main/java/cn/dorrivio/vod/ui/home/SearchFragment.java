/*
 * Shows a paged grid of videos for one category, narrowed by class, area, year and sort filters
 * that the adapter displays. On lazy init the fragment fetches the category list, takes the
 * category with the lowest sort value, builds the four filters from that category's extended
 * fields, sets up the RecyclerView and then requests page 1. Load-more raises the page and asks
 * for the next nine videos, and a sticky RefreshEvent goes back to page 1 once the filters exist.
 * Both network requests share one disposable field, so starting a new one cancels whichever is
 * still running.
 */
package cn.dorrivio.vod.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dorrivio.vod.R;
import cn.dorrivio.vod.base.BaseMainFragment;
import cn.dorrivio.vod.bean.PageResult;
import cn.dorrivio.vod.bean.RefreshEvent;
import cn.dorrivio.vod.bean.TypeBean;
import cn.dorrivio.vod.bean.VodBean;
import cn.dorrivio.vod.ui.screen.MainRecyclerViewAdapter;
import cn.dorrivio.vod.ui.seek.SeekActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import app.main.core.api.TypeApi;
import app.main.core.api.VodApi;
import app.main.core.rx.RetryWithDelay;
import app.ui.home.adapter.FilterItem;
import app.ui.home.adapter.FilterSelection;
import app.home.vod.VodListData;
import app.main.core.ui.widget.DividerDecoration;
import app.main.core.util.ApiManager;
import app.main.core.util.CheckUtils;
import app.main.core.util.ListItemAnimator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分类
 */
public class SearchFragment extends BaseMainFragment {

    @BindView(R.id.rv_screen_result)
    public RecyclerView rv_screen_result;
    @BindView(R.id.srl_home_other_child)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_screen_title)
    public TextView tv_screen_title;
    @BindView(R.id.iv_screen_back)
    public ImageView iv_screen_back;
    /**
     * Created in initRecyclerView, so it stays null until the category list has loaded.
     */
    public MainRecyclerViewAdapter adapter;
    public static final String TYPE_KEY_ARG = "KEY_TYPE";
    public static final String CLASS_KEY_ARG = "KEY_CLASS";
    /**
     * Category whose filters and videos are shown, taken from the first entry after the type list
     * is ordered by sort value.
     */
    public TypeBean currentType;
    /**
     * The four filters are built together in initRecyclerView; sortFilter is built last, so a
     * non-null sortFilter means all of them exist.
     */
    public FilterSelection classFilter;
    public FilterSelection areaFilter;
    public FilterSelection yearFilter;
    public FilterSelection sortFilter;
    /**
     * Name of a class to preselect by matching the filter item names; when empty, the leading "全部"
     * item with an empty value is selected.
     */
    public String selectedClass = "";
    public VodListData helper;
    /**
     * Created on the first loadVods call and reused for every later page.
     */
    public VodApi service;
    /**
     * Shared by the type-list and video-list requests; each new subscription disposes the one
     * stored here.
     */
    public Disposable disposable;

    /**
     * The same list instance is handed to the adapter. Page 1 clears it before adding, and later
     * pages append to it.
     */
    public List<VodBean> vodList = new ArrayList<>();
    /**
     * One-based page number sent with each video request.
     */
    public int page = 1;

    public static SearchFragment newInstance() {
        Bundle args = new Bundle();
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because onEvent is sticky, a RefreshEvent posted earlier may arrive during this call,
        // before the views or filters exist; onEvent then returns at its sortFilter check.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Cancels the running request so its callbacks no longer reach the widgets of the
        // destroyed view.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(RefreshEvent event) {
        // Resetting page to 1 makes appendVods replace the list instead of appending. An event that
        // arrives before loadTypes has built the filters waits for it, as loadTypes loads page 1.
        page = 1;
        if (sortFilter == null) {
            return;
        }
        loadVods();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        iv_screen_back.setVisibility(View.INVISIBLE);
        tv_screen_title.setText("找片");

        BarUtils.setStatusBarColor(requireActivity(), Color.TRANSPARENT);

        // Pull-to-refresh is off, so the layout only serves load-more; new first pages come from
        // RefreshEvent instead.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; a page that fails or comes back empty is
                // stepped back, so the next load-more asks for it again.
                page++;
                loadVods();
            }
        });

        // loadTypes builds the filters and then loads page 1, so videos load only after the
        // categories arrive.
        loadTypes();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @OnClick({R.id.iv_screen_seek})
    public void seek() {
        // The search icon opens SeekActivity; the click is wired through the view binding.
        ActivityUtils.startActivity(SeekActivity.class);
    }

    /**
     * 查询分类内容
     */
    private void loadVods() {
        if (service == null) {
            service = ApiManager.INSTANCE.create(VodApi.class);
        }
        // If no service could be created, the load-more footer is closed so it stops spinning.
        if (CheckUtils.isNull(service)) {
            refreshLayout.finishLoadMore();
            return;
        }
        // initRecyclerView never preselects a sort item, so the sort value stays empty until one
        // is chosen.
        String sort = sortFilter.getSelected() != null ? sortFilter.getSelected().getValue() : "";
        // Arguments are category id, class value, an empty value, area, year and sort, followed by
        // the page number and a page size of nine. For example, load-more after the first page
        // sends page 2, size 9.
        service.getVodList(currentType.getTypeId(), classFilter.getSelected().getValue(), "", areaFilter.getSelected().getValue(),
                        yearFilter.getSelected().getValue(), sort,
                        page, 9)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .retryWhen(new RetryWithDelay(3L, 3))
                .subscribe(new Observer<PageResult<VodBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disposing here cancels any earlier request still running, whether it was
                        // a type-list or a video-list request.
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                            disposable = null;
                        }
                        disposable = d;
                    }

                    @Override
                    public void onNext(PageResult<VodBean> result) {
                        // An unsuccessful result changes neither the list nor the page; onComplete
                        // still closes the footer.
                        if (result != null && result.isSuccess()) {
                            List<VodBean> data = result.getData().getList();
                            // An empty page 1 empties the list; an empty later page leaves it.
                            if (data != null && (page == 1 || data.size() >= 1)) {
                                appendVods(data);
                            } else if (page > 1) {
                                page--;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (page > 1) {
                            page--;
                        }
                        // Rebinds the grid with the unchanged list so it does not stay in a
                        // loading state.
                        adapter.notifyDataSetChanged();
                        if (refreshLayout != null) {
                            // The argument delays closing the footer by 200 ms.
                            refreshLayout.finishLoadMore(200);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore(200);
                        }
                    }
                });

    }

    /**
     * 查询分类标题
     */
    private void loadTypes() {
        // A fresh TypeApi is created on every call; a null result ends the load silently.
        TypeApi typeService = ApiManager.INSTANCE.create(TypeApi.class);
        if (CheckUtils.isNull(typeService)) {
            return;
        }
        typeService.getTypeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .retryWhen(new RetryWithDelay(3L, 3))
                .subscribe(new Observer<PageResult<TypeBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                            disposable = null;
                        }
                        disposable = d;
                    }

                    @Override
                    public void onNext(PageResult<TypeBean> result) {
                        if (result != null && result.isSuccess()) {
                            List<TypeBean> data = result.getData().getList();
                            List<TypeBean> types = new ArrayList<>();
                            ArrayList<Integer> intList = new ArrayList<>();
                            // 按排序值重新排列分类
                            for (TypeBean datum : data) {
                                intList.add(datum.getTypeSort());
                            }
                            Collections.sort(intList);
                            // Each sorted value selects the types that carry it, so types ends up
                            // in ascending sort order. For example, sort values 3, 1, 2 come out
                            // as the types for 1, 2, 3.
                            for (int i = 0; i < intList.size(); i++) {
                                for (int j = 0; j < data.size(); j++) {
                                    TypeBean typeBean = data.get(j);
                                    if (intList.get(i) == typeBean.getTypeSort()) {
                                        types.add(typeBean);
                                    }
                                }
                            }

                            // Only the first, lowest-sorted category is used.
                            currentType = types.get(0);

                            // initRecyclerView must run first, because loadVods reads the filters
                            // and the adapter's callbacks use the adapter.
                            initRecyclerView();
                            loadVods();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged. No filters are built, so later RefreshEvents
                        // return early and nothing is loaded.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    private void initRecyclerView() {
        // Sets up the grid and its scroll handling, then builds each filter with a leading "全部"
        // item whose empty value means no restriction.
        DividerDecoration decoration = new DividerDecoration(getContext(), 0, false);
        decoration.setDrawable(getContext().getResources().getDrawable(R.drawable.divider_image));
        rv_screen_result.addItemDecoration(decoration);
        ((SimpleItemAnimator) rv_screen_result.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_screen_result.setItemAnimator(new ListItemAnimator());
        rv_screen_result.setNestedScrollingEnabled(false);
        // Uses the adapter's own GridLayoutManager.
        rv_screen_result.setLayoutManager(new MainRecyclerViewAdapter.GridLayoutManager(getContext()));
        adapter = new MainRecyclerViewAdapter(requireActivity(), rv_screen_result);


        // The adapter is told whether the list is moving, and the refresh layout is switched on
        // only at either end of the list.
        rv_screen_result.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state forces a full rebind.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.setScrolling(false);
                    adapter.notifyDataSetChanged();
                } else {
                    // Every state other than idle, such as dragging or settling, counts as
                    // scrolling.
                    adapter.setScrolling(true);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The refresh layout stays enabled when the list cannot scroll further up or down.
                // At the top edge canScrollVertically(-1) is false, and at the bottom edge
                // canScrollVertically(1) is false, which lets load-more start there. In between it
                // is disabled.
                if (recyclerView.canScrollVertically(1)) { // 手指上滑
                    if (recyclerView.canScrollVertically(-1)) { // 手指下滑
                        refreshLayout.setEnabled(false);
                    } else {
                        refreshLayout.setEnabled(true);
                    }
                } else {
                    refreshLayout.setEnabled(true);
                }
            }
        });

        //筛选Class
        classFilter = new FilterSelection();
        // The category's comma-separated class string becomes one item per entry, each using the
        // same text for name and value. For example, "a,b" gives 全部, a and b.
        String[] typeArray = currentType.getTypeExtend().getTypeClass().split(",");
        List<FilterItem> typeList = new ArrayList<>();
        typeList.add(new FilterItem("全部", ""));
        for (String type : typeArray) {
            typeList.add(new FilterItem(type, type));
        }
        classFilter.setItems(typeList);
        // An empty selectedClass picks "全部". Otherwise the item whose name equals selectedClass is
        // selected, but only if nothing is selected yet.
        if (selectedClass.isEmpty()) {
            classFilter.select(classFilter.getItems().get(0));
        } else if (classFilter.getSelected() == null) {
            for (int i = 0; i < typeList.size(); i++) {
                if (typeList.get(i).getName().equals(selectedClass)) {
                    classFilter.select(classFilter.getItems().get(i));
                }
            }
        }

        //筛选地区
        areaFilter = new FilterSelection();
        String[] areaArray = currentType.getTypeExtend().getArea().split(",");
        List<FilterItem> areaList = new ArrayList<>();
        areaList.add(new FilterItem("全部", ""));
        for (String type : areaArray) {
            areaList.add(new FilterItem(type, type));
        }
        areaFilter.setItems(areaList);
        // Area starts on "全部" (empty value).
        areaFilter.select(areaFilter.getItems().get(0));

        //筛选年份
        yearFilter = new FilterSelection();
        String[] yearArray = currentType.getTypeExtend().getYear().split(",");
        List<FilterItem> yearList = new ArrayList<>();
        yearList.add(new FilterItem("全部", ""));
        for (String type : yearArray) {
            yearList.add(new FilterItem(type, type));
        }
        yearFilter.setItems(yearList);
        // Year starts on "全部" (empty value).
        yearFilter.select(yearFilter.getItems().get(0));

        //筛选排序
        sortFilter = new FilterSelection();
        // Each item's value is the sort key sent to getVodList.
        List<FilterItem> sortList = new ArrayList<>();
        sortList.add(new FilterItem("最多播放", "hits"));
        sortList.add(new FilterItem("最近更新", "time"));
        sortList.add(new FilterItem("最多收藏", "store_num"));
        sortList.add(new FilterItem("最高评分", "score"));
        sortFilter.setItems(sortList);


        // The adapter receives the filters in the order area, class, year, sort.
        adapter.setFilters(areaFilter, classFilter, yearFilter, sortFilter);
        // Passes the shared vodList, so appendVods and the adapter work on one list.
        adapter.setVodList(vodList);
        rv_screen_result.setAdapter(adapter);
    }


    /**
     * A null list is ignored. On page 1 the list is replaced, otherwise the new items are
     * appended: nine items on page 2 after nine on page 1 give eighteen.
     */
    private void appendVods(List<VodBean> vods) {
        if (vods != null) {
            if (page == 1) {
                vodList.clear();
            }
            vodList.addAll(vods);
            adapter.setVodList(vodList);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_screen2;
    }


}
