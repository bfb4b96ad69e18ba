/*
 * All three views share one list and one request slot. Every lookup goes through load, which
 * cancels the request still running before it starts another. Each answer swaps the list's adapter
 * to the hot words, the suggestions or the results. Text changes drive the first two; the search
 * action and taps on hot words or suggestions go through search.
 */
package cn.dorrivio.vod.ui.seek;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.core.api.VodApi;
import app.main.core.util.ApiManager;
import app.ui.search.adapter.AssociateAdapter;
import app.ui.search.adapter.HotWordAdapter;
import app.ui.search.adapter.SearchResultAdapter;

import cn.dorrivio.vod.R;
import cn.dorrivio.vod.base.BaseActivity;
import cn.dorrivio.vod.bean.PageResult;
import cn.dorrivio.vod.bean.VodBean;

import com.drakeet.multitype.MultiTypeAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索: with an empty box the list shows the most played titles; while typing, the titles that
 * match; on the search action or a tap on a word, the results for that word.
 */
public class SeekActivity extends BaseActivity {
    public EditText searchBox;
    public RecyclerView list;
    public MultiTypeAdapter hotAdapter = new MultiTypeAdapter();
    public AssociateAdapter associateAdapter = new AssociateAdapter();
    public MultiTypeAdapter resultAdapter = new MultiTypeAdapter();
    public VodApi service;
    /**
     * Holds the request in flight or the last finished one; load and onDestroy dispose it.
     */
    public Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek);
        searchBox = findViewById(R.id.et_seek);
        list = findViewById(R.id.rv_seek);
        list.setLayoutManager(new LinearLayoutManager(this));
        service = ApiManager.INSTANCE.create(VodApi.class);

        HotWordAdapter hotWords = new HotWordAdapter();
        // Hot words are plain Strings, so the tapped item is the word itself.
        hotWords.setListener((view, word) -> search(word.toString()));
        hotAdapter.register(String.class, hotWords);
        // Tapping a suggestion searches for its name, which also writes that name into the box.
        associateAdapter.setOnItemClickListener((adapter, view, position) -> search(associateAdapter.getItem(position).getName()));
        resultAdapter.register(VodBean.class, new SearchResultAdapter());

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a box holding only spaces shows the hot words again.
                String word = s.toString().trim();
                if (word.isEmpty()) {
                    showHotWords();
                } else {
                    // Ten suggestions per change; because load cancels the previous request, fast
                    // typing shows only the answer for the latest text.
                    load(word, "", 10, vods -> {
                        associateAdapter.setList(vods);
                        list.setAdapter(associateAdapter);
                    });
                }
            }
        });
        searchBox.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty box equals the empty word, so no text is set, and the empty keyword
                // filters nothing, so the first 20 vods of any type come back.
                search(searchBox.getText().toString().trim());
                return true;
            }
            return false;
        });
        showHotWords();
    }

    private void showHotWords() {
        // The hot words are the names of the ten vods with the most hits, in answer order.
        load("", "hits", 10, vods -> {
            List<String> words = new ArrayList<>();
            for (VodBean vod : vods) {
                words.add(vod.getName());
            }
            hotAdapter.setItems(words);
            list.setAdapter(hotAdapter);
        });
    }

    /**
     * Shows the results for word; the word is put in the box first, so its suggestions are
     * cancelled by this request.
     */
    private void search(String word) {
        // Skipping setText when the box already holds the word avoids an extra suggestion request;
        // for example, "abc " from the search action becomes "abc", so the box is rewritten
        // without the space.
        if (!word.equals(searchBox.getText().toString())) {
            searchBox.setText(word);
        }
        // Twenty results per search, against ten for suggestions and hot words.
        load(word, "", 20, vods -> {
            resultAdapter.setItems(vods);
            list.setAdapter(resultAdapter);
        });
    }

    /**
     * Asks for the first page of vods of every type matching keyword; a new request cancels the one
     * still running, so only the latest answer is shown.
     */
    private void load(String keyword, String sort, int limit, Consumer<List<VodBean>> show) {
        if (disposable != null) {
            disposable.dispose();
        }
        // Type 0 and empty class, area and year search across all categories on page 1. Answers
        // whose code is not 1 are dropped, and errors are only printed, so in both cases the list
        // keeps its previous adapter.
        disposable = service.getVodList(0, "", keyword, "", "", sort, 1, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(PageResult::isSuccess)
                .subscribe(result -> show.accept(result.getData().getList()), Throwable::printStackTrace);
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops a late answer from setting an adapter on the destroyed screen.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
