/*
 * Hosts the ninth home page tab: it inflates a layout with a navigation list, a custom tab strip
 * and a view pager, then hands those views to IndexNinePresenter through the IndexNineView getters
 * so the presenter can fill them. The base fragment calls initRootView and then initEventAndData,
 * which marks the fragment prepared and calls lazyLoad. Data loads only when the fragment is both
 * visible and prepared and the pager has no adapter yet. Pull to refresh is allowed only while the
 * app bar is fully expanded, and the latest offset is kept in a static field. Loading state is
 * shown through loadStatusView, whose retry button repeats the first load.
 */
package com.syvara.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app792729.R;
import com.syvara.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.syvara.shoppingguide.util.display.DensityUtil;
import com.syvara.shoppingguide.util.stat.track.AnalyticsTracker;
import com.syvara.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * @desction 首页：第九位首页 Fragment
 */

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener, IndexNineView {

    private IndexNinePresenter presenter;
    /**
     * Holds the last url taken from an incoming intent in handleNewIntent; it stays empty until
     * such an intent arrives.
     */
    private String url = "";
    /**
     * Static, so every instance shares the refresh layout and the offset below, and each holds
     * whatever value any instance assigned last.
     */
    public static SwipeToLoadLayout swipeLayout;
    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    public static int verticalOffset = 0;
    private LinearLayout topBaseLayout;
    /**
     * Floating button views, assigned in initEventAndData and read by other code through the
     * static getters below; before that first assignment the getters return null.
     */
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnToTopLayout;
    private static TextView floatBtnNumCurrent;
    private static TextView floatBtnNumTotal;

    //Bind
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;

    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    private CustomTabLayout tabLayout;

    /**
     * Stores the tag under the "tag" argument key; nothing in this class reads it back.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static TextView getFloatBtnNumCurrent() {
        return floatBtnNumCurrent;
    }

    public static TextView getFloatBtnNumTotal() {
        return floatBtnNumTotal;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    /**
     * Returns false only for the back key, so back presses pass on, and true for any other key
     * code.
     */
    public boolean shouldConsumeKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views once the view hierarchy is gone; after this the status methods
        // below do nothing.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        AnalyticsTracker.trackPage(activity.getApplicationContext(), "");
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化View
     */
    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before initEventAndData, which relies on the views found here.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        ButterKnife.bind(this, rootView);
        topBaseLayout = (LinearLayout) rootView.findViewById(R.id.index_nine_top_base);
        int statusBarHeight = DensityUtil.getStatusBarHeight();
        // Top padding equal to the status bar height pushes the header below the status bar; for
        // example, a status bar height of 24 gives 24 of top padding.
        topBaseLayout.setPadding(0, statusBarHeight, 0, 0);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initEventAndData() {
        setRetryClickListener();
        // The tab strip is inflated into the bound indicator frame first, so findViewById on that
        // frame can then find the CustomTabLayout inside it.
        indicatorBase.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);
        swipeLayout.setOnRefreshListener(this);
        // Refresh starts out disabled; the offset listener below turns it on once the app bar
        // reports that it is expanded.
        swipeLayout.setRefreshEnabled(false);

        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        // 只有 AppBarLayout 完全展开时才允许下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffsetValue) {
                // AppBarLayout reports 0 when fully expanded and a negative offset as it
                // collapses, so an offset of -120 disables refresh and 0 enables it; the value is
                // also kept in the static field for other code to read.
                verticalOffset = verticalOffsetValue;
                if (verticalOffset >= 0) {
                    swipeLayout.setRefreshEnabled(true);
                } else {
                    swipeLayout.setRefreshEnabled(false);
                }
            }
        });

        // Marking the fragment prepared before calling lazyLoad lets the first load run right away
        // if the fragment is already visible.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * 初始化操作注入
     */
    @Override
    public void createPresenter() {
        presenter = new IndexNinePresenter(this);
    }

    @Override
    public void onClick(View v) {

    }

    //接收传递过来的页面Intent，将其中的url交给presenter处理
    @Override
    public void handleNewIntent(Intent intent) {
        String skipType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        // Both the source type extra and the bean must be present; otherwise the intent is ignored
        // and url keeps its previous value.
        if (null != skipType && null != intentBean) {
            url = intentBean.getUrl();
            presenter.handleIntentUrl(url);
        }
    }

    @Override
    protected void lazyLoad() {
        if (isUserVisible && isPrepared) {
            try {
                // A pager without an adapter means nothing has loaded yet, so becoming visible
                // again after a load does not fetch a second time.
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(LOAD_FIRST);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getPageFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public RecyclerView getNavigationView() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeLayout;
    }

    @Override
    public CustomTabLayout getTabView() {
        return tabLayout;
    }

    @Override
    public ViewPager getPagerView() {
        return viewpager;
    }

    /**
     * Called only while refresh is enabled, that is, while the app bar is expanded; the reload
     * itself is left to presenter.refresh.
     */
    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    /**
     * Takes a message but does not use it and shows the failed status; the Throwable overload
     * below shows the error status instead.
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
            // Retry repeats the first load, the same call lazyLoad makes, and does nothing while
            // the presenter has not been created.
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
