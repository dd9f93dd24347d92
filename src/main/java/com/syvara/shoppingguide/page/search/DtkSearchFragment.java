/*
 * Shows the goods search screen: header, related-word list, and hot, category and history tag
 * sections. DtkSearchPresenter drives these views through the DtkSearchView getters and the host
 * activity's intent. Views are bound in onCreateView and released in onDestroyView. initView wires
 * the back button, marks the view prepared and calls lazyLoad. lazyLoad runs the presenter's init
 * and loadData a single time per fragment instance, and only once the fragment is visible. On each
 * resume the presenter's refresh is called.
 */
package com.syvara.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app792729.R;
import com.syvara.shoppingguide.model.db.Goods_Search_Hot_New;
import com.syvara.shoppingguide.page.search.presenter.DtkSearchPresenter;
import com.syvara.shoppingguide.page.search.presenter.DtkSearchPresenterImpl;
import com.syvara.shoppingguide.base.BaseFragment;
import com.syvara.shoppingguide.ui.widget.CleanableEditText;
import com.syvara.shoppingguide.util.common.KeyboardUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, DtkSearchView {

    private static String TAG = DtkSearchFragment.class.getSimpleName();


    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;

    @Bind(R.id.linear_search_edit_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;

    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;

    /**
     * Receives this fragment as its DtkSearchView. onResume, lazyLoad and setKeyword all call it
     * without a null check.
     */
    private DtkSearchPresenter presenter;


    /**
     * Guards lazyLoad so init and loadData run once. Nothing in this class clears it, so a view
     * rebuilt later in the same instance does not reload.
     */
    private boolean dataLoaded = false;



    /**
     * 静态方法 创建搜索 界面
     */
    public static DtkSearchFragment newInstance(String category_tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", category_tag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onItemClick(int id) {

    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, whether or not the fragment is visible and whether or not
        // lazyLoad has loaded yet.
        presenter.refresh();
    }


    @Override
    public void onVisible() {
        super.onVisible();
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();
    }


    @Override
    protected void lazyLoad() {
        // 界面可见且视图已初始化时只加载一次数据
        if (isUserVisible && isPrepared && !dataLoaded) {
            presenter.init();
            presenter.loadData();
            dataLoaded = true;
        }
    }


    @Override
    public void initPresenter() {
        presenter = new DtkSearchPresenterImpl(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields through DtkSearchFragment$$ViewBinder. The getters and the
        // back-button handler read those fields.
        ButterKnife.bind(this, v);
        return v;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onRefresh() {

    }


    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dtk_search, container, false);
    }


    @Override
    protected void initView() {
        // 返回上一页
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard tied to the keyword editor, then finishes the host activity.
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideSoftInput(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });

        // isPrepared must be true before lazyLoad runs; otherwise the one-time load waits for a
        // later call.
        isPrepared = true;
        lazyLoad();
    }


    @Override
    public void onNewIntent(Intent intent) {

    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls all bound fields. From then on the view getters return null and
        // getKeyword returns an empty string.
        ButterKnife.unbind(this);
    }


    @Override
    public Activity getHostActivity() {
        return activity;
    }


    @Override
    public Intent getHostIntent() {
        // Gives view callers the intent that started the host activity. It throws if the fragment
        // has no activity.
        return activity.getIntent();
    }


    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }


    @Override
    public LinearLayout getSearchTextLayout() {
        return linearSearchTvBac;
    }


    @Override
    public TextView getSearchKeywordText() {
        return tvSearchKeyword;
    }


    @Override
    public LinearLayout getRightSearchIcon() {
        return linearRightIconSearch;
    }


    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }


    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }


    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }


    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }


    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }


    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }


    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }


    @Override
    public RelativeLayout getRelativeWordLayout() {
        return layout_search_word_relative;
    }


    @Override
    public ListView getRelativeWordListView() {
        return list_relative_search_word;
    }


    // 取 关键字
    public String getKeyword() {
        // Returns the trimmed editor text, for example " tea " becomes "tea". It returns an empty
        // string when the editor is not bound.
        String keyword = "";
        if (edtSearchKeyword != null) {
            keyword = "" + edtSearchKeyword.getText().toString();
            keyword = keyword.trim();
        }
        return keyword;
    }


    // 预设 关键字
    public void setKeyword(String keyword) {
        // Ignores null and empty keywords. Otherwise it fills both the editor and the keyword
        // text, puts the cursor at the end and passes the presenter an act-1 object with the
        // keyword as name and describe.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            final Goods_Search_Hot_New goodsSearchHotNew = new Goods_Search_Hot_New();
            goodsSearchHotNew.setAct(1);
            goodsSearchHotNew.setName(keyword);
            goodsSearchHotNew.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            edtSearchKeyword.setSelection(keyword.length());
            presenter.presetKeyword(goodsSearchHotNew);
        }
    }

}
