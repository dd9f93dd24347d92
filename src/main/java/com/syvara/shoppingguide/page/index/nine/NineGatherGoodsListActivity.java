/*
 * Shows the goods list of one album in the ninth slot, with lazyLoad starting the first fetch
 * through NineGatherGoodsPresenter. The presenter reaches the list, the refresh layout, the
 * floating buttons, the intent and the disposables through the NineGatherGoodsView getters. It
 * reports back through the show methods, which switch loadStatusView between the content, empty,
 * failed and error states. Pull to refresh calls loadData with LOAD_REFRESH, and the retry button
 * calls it with LOAD_FIRST.
 */
package com.syvara.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app792729.R;
import com.syvara.shoppingguide.base.BaseActivity;
import com.syvara.shoppingguide.page.index.nine.presenter.GatherGoodsPresenter;
import com.syvara.shoppingguide.page.index.nine.presenter.NineGatherGoodsPresenter;
import com.dtk.lib_base.util.TitleBarUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

/**
 * @desction  ：第九位-专辑商品列表
 */

public class NineGatherGoodsListActivity extends BaseActivity implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        NineGatherGoodsView {

    /**
     * Declared as GatherGoodsPresenter but created as NineGatherGoodsPresenter in initPresenter.
     */
    private GatherGoodsPresenter presenter;
    private String title = "Title";

    //控件部分
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    //浮动控制台部分
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;

    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;

    /**
     * 初始化操作注入
     */
    @Override
    public void initPresenter() {
        presenter = new NineGatherGoodsPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initIntentData() {
        // The suffix joins an underscore to the intent_tag extra; for example, tag abc gives _abc.
        pageNameSuffix = "_" + intent.getStringExtra("intent_tag");
    }

    /**
     * 页面初次加载
     */
    @Override
    protected void lazyLoad() {
        // Only a list that has no adapter yet triggers loading, so a later call after the first
        // load does nothing; init is called just before that first load.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.init();
            presenter.loadData(LOAD_FIRST);
        }
    }

    /**
     * 页面布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // The intent_title extra replaces the default title before it is set as the title text.
        title = intent.getStringExtra("intent_title");
        setRetryClickListener();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Taps on the back area go to onClick below, which finishes the activity.
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);

        TitleBarUtil.adaptTitleBar(this, ll_title_bar, true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_left_back: //返回
                finish();
                break;
        }
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getCompositeDisposable() {
        // Shares the base activity's CompositeDisposable with the presenter, which can add its
        // subscriptions there.
        return compositeDisposable;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public Intent getPageIntent() {
        return intent;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * Unlike the fragment's static getters, these return this activity's own bound views, so each
     * activity instance keeps its floating buttons apart.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return linearFloatBtnToTop;
    }

    @Override
    public void onRefresh() {
        // Pull to refresh reloads with LOAD_REFRESH, while the retry button below uses LOAD_FIRST.
        presenter.loadData(LOAD_REFRESH);
    }

    /**
     * The message is not used; this shows the failed status, whereas the Throwable overload shows
     * the error status.
     */
    @Override
    public void showError(String error) {
        if (loadStatusView != null) {
            loadStatusView.showFailedStatus();
        }
    }

    @Override
    public void showContent() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
    }

    @Override
    public void showError(Throwable e) {
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void showEmpty() {
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    /**
     * 失败重试点击事件
     */
    @Override
    public void setRetryClickListener() {
        if (loadStatusView != null) {
            // Retry repeats the first load without calling init again, and does nothing if the
            // presenter has not been created.
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != presenter) {
                        presenter.loadData(LOAD_FIRST);
                    }
                }
            });
        }
    }

}
