/*
 * Robolectric tests that build a bare BaseActivity before each test, attach a RecyclerView or
 * dialog to it and drive it as a user would, by clicking views and idling the main looper.
 * Afterwards they check views, toasts, logs and the seen list. Callbacks append to seen, so
 * comparing it with an ordered list also checks the order of calls. The cases cover the cache
 * grid, delete dialog, download logger, game covers, vod rows and cards, loading observers,
 * colour, tint and dp helpers, and the view delegate.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.dialog.DeleteDialog;
import app.cache.dialog.DownloadLogger;
import app.cache.list.CacheAdapter;
import app.cache.list.CacheItem;
import app.home.game.GameAdapter;
import app.home.vod.FilterAdapter;
import app.home.vod.VodListData;
import app.loading.dialog.ProgressObserver;
import app.loading.dialog.SilentProgressObserver;
import app.ui.ColorUtils2;
import app.ui.DrawableUtils;
import app.ui.ViewExtensionsKt;
import app.ui.home.adapter.VodCardAdapter;
import app.view.delegate.SimpleViewDelegate;
import app.vod.client.callback.DialogCallback;

import cn.dorrivio.vod.R;
import cn.dorrivio.vod.base.BaseActivity;
import cn.dorrivio.vod.bean.GameBean;
import cn.dorrivio.vod.bean.VodBean;
import cn.dorrivio.vod.ui.home.Vod;

import com.drakeet.multitype.ItemViewBinder;
import com.drakeet.multitype.MultiTypeAdapter;

import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The parts that no screen uses yet, each driven as a caller would. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    /**
     * Records what the callbacks received, in call order; JUnit makes a new instance for each
     * test, so it starts empty.
     */
    private final List<Object> seen = new ArrayList<>();
    private BaseActivity activity;

    @Before
    public void open() {
        // setup() takes the activity through create, start and resume, so views set as its content
        // get laid out.
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /**
     * Idling the main looper runs the pending layout pass, so the list's children exist when the
     * caller reads them.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager manager) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(manager);
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /**
     * Registers one binder for one item class; Arrays.asList gives a fixed-size list, which these
     * tests only read.
     */
    private static MultiTypeAdapter adapter(Class<?> type, ItemViewBinder binder, Object... items) {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(type, binder);
        adapter.setItems(Arrays.asList(items));
        return adapter;
    }

    @Test
    public void cacheGridRunsTheFirstTapAndShowsTheToastAfter() {
        // 3 is the number shown in the square, and the lambda is the action the first tap should
        // run.
        CacheItem item = new CacheItem(3, view -> seen.add("download"));
        CacheItem done = new CacheItem(4, view -> seen.add("again"));
        done.downloaded = true;
        // With four columns both squares sit in the first row, so children 0 and 1 are item and
        // done.
        RecyclerView list = show(adapter(CacheItem.class, new CacheAdapter(new HashSet<>()), item, done), new GridLayoutManager(activity, 4));
        View square = list.getChildAt(0);
        ImageView status = square.findViewById(R.id.status_tag);
        assertEquals("3", ((TextView) square.findViewById(R.id.square)).getText().toString());
        assertEquals(View.GONE, status.getVisibility());
        // On the first tap the status icon appears with the downloading drawable, the action runs
        // and no toast is shown.
        square.performClick();
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(R.drawable.ic_cache_down, shadowOf(status.getDrawable()).getCreatedFromResId());
        assertNull(ShadowToast.getLatestToast());
        // A second tap on the same square and a tap on the downloaded one run no action; each
        // shows a toast, hence two.
        square.performClick();
        list.getChildAt(1).performClick();
        assertEquals(Collections.singletonList("download"), seen);
        assertEquals(2, ShadowToast.shownToastCount());
        // A downloaded square shows the succeed icon from its first bind.
        ImageView doneStatus = list.getChildAt(1).findViewById(R.id.status_tag);
        assertEquals(R.drawable.ic_succeed, shadowOf(doneStatus.getDrawable()).getCreatedFromResId());
        // bound again to an item that is neither downloading nor downloaded, the icon goes
        item.downloading = false;
        // With no item animator, the change rebinds the same view holder, so status still points
        // at the bound view; a change animation may bind a separate holder instead.
        list.setItemAnimator(null);
        list.getAdapter().notifyItemChanged(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, status.getVisibility());
    }

    @Test
    public void deleteDialogShowsTheNameAndHandsBothButtonsToTheCallback() {
        // The name is shown as given, and the callback records which button reached it.
        AlertDialog dialog = DeleteDialog.create(activity, "第3集", new DialogCallback() {
            @Override
            public void onConfirm() {
                seen.add("yes");
            }

            @Override
            public void onCancel() {
                seen.add("no");
            }
        });
        dialog.show();
        assertEquals("第3集", ((TextView) dialog.findViewById(R.id.deletMusicName)).getText().toString());
        // Yes then No: seen shows that each button calls its own method, in click order.
        dialog.findViewById(R.id.buttonYes).performClick();
        dialog.findViewById(R.id.buttonNo).performClick();
        assertEquals(Arrays.asList("yes", "no"), seen);
    }

    @Test
    public void downloadLoggerLogsAtInfoLevel() {
        new DownloadLogger().i("task 1 done");
        // The newest ShadowLog entry is the one just written.
        ShadowLog.LogItem last = ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1);
        assertEquals(Log.INFO, last.type);
        assertEquals("task 1 done", last.msg);
    }

    @Test
    public void gameCoversShowTheFallbackAndReplaceOnlyForANonEmptyList() {
        GameBean game = new GameBean();
        // A relative path with nothing to fetch, so the cover is expected to keep the topica
        // fallback.
        game.coverUrl = "/covers/missing.png";
        GameAdapter games = new GameAdapter(activity, new ArrayList<>());
        games.setGames(Collections.singletonList(game));
        // An empty list is ignored and the count stays 1, while clearGames below does empty the
        // adapter.
        games.setGames(Collections.emptyList());
        assertEquals(1, games.getCount());
        // getView with no view to reuse inflates a new row for position 0.
        ImageView cover = games.getView(0, null, new FrameLayout(activity)).findViewById(R.id.game_cover);
        assertEquals(R.drawable.topica, shadowOf(cover.getDrawable()).getCreatedFromResId());
        games.clearGames();
        assertEquals(0, games.getCount());
    }

    private static VodBean vod(String name, String blurb) {
        VodBean vod = new VodBean();
        vod.name = name;
        vod.blurb = blurb;
        vod.pic = "/p.jpg";
        return vod;
    }

    @Test
    public void vodRowsShowAThreeColumnGridAndReportTheTappedVod() {
        FilterAdapter rows = new FilterAdapter();
        rows.setListener((view, item) -> seen.add(item));
        VodListData data = new VodListData();
        // The blurbs cover text, empty and null; the fourth shows that one character is enough to
        // count as text.
        data.setVods(Arrays.asList(vod("甲", "简介"), vod("乙", ""), vod("丙", null), vod("丁", "x")));
        // The outer list holds one VodListData row, and its first child is the nested RecyclerView
        // of cards.
        RecyclerView row = (RecyclerView) show(adapter(VodListData.class, rows, data), new LinearLayoutManager(activity)).getChildAt(0);
        assertEquals(3, ((GridLayoutManager) row.getLayoutManager()).getSpanCount());
        assertEquals(4, row.getChildCount());
        // Empty and null blurbs hide the blurb view, and any text shows it.
        int[] blurbs = {View.VISIBLE, View.GONE, View.GONE, View.VISIBLE};
        for (int i = 0; i < blurbs.length; i++) {
            assertEquals(blurbs[i], row.getChildAt(i).findViewById(R.id.item_tv_card_child_vod_blurb).getVisibility());
        }
        assertEquals("乙", ((TextView) row.getChildAt(1).findViewById(R.id.item_tv_card_child_title)).getText().toString());
        // The listener gets the VodBean bound at that position, the same object the data holds.
        row.getChildAt(1).performClick();
        assertEquals(Collections.singletonList(data.getVods().get(1)), seen);
    }

    @Test
    public void homeCardsSizeTheImageToAThirdOfTheScreenAndReportTheTappedVod() {
        Vod vod = new Vod();
        vod.name = "甲";
        vod.upTitle = "HD";
        vod.pic = "/p.jpg";
        VodCardAdapter cards = new VodCardAdapter();
        cards.setListener((view, item) -> seen.add(item));
        // 316 / 3 ≈ 105.33, and × 1.4 ≈ 147.47, stored as the int height 147.
        View card = show(adapter(Vod.class, cards, vod), new GridLayoutManager(activity, 3)).getChildAt(0);
        // 1.4 × (320px − 4dp) / 3 on the default 320px-wide mdpi screen
        assertEquals(147, card.findViewById(R.id.item_iv_card_child_icon).getLayoutParams().height);
        assertEquals("HD", ((TextView) card.findViewById(R.id.item_tv_card_child_up_title)).getText().toString());
        card.performClick();
        assertEquals(Collections.singletonList(vod), seen);
    }

    /**
     * Shared observer for the first two cases; it records items and error messages in seen.
     */
    private class Progress extends ProgressObserver<String> {
        Progress() {
            super(activity, R.string.loading_msg, true, true);
        }

        @Override
        public void onSuccess(String t) {
            seen.add(t);
        }

        @Override
        public void onFailure(Throwable e) {
            seen.add(e.getMessage());
        }
    }

    @Test
    public void loadingObserversShowTheDialogUntilTheFirstItemOrError() {
        PublishSubject<String> source = PublishSubject.create();
        Progress progress = new Progress();
        // Subscribing shows the dialog with the text of R.string.loading_msg.
        source.subscribe(progress);
        assertTrue(progress.getDialog().isShowing());
        assertEquals(activity.getString(R.string.loading_msg), shadowOf(progress.getDialog()).getMessage());
        // The first item closes the dialog.
        source.onNext("a");
        assertFalse(progress.getDialog().isShowing());

        Progress failing = new Progress();
        PublishSubject<String> broken = PublishSubject.create();
        broken.subscribe(failing);
        // An error closes the dialog too, and onFailure records the message "offline".
        broken.onError(new IOException("offline"));
        assertFalse(failing.getDialog().isShowing());

        // The silent variant takes the same arguments but does not show its dialog on subscribe,
        // yet it still delivers items.
        SilentProgressObserver<String> silent = new SilentProgressObserver<String>(activity, R.string.loading_msg, true, true) {
            @Override
            public void onSuccess(String t) {
                seen.add(t);
            }

            @Override
            public void onFailure(Throwable e) {
            }
        };
        PublishSubject<String> quiet = PublishSubject.create();
        quiet.subscribe(silent);
        assertFalse(silent.getDialog().isShowing());
        quiet.onNext("b");
        // "a" comes from the first observer, "offline" from the failing one and "b" from the
        // silent one, each recorded once.
        assertEquals(Arrays.asList("a", "offline", "b"), seen);
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void uiHelpersBlendTintConvertAndDelay() {
        // Each channel is mixed as ratio × first + (1 − ratio) × second: 0.5 × 0 + 0.5 × 255 =
        // 127.5, kept as 0x7F.
        assertEquals(0xFF7F7F7F, ColorUtils2.INSTANCE.blend(0xFF000000, 0xFFFFFFFF, 0.5F));
        // Alpha is blended like the colour channels: 0x00 and 0xFF at 0.5 give 0x7F.
        assertEquals(0x7FFF0000, ColorUtils2.INSTANCE.blend(0x00FF0000, 0xFFFF0000, 0.5F));
        // Ratio 0 returns the second colour unchanged.
        assertEquals(0xFF0000FF, ColorUtils2.INSTANCE.blend(0xFFFF0000, 0xFF0000FF, 0F));

        // A colour such as red is applied as an SRC_IN filter on the drawable.
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN),
                DrawableUtils.INSTANCE.getTintedDrawable(activity, R.drawable.topica, Color.RED).getColorFilter());
        // A colour value of -2 leaves the drawable without a filter.
        assertNull(DrawableUtils.INSTANCE.getTintedDrawable(activity, R.drawable.topica, -2).getColorFilter());
        // With no context there is no drawable, so null comes back.
        assertNull(DrawableUtils.INSTANCE.getTintedDrawable(null, R.drawable.topica, Color.RED));

        // Clears the cached density so that getDp reads hdpi's 1.5 rather than a value cached
        // earlier.
        ViewExtensionsKt.cachedDensity = 0F;
        // 3 × 1.5 = 4.5; the Int version gives 4 and the Float version keeps 4.5.
        assertEquals(4, ViewExtensionsKt.getDp(3, activity));
        assertEquals(4.5F, ViewExtensionsKt.getDp(3F, activity), 0F);

        View view = new View(activity);
        activity.setContentView(view);
        // The action receives the view, and the exception it throws does not reach the test.
        ViewExtensionsKt.runAfterDelay(view, 100L, v -> {
            seen.add(v);
            throw new IllegalStateException("dropped");
        });
        // At 99 ms the action has not run; the 100th millisecond runs it once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        assertTrue(seen.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Collections.singletonList(view), seen);
    }

    @Test
    public void viewDelegateCreatesAndBindsItsViewAndAnswersPositionsAfterBinding() {
        SimpleViewDelegate<String, TextView> delegate = new SimpleViewDelegate<String, TextView>() {
            @Override
            public TextView onCreateView(Context context) {
                return new TextView(context);
            }

            @Override
            public void onBindView(TextView view, String item) {
                view.setText(item);
            }
        };
        // Asking for the holder of a view the delegate never bound throws, and the exception
        // carries a message.
        try {
            delegate.getHolder(new TextView(activity));
            fail();
        } catch (Exception expected) {
            assertNotNull(expected.getMessage());
        }
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(String.class, delegate);
        adapter.setItems(Arrays.asList("a", "b"));
        // Binding through the adapter makes the created TextView the item view, so the delegate
        // can answer for it.
        TextView second = (TextView) show(adapter, new LinearLayoutManager(activity)).getChildAt(1);
        assertEquals("b", second.getText().toString());
        // Both the layout position and the binding adapter position of the second row are 1.
        assertEquals(1, delegate.getLayoutPosition(second));
        assertEquals(1, delegate.getBindingAdapterPosition(second));
        assertSame(second, delegate.getHolder(second).getView());
    }
}
