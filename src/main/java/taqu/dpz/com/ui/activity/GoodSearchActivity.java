/*
 * Runs the goods search screen, switching between a word panel and a results grid. The word panel
 * is a scroll view of hot words and saved history; the results are a two-column grid inside a
 * pull-to-refresh layout. The history is read and written as Gson JSON through ConfigUtil.
 * search() is the single entry point for the typed text, a tapped tag and a retry. It sets the
 * shared keyword field that the refresh and load-more listeners pass to SearchPresenter, whose
 * list callbacks then fill the grid page by page.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.lankton.flowlayout.FlowLayout;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jallavo.taquapi.apiInterface.ISearchList;
import com.jallavo.taquapi.pojo.GoodEntity;
import com.jallavo.taquapi.pojo.LocalHistorySearchEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.utils.ConfigUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import taqu.dpz.com.R;
import taqu.dpz.com.presenter.SearchPresenter;
import taqu.dpz.com.ui.adapter.GoodAdapter;
import taqu.dpz.com.ui.widget.EmptyView;
import taqu.dpz.com.ui.widget.ToastUtils;

/**
 * The goods search opened from the shop home's search bar. Before a search it shows the hot words
 * (SearchPresenter.loadHotWords) and the local search history (LocalHistorySearchEntity kept as
 * JSON by ConfigUtil, newest first); a keyword typed, or a hot word or history entry tapped, is
 * remembered and searched (SearchPresenter.search), and the results fill a two-column goods grid
 * that loads further pages. Back from the results returns to the words.
 */
