package cn.dorrivio.vod.ui.seek;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.dorrivio.vod.R;
import cn.dorrivio.vod.Serving;
import cn.dorrivio.vod.bean.VodBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search screen with the stand-in server serving stubs/content.json. */
@RunWith(RobolectricTestRunner.class)
public class SeekActivityTest {
    private SeekActivity seek;

    @Before
    public void open() throws Exception {
        Serving.start();
        seek = Robolectric.buildActivity(SeekActivity.class).setup().get();
        // Setup is done only once the hot-word adapter is attached and holds ten words.
        Serving.await(() -> seek.list.getAdapter() == seek.hotAdapter && seek.hotAdapter.getItemCount() == 10);
    }

    private String text(int position, int id) {
        // The row at position must already be laid out; otherwise findViewHolderForAdapterPosition
        // gives null.
        return ((TextView) seek.list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void anEmptyBoxShowsTheMostPlayedTitlesRankedWithTheFirstThreeColoured() {
        assertEquals(Arrays.asList("星际归途", "长歌行", "夜行者", "长河落日", "荒野追踪"), seek.hotAdapter.getItems().subList(0, 5));
        // Ranks 1 to 3 each get their own colour, and ranks 4 and 5 share gray_999. Only the first
        // five rows are checked.
        int[] colours = {R.color.red, R.color.colorAccent, R.color.yellow, R.color.gray_999, R.color.gray_999};
        for (int rank = 0; rank < colours.length; rank++) {
            TextView sort = seek.list.findViewHolderForAdapterPosition(rank).itemView.findViewById(R.id.tvSort);
            assertEquals(String.valueOf(rank + 1), sort.getText().toString());
            assertEquals(ContextCompat.getColor(seek, colours[rank]), sort.getCurrentTextColor());
        }
    }

    @Test
    public void typingShowsTheMatchingTitlesAndATapShowsTheResults() throws Exception {
        seek.searchBox.setText("长");
        // getChildCount counts the laid-out rows, so 3 means all three matches are on screen.
        Serving.await(() -> seek.list.getAdapter() == seek.associateAdapter && seek.list.getChildCount() == 3);
        List<String> names = new ArrayList<>();
        for (VodBean vod : seek.associateAdapter.getData()) {
            names.add(vod.getName());
        }
        assertEquals(Arrays.asList("长河落日", "长安夜雨", "长歌行"), names);
        assertEquals("长歌行", text(2, R.id.tv));

        // Tapping a match puts its name in the box and searches for it, which gives one result
        // row.
        seek.list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Serving.await(() -> seek.list.getAdapter() == seek.resultAdapter && seek.list.getChildCount() == 1);
        assertEquals("长歌行", seek.searchBox.getText().toString());
        // The year line joins year, type name and area with dots.
        assertEquals("年代：2024.电视剧.大陆", text(0, R.id.item_tv_seek_result_year));
    }

    @Test
    public void theSearchActionShowsResultRowsAndClearingBringsTheHotWordsBack() throws Exception {
        seek.searchBox.setText("长河");
        // The IME search action runs the search for the current text directly.
        seek.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Serving.await(() -> seek.list.getAdapter() == seek.resultAdapter && seek.list.getChildCount() == 1);
        assertEquals(Arrays.asList("长河落日", "年代：2024.电影.大陆", "主演：周远", "类型：动作", "状态：HD", "播放次数：980", "8.1分"),
                Arrays.asList(text(0, R.id.item_tv_seek_result_title), text(0, R.id.item_tv_seek_result_year),
                        text(0, R.id.item_tv_seek_result_actor), text(0, R.id.item_tv_seek_result_zlass),
                        text(0, R.id.item_tv_seek_result_remarks), text(0, R.id.item_tv_seek_result_hits),
                        text(0, R.id.item_tv_seek_result_score)));

        // Emptying the box switches the list back to the hot words.
        seek.searchBox.setText("");
        Serving.await(() -> seek.list.getAdapter() == seek.hotAdapter && seek.hotAdapter.getItemCount() == 10);
    }
}
