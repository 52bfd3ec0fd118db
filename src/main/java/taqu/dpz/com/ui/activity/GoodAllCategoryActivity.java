/*
 * Shows the full list of categories from the app config and offers a product search. Tapping a
 * category opens GoodCategoryActivity and passes on the same fromCategory value. Submitting a
 * query asks SearchPresenter for results and swaps the category list for a two-column result grid.
 * Results come back through onListLoaded, which either replaces or extends GoodAdapter's list
 * depending on the page number, and then shows or hides the empty view. A local broadcast receiver
 * is registered in onCreate and removed in onDestroy, and it closes this screen when the
 * good-selected action arrives.
 */
package taqu.dpz.com.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.apiInterface.ISearchList;
import com.jallavo.taquapi.pojo.CategoryEntity;
import com.jallavo.taquapi.pojo.GoodEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.utils.ConfigUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import lantevan.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;

import taqu.dpz.com.R;
import taqu.dpz.com.presenter.SearchPresenter;
import taqu.dpz.com.ui.adapter.AllCategoryAdapter;
import taqu.dpz.com.ui.adapter.GoodAdapter;
import taqu.dpz.com.ui.widget.EmptyView;
import taqu.dpz.com.util.RecycleViewDivider;
import taqu.dpz.com.util.ScreenUtils;

