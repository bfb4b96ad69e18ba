package cn.dorrivio.vod.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.home.adapter.FilterItem;
import app.ui.home.adapter.FilterSelection;

import cn.dorrivio.vod.R;
import cn.dorrivio.vod.Serving;
import cn.dorrivio.vod.bean.RefreshEvent;
import cn.dorrivio.vod.bean.VodBean;
import cn.dorrivio.vod.ui.home.SearchFragment;
import cn.dorrivio.vod.ui.seek.SeekActivity;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The category screen as the app opens on it, with the stand-in server serving stubs/content.json. */
@RunWith(RobolectricTestRunner.class)
public class CategoryScreenTest {
    /**
     * The controller is kept so that close() can drive the same activity down through its
     * lifecycle.
     */
    private ActivityController<MainActivity> app;
    private SearchFragment screen;

    @Before
    public void open() throws Exception {
        // This clears any sticky event left by an earlier test, so that it cannot reach the new
        // screen during setup.
        EventBus.getDefault().removeAllStickyEvents();
        Serving.start();
        app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = app.get();
        screen = (SearchFragment) activity.getSupportFragmentManager().getFragments().get(0);
        Serving.await(() -> screen.vodList.size() == 9);
    }

    @After
    public void close() {
        // Tearing the activity down lets its screens detach before the next test builds another.
        app.pause().stop().destroy();
    }

    private static List<String> names(List<VodBean> vods) {
        List<String> names = new ArrayList<>();
        for (VodBean vod : vods) {
            names.add(vod.getTitle());
        }
        return names;
    }

    /**
     * Each item appears as name=value, with * on the selected one. So "全部=*" is the selected item
     * with an empty value.
     */
    private static List<String> names(FilterSelection filter) {
        List<String> names = new ArrayList<>();
        for (FilterItem item : filter.getItems()) {
            names.add(item.getName() + "=" + item.getValue() + (item.isSelected() ? "*" : ""));
        }
        return names;
    }

    @Test
    public void opensOnTheLowestSortedTypeWithItsFiltersAndFirstPage() {
        assertEquals("找片", screen.tv_screen_title.getText().toString());
        // The back icon is hidden on this top-level screen.
        assertEquals(View.INVISIBLE, screen.iv_screen_back.getVisibility());
        // the server lists 电视剧 (sort 2) before 电影 (sort 1)
        assertEquals("电影", screen.currentType.getName());
        assertEquals(Arrays.asList("全部=*", "大陆=大陆", "香港=香港", "美国=美国"), names(screen.areaFilter));
        assertEquals(Arrays.asList("全部=*", "动作=动作", "喜剧=喜剧", "爱情=爱情"), names(screen.classFilter));
        assertEquals(Arrays.asList("全部=*", "2024=2024", "2023=2023", "2022=2022"), names(screen.yearFilter));
        assertEquals(Arrays.asList("最多播放=hits", "最近更新=time", "最多收藏=store_num", "最高评分=score"), names(screen.sortFilter));
        assertEquals(Arrays.asList("长河落日", "长安夜雨", "港湾追击", "笑闹一家", "星际归途", "雨后晴天", "喜从天降", "荒野追踪", "初恋那年"),
                names(screen.vodList));
        // four filter rows across the list, then the cards three to a row
        assertEquals(13, screen.adapter.getItemCount());
        RecyclerView list = screen.rv_screen_result;
        // The row at position 3, the sort row, spans the full list width.
        assertEquals(list.getWidth(), list.findViewHolderForAdapterPosition(3).itemView.getWidth());
        // Each card is a third of the width, with a tolerance of 4 px for rounding.
        assertEquals(list.getWidth() / 3, list.findViewHolderForAdapterPosition(4).itemView.getWidth(), 4);
    }