public class GoodSearchActivity extends ActivityBase implements SearchPresenter.ISearchPresenter,
        ISearchList, EmptyView.CallBack {

    /** How many keywords the history keeps. */
    private static final int MAX_HISTORY = 10;

    private ImageView ivBack;
    private EditText etSearch;
    private TextView tvSubmit;
    private ScrollView svWords;
    private TextView tvHotTitle;
    private FlowLayout flHot;
    private View rlHistoryTitle;
    private TextView tvClearHistory;
    private FlowLayout flHistory;
    private SmartRefreshLayout srlResults;
    private RecyclerView rvResults;
    private EmptyView emptyResults;

    private SearchPresenter presenter;
    private GoodAdapter adapter;
    private final Gson gson = new Gson();
    /** The keyword of the results shown, null before the first search. */
    private String keyword;

    /**
     * Starting an activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, so
     * the flag is added only in that case.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, GoodSearchActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_good_search);
        // Views and listeners are set up before initData creates the presenter. The listeners only
        // reach the presenter after a user action sets keyword.
        initUi();
        initViews(savedInstanceState);
        initData();
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.iv_good_search_back);
        etSearch = (EditText) findViewById(R.id.et_good_search);
        tvSubmit = (TextView) findViewById(R.id.tv_good_search_submit);
        svWords = (ScrollView) findViewById(R.id.sv_good_search_words);
        tvHotTitle = (TextView) findViewById(R.id.tv_good_search_hot_title);
        flHot = (FlowLayout) findViewById(R.id.fl_good_search_hot);
        rlHistoryTitle = findViewById(R.id.rl_good_search_history_title);
        tvClearHistory = (TextView) findViewById(R.id.tv_good_search_clear);
        flHistory = (FlowLayout) findViewById(R.id.fl_good_search_history);
        srlResults = (SmartRefreshLayout) findViewById(R.id.srl_good_search);
        rvResults = (RecyclerView) findViewById(R.id.rv_good_search);
        emptyResults = (EmptyView) findViewById(R.id.empty_good_search);

        ivBack.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvClearHistory.setOnClickListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Covers both the keyboard's search action and a hardware Enter. Checking
                // ACTION_DOWN keeps one key press from searching twice (once on down, once on up).
                // Returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    search(etSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });

        adapter = new GoodAdapter();
        rvResults.setLayoutManager(new GridLayoutManager(this, 2));
        rvResults.setAdapter(adapter);
        // Registers this activity as the EmptyView callback, which answers isListEmpty and
        // receives retries through onLoadingState.
        emptyResults.bind(rvResults, this);
        srlResults.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Before any search there is no keyword to refresh, so the spinner is stopped at
                // once instead of spinning forever. A refresh passes true (start from the first
                // page), while load-more below passes false.
                if (keyword != null) {
                    presenter.search(true, keyword);
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });
        srlResults.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (keyword != null) {
                    presenter.search(false, keyword);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new SearchPresenter(this, this);
        // Hot words arrive asynchronously through onHotWordsLoaded or onHotWordsError; the history
        // is local and is shown straight away.
        presenter.loadHotWords();
        showHistory();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Tells the presenter the view is going away before the activity itself is torn down.
            presenter.onDestoryView();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            onBackPressed();
        } else if (v == tvSubmit) {
            search(etSearch.getText().toString());
        } else if (v == tvClearHistory) {
            // An empty string is what loadHistory reads as no history, so the following
            // showHistory hides the history title and tags.
            ConfigUtil.getInstance().setHistorySearch("");
            showHistory();
        }
        super.onClick(v);
    }

    @Override
    public void onBackPressed() {
        // From the results, back returns to the hot words and the history first.
        if (srlResults.getVisibility() == View.VISIBLE) {
            // The keyword and the loaded goods are kept, so the results grid still holds them
            // while the word panel is shown.
            showWords();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Searches the keyword: it goes first into the history and the results show its first page.
     * A blank keyword only asks for one.
     */
    private void search(String text) {
        // Example: "  shoes " becomes "shoes". The field is then rewritten to "shoes" with the
        // cursor after its 5th character, which also covers a tapped tag whose word was not in the
        // field.
        String word = text == null ? "" : text.trim();
        if (word.isEmpty()) {
            ToastUtils.show(this, "请输入搜索内容");
            return;
        }
        // keyword must be set before the refresh below, because the refresh listener reads it.
        keyword = word;
        if (!word.equals(etSearch.getText().toString())) {
            etSearch.setText(word);
            etSearch.setSelection(word.length());
        }
        hideKeyboard();
        // Saving before showHistory puts the new word first among the history tags.
        remember(word);
        showHistory();
        svWords.setVisibility(View.GONE);
        srlResults.setVisibility(View.VISIBLE);
        // Drops the previous keyword's goods so they are not shown under the new keyword while
        // loading.
        adapter.getGoods().clear();
        adapter.notifyDataSetChanged();
        emptyResults.showLoading();
        // A refresh starts at the first page and clears "no more data" of an earlier keyword.
        if (!srlResults.autoRefresh()) {
            presenter.search(true, word);
        }
    }

    private void showWords() {
        srlResults.setVisibility(View.GONE);
        svWords.setVisibility(View.VISIBLE);
        showHistory();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
        // Clearing focus removes the caret from the search field once the keyboard is hidden.
        etSearch.clearFocus();
    }

    // ---- history ----

    /** The saved keywords, newest first; empty when none are saved or the saved text is unreadable. */
    private ArrayList<String> loadHistory() {
        String json = ConfigUtil.getInstance().getHistorySearch();
        if (json == null || json.trim().isEmpty()) {
            return new ArrayList<>();
        }
        try {
            LocalHistorySearchEntity entity = gson.fromJson(json, LocalHistorySearchEntity.class);
            // Gson's JsonParseException also covers malformed JSON, so a damaged saved value
            // degrades to an empty history instead of crashing.
            return entity == null ? new ArrayList<String>() : entity.getHistorySearch();
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }

    /** Puts the keyword first (once) and keeps the newest MAX_HISTORY. */
    private void remember(String word) {
        // Example: history [a, b, c] and word b gives [a, c], then [b, a, c]. With MAX_HISTORY
        // entries already saved, a new word pushes the count one over the limit and the oldest
        // (last) entry is dropped. remove(Object) takes out only the first equal entry.
        ArrayList<String> history = loadHistory();
        history.remove(word);
        history.add(0, word);
        while (history.size() > MAX_HISTORY) {
            history.remove(history.size() - 1);
        }
        LocalHistorySearchEntity entity = new LocalHistorySearchEntity();
        entity.setHistorySearch(history);
        ConfigUtil.getInstance().setHistorySearch(gson.toJson(entity));
    }

    private void showHistory() {
        List<String> history = loadHistory();
        fillWords(flHistory, history);
        // Title and tags are shown or hidden together, decided by the size of the loaded list.
        int visibility = history.isEmpty() ? View.GONE : View.VISIBLE;
        rlHistoryTitle.setVisibility(visibility);
        flHistory.setVisibility(visibility);
    }

    /** One tag per word; a tap searches it. */
    private void fillWords(FlowLayout layout, List<String> words) {
        // Clearing first lets the same layout be refilled on each call without duplicate tags.
        layout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final String word : words) {
            if (word == null || word.trim().isEmpty()) {
                continue;
            }
            // Inflated with attachToRoot false so the FlowLayout supplies layout params, then
            // added explicitly below.
            TextView tag = (TextView) inflater.inflate(R.layout.abn_taqu_item_search_word, layout, false);
            tag.setText(word);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tapped tag goes through the same search path, which also moves that word
                    // to the front of the history.
                    search(word);
                }
            });
            layout.addView(tag);
        }
    }

    // ---- SearchPresenter.ISearchPresenter ----

    @Override
    public void onHotWordsLoaded(ArrayList<String> words) {
        // A null list is treated like an empty one, which hides the hot title and tags.
        List<String> list = words == null ? new ArrayList<String>() : words;
        fillWords(flHot, list);
        int visibility = list.isEmpty() ? View.GONE : View.VISIBLE;
        tvHotTitle.setVisibility(visibility);
        flHot.setVisibility(visibility);
    }

    @Override
    public void onHotWordsError(ResponseResult error) {
        // Only the hot section is hidden; the history stays as it is.
        tvHotTitle.setVisibility(View.GONE);
        flHot.setVisibility(View.GONE);
    }

    // ---- ISearchList ----

    @Override
    public void onListStart() {
    }

    @Override
    public void onListError(Throwable throwable) {
        // Both are finished because the error may come from either a refresh or a load-more.
        srlResults.finishRefresh();
        srlResults.finishLoadMore();
        String info = ResponseResult.fromThrowable(throwable).getInfo();
        // With nothing shown, the error goes into the EmptyView, whose retry comes back through
        // onLoadingState. Otherwise a toast is shown and the goods already loaded stay. When the
        // error info is null or empty, a fixed message is used instead.
        if (adapter.getItemCount() <= 0) {
            emptyResults.showError(info);
        } else {
            ToastUtils.show(this, info == null || info.isEmpty() ? "搜索失败，请稍后再试" : info);
        }
    }

    @Override
    public void onListLoaded(ArrayList<GoodEntity> goods, Page page) {
        ArrayList<GoodEntity> list = goods == null ? new ArrayList<GoodEntity>() : goods;
        // The count is taken before appending so the insert range is known. Example: 20 shown and
        // 20 arriving gives notifyItemRangeInserted(20, 20).
        int size = adapter.getItemCount();
        // Page 1 is a new search or a refresh and replaces the grid; later pages are appended.
        if (page == null || page.toPage <= 1) {
            adapter.getGoods().clear();
            adapter.getGoods().addAll(list);
            adapter.notifyDataSetChanged();
            srlResults.finishRefresh();
        } else {
            adapter.getGoods().addAll(list);
            adapter.notifyItemRangeInserted(size, adapter.getItemCount() - size);
            srlResults.finishLoadMore();
        }
        // SearchPresenter moves on only after a full page, so a shorter one is the last.
        if (list.size() < Page.totalCount) {
            // Example: if Page.totalCount were 20, a page of 7 goods disables further load-more
            // for this keyword until the next refresh.
            srlResults.finishLoadMoreWithNoMoreData();
        }
        // Checked after the grid is updated, so an empty first page shows the empty state.
        if (adapter.getItemCount() <= 0) {
            emptyResults.showEmpty();
        } else {
            emptyResults.showContent();
        }
    }

    // ---- EmptyView.CallBack ----

    @Override
    public void onLoadingState(EmptyView.LoadingState state) {
        // The retry button of the empty or failed results searches the keyword again.
        if (keyword != null) {
            // The state passed in is not used. Any retry restarts the current keyword from its
            // first page through search().
            search(keyword);
        }
    }

    @Override
    public boolean isListEmpty() {
        // EmptyView asks this to decide between showing its own state and the list.
        return adapter.getItemCount() <= 0;
    }
}