public class GoodAllCategoryActivity extends ActivityBase implements
        SearchView.OnQueryTextListener, ISearchList, SearchPresenter.ISearchPresenter {
    @Bind(R.id.sv_all_good_search)
    SearchView svAllGoodSearch;
    @Bind(R.id.ll_good_search_top)
    LinearLayout llGoodSearchTop;
    @Bind(R.id.view_main_top)
    View viewMainTop;
    @Bind(R.id.recycler_activity_all_good_search)
    RecyclerView recyclerActivityAllGoodSearch;
    @Bind(R.id.empty_all_good_search)
    EmptyView emptyAllGoodSearch;
    @Bind(R.id.sfl_all_good_search)
    SmartRefreshLayout sflAllGoodSearch;
    @Bind(R.id.fl_all_good_search)
    FrameLayout flAllGoodSearch;
    @Bind(R.id.iv_all_good_search_cancle)
    ImageView ivAllGoodSearchCancle;
    @Bind(R.id.recycler_activity_all_good_category)
    RecyclerView recyclerActivityAllGoodCategory;
    private AllCategoryAdapter categoryAdapter;
    GoodAdapter goodAdapter;
    public final String TAG = getClass().getSimpleName();
    private SearchPresenter searchPresenter;
    /**
     * Defaults to 1 when the launching intent lacks the extra. This screen only forwards it to
     * GoodCategoryActivity, so both screens work in the same mode.
     */
    private int fromCategory = 1;
    private MyBroadCastReceiver broadCastReceiver;

    /**
     * Starts the activity itself before returning the intent, so a caller that also starts the
     * returned intent opens a second copy.
     */
    public static Intent newIntent(Context packageContext, int fromCategory) {
        Intent i = new Intent(packageContext, GoodAllCategoryActivity.class);
        i.putExtra("INTENT_EXTRA_ALL_CATEGORY_FROM", fromCategory);
        packageContext.startActivity(i);
        return i;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_good_all_category);
        ButterKnife.bind(this);
        initViews(savedInstanceState);
        // Read after initViews has run, but the category click listener still gets the intent
        // value because it reads this field at click time, not when the listener is created.
        fromCategory = getIntent().getIntExtra("INTENT_EXTRA_ALL_CATEGORY_FROM", 1);
        broadCastReceiver = new MyBroadCastReceiver();
        // Any local broadcast with this exact action string reaches MyBroadCastReceiver, which
        // finishes this screen. The receiver instance is kept in a field so onDestroy can
        // unregister the same object.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadCastReceiver, new IntentFilter("LocalBroadIntentAction_Good_selected"));
        setupSearchView();
        initUi();
        setClickListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadCastReceiver);
        super.onDestroy();
    }

    /**
     * In this class, setClickListeners registers only the cancel image with this listener, and
     * tapping it simply closes the screen.
     */
    @Override
    public void onClick(View v) {
        if (v == ivAllGoodSearchCancle) {
            finish();
        }
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // The presenter is created and hot words are requested before any view setup.
        // onHotWordsLoaded and onHotWordsError have empty bodies, so that response changes nothing
        // on screen.
        searchPresenter = new SearchPresenter(this, this);
        searchPresenter.loadHotWords();
        svAllGoodSearch.setQueryHint(getString(R.string.abn_good_search));
        svAllGoodSearch.setOnQueryTextListener(this);
        svAllGoodSearch.clearFocus();
        svAllGoodSearch.setFocusable(false);
        svAllGoodSearch.requestFocusFromTouch();
        svAllGoodSearch.setIconifiedByDefault(true);
        svAllGoodSearch.onActionViewExpanded();
        // The cast requires the config to hold an ArrayList instance; any other List
        // implementation throws ClassCastException here and onCreate fails.
        categoryAdapter = new AllCategoryAdapter((ArrayList<CategoryEntity>) ConfigUtil.getInstance().getConfig().getCategoryList());
        categoryAdapter.setOnItemClickListener(new AllCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CategoryEntity categoryEntity) {
                // Opens the single-category screen with the fromCategory value that was read from
                // this activity's intent.
                GoodCategoryActivity.newIntent(GoodAllCategoryActivity.this, fromCategory, categoryEntity);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerActivityAllGoodCategory.setLayoutManager(linearLayoutManager);
        recyclerActivityAllGoodCategory.setAdapter(categoryAdapter);
        recyclerActivityAllGoodCategory.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(this, 10f), getResources().getColor(R.color.white)));//添加分割线
        recyclerActivityAllGoodCategory.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean getSupportsChangeAnimations() {
                return false;//取消动画
            }
        });

        // Search results use a two-column grid, while the category list above uses a single
        // vertical column with 10dp white dividers.
        GridLayoutManager linearManager = new GridLayoutManager(this, 2);
        goodAdapter = new GoodAdapter();
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerActivityAllGoodSearch.setLayoutManager(linearManager);
        recyclerActivityAllGoodSearch.setAdapter(goodAdapter);
        recyclerActivityAllGoodSearch.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean getSupportsChangeAnimations() {
                return false;//取消动画
            }
        });
    }

    private void setupSearchView() {
        // Every step shares one try block, so one failed lookup skips all the styling that follows
        // it. For example, if mSearchPlate is not declared on this SearchView class, the close
        // icon, text size and colors are all left at their defaults and only a stack trace is
        // printed.
        try {
            // 使用反射技术去得到搜索框
            Class argClass = svAllGoodSearch.getClass();
            // 指定某个私有属性,mSearchPlate是搜索框父布局的名字
            Field outField = argClass
                    .getDeclaredField("mSearchPlate");
            // 注意 ，此处必须设置为true，否则会提示错误
            outField.setAccessible(true);
            View textView = (View) outField.get(svAllGoodSearch);
            textView.setBackgroundColor(Color.TRANSPARENT);
            Field closeImageViewField = argClass
                    .getDeclaredField("mCloseButton");
            closeImageViewField.setAccessible(true);
            ImageView mCloseImageView = (ImageView) closeImageViewField.get(svAllGoodSearch);
            mCloseImageView.setImageResource(R.mipmap.abn_icon_delete);
            //获取搜索框SearchView的内部TextView
            int id = svAllGoodSearch.getContext().getResources().getIdentifier("search_src_text", "id", getPackageName());
            TextView textView2 = (TextView) svAllGoodSearch.findViewById(id);
            //设置SearchView内的TextView大小、颜色
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.normal_text_size_normal_help));
            textView2.setTextColor(getResources().getColor(R.color.text_hei_most));
            textView2.setHintTextColor(getResources().getColor(R.color.text_hei_light));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setClickListeners() {
        ivAllGoodSearchCancle.setOnClickListener(this);
    }


    @Override
    public void onListStart() {

    }

    @Override
    public void onListError(Throwable throwable) {

    }

    @Override
    public void onListLoaded(ArrayList<GoodEntity> goods, Page page) {
        // The count is taken before appending so that the appended range can be described. For
        // example, with 10 items shown and a page 2 of 10 goods, size is 10, the count becomes 20,
        // and notifyItemRangeInserted receives 10 and 10.
        int size = goodAdapter.getItemCount();
        //拉取数据的开始页码是1
        if (page.toPage <= 1) {
            goodAdapter.getGoods().clear();
            goodAdapter.getGoods().addAll(goods);
            goodAdapter.notifyDataSetChanged();
            sflAllGoodSearch.finishRefresh();
        } else {
            goodAdapter.getGoods().addAll(goods);
            goodAdapter.notifyItemRangeInserted(size, goodAdapter.getItemCount() - size);
            sflAllGoodSearch.finishLoadMore();
        }
        // Checked after the merge, so a first page with no goods clears the grid and shows the
        // empty view.
        if (goodAdapter.getItemCount() <= 0) {
            emptyAllGoodSearch.showEmpty();
        } else {
            emptyAllGoodSearch.showContent();
        }
    }

    @Override
    public void onHotWordsError(ResponseResult result) {

    }

    @Override
    public void onHotWordsLoaded(ArrayList<String> words) {

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Log.d(TAG, "=====onQueryTextSubmit" + query);
        // Hides the category list and shows the result grid; no code in this class sets them back.
        // Returning false lets SearchView also run its default submit handling.
        searchPresenter.search(true, query);
        recyclerActivityAllGoodCategory.setVisibility(View.GONE);
        recyclerActivityAllGoodSearch.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    class MyBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registered in onCreate admits only this action; the check guards the
            // receiver if it is reused with a wider filter.
            if (intent.getAction().equals("LocalBroadIntentAction_Good_selected")) {
                finish();
            }
        }
    }
}