    @Test
    public void tappingATagHighlightsItAndReloadsPageOneWithThatFilter() throws Exception {
        // Position 0 holds the area row, itself a RecyclerView, and its item 2 is 香港.
        RecyclerView areaRow = (RecyclerView) screen.rv_screen_result.findViewHolderForAdapterPosition(0).itemView;
        areaRow.findViewHolderForAdapterPosition(2).itemView.performClick();
        Serving.await(() -> screen.vodList.size() == 3);
        assertEquals(Arrays.asList("港湾追击", "雨后晴天", "喜从天降"), names(screen.vodList));
        assertEquals("香港", screen.areaFilter.getSelected().getName());
        // Idling applies the rebinding of the tag views after the selection changed.
        shadowOf(Looper.getMainLooper()).idle();
        TextView tag = (TextView) areaRow.findViewHolderForAdapterPosition(2).itemView;
        TextView all = (TextView) areaRow.findViewHolderForAdapterPosition(0).itemView;
        // The selected tag gets the bg_yellow background and white text, while the deselected 全部
        // has no background at all.
        assertEquals(R.drawable.bg_yellow, shadowOf(tag.getBackground()).getCreatedFromResId());
        assertEquals(Color.WHITE, tag.getCurrentTextColor());
        assertNull(all.getBackground());
        // 2024 has nothing from 香港: page one comes back empty and the list empties
        ((RecyclerView) screen.rv_screen_result.findViewHolderForAdapterPosition(2).itemView)
                .findViewHolderForAdapterPosition(1).itemView.performClick();
        Serving.await(() -> screen.vodList.isEmpty());
    }

    @Test
    public void aRefreshLeftFromAnEarlierTapWaitsForTheNewScreensFilters() throws Exception {
        // A RefreshEvent is posted sticky before a second screen exists, so that screen receives
        // it as soon as it subscribes. The test passes if page one still arrives and EventBus logs
        // no error, which it would do if a subscriber threw.
        EventBus.getDefault().postSticky(new RefreshEvent());
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        SearchFragment second = (SearchFragment) again.get().getSupportFragmentManager().getFragments().get(0);
        Serving.await(() -> second.vodList.size() == 9);
        // Only the second activity is torn down here; the first is closed by @After.
        again.pause().stop().destroy();
        assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(log -> log.type == Log.ERROR));
    }

    /**
     * This scrolls to the last item and confirms the list cannot scroll further down. It then
     * sends a 200 px upward drag, well beyond the touch slop, which the refresh layout takes as a
     * request to load more.
     */
    private void dragUpAtTheBottom() {
        RecyclerView list = screen.rv_screen_result;
        list.scrollToPosition(screen.adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(list.canScrollVertically(1));
        long now = SystemClock.uptimeMillis();
        screen.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        screen.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        screen.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void draggingUpAtTheBottomAppendsTheNextPage() throws Exception {
        dragUpAtTheBottom();
        // Page two is appended rather than replacing page one, which is why the first card is
        // unchanged.
        Serving.await(() -> screen.vodList.size() == 12);
        assertEquals(Arrays.asList("开心农场", "夜行者", "城南旧事"), names(screen.vodList).subList(9, 12));
        assertEquals("长河落日", screen.vodList.get(0).getTitle());
    }

    @Test
    public void aLoadMoreThatFailsEveryRetryFinishesSoTheNextDragLoadsAgain() {
        TestScheduler time = new TestScheduler();
        // Both io and computation work go to one TestScheduler, so the request and every retry
        // delay wait until time is advanced.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> time);
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        int[] calls = {0};
        // This replaces the fragment's service with one that counts calls and always fails.
        screen.service = (type, clazz, keyword, area, year, sort, page, limit) -> {
            calls[0]++;
            return Observable.error(new IOException("offline"));
        };
        try {
            // the first page's footer finish runs first, so only the failed load is left open
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            dragUpAtTheBottom();
            // each error reaches the retry on the main thread, which waits three seconds
            for (int i = 0; i < 4; i++) {
                // Four rounds of 3 s cover the first failure and every retry, and idling after
                // each round delivers the result on the main thread.
                time.advanceTimeBy(3, TimeUnit.SECONDS);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The extra idle lets a delayed finish run after the final failure, which reopens
            // load-more.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            dragUpAtTheBottom();
            // Two calls means one per drag. Retries resubscribe to the Observable already returned
            // instead of calling the service again, and the second drag loads only because the
            // failed load was finished.
            assertEquals(2, calls[0]);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void theSearchIconOpensTheSearchScreen() {
        // The started intent is read from the application's shadow, since no real activity launch
        // happens.
        screen.getView().findViewById(R.id.iv_screen_seek).performClick();
        assertEquals(SeekActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
