/*
 * Shows one top category tab of the home page as a two-column, pull-to-refresh goods grid whose
 * loading and paging are driven by a presenter. newInstance packs the tab's name, id, position and
 * source into arguments. initView reads them, sets up the grid and marks the fragment prepared,
 * and lazyLoad starts the first load only once the tab is both prepared and visible. The presenter
 * then calls back through the GoodsListView methods to fetch views and to switch between skeleton,
 * content, error and empty states. Floating navigation views come from static accessors on
 * IndexHomeNewFragment, and login events arriving over EventBus are forwarded to the presenter.
 */
package com.syvara.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app792729.R;
import com.syvara.shoppingguide.base.BaseFragment;
import com.syvara.shoppingguide.page.index.home.presenter.HomeGoodsPresenter;
import com.syvara.shoppingguide.page.index.home.presenter.IHomeGoodsPresenter;
import com.syvara.shoppingguide.util.stat.track.AnalyticsTracker;
import com.syvara.shoppingguide.util.stat.track.page.PageStatHelper;
import com.syvara.shoppingguide.util.recycler.SpaceItemDecoration;
import com.syvara.shoppingguide.widget.GoodsListOrderByView;
import com.syvara.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.entity.LoginPoster;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeCategoryNewFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, GoodsListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;

    private GridLayoutManager gridLayoutManager;

    private IHomeGoodsPresenter presenter;
    private String pageId = "";
    private String pageName = "";
    private int pageIndex = 1;
    private String pageFromStat = "";
    private String statPageName = "";

    private SkeletonScreen skeletonScreen;

    /**
     * The int id is stored as a string, and concatenating with an empty string turns a null name
     * into the text null rather than a missing value, so initView's empty check only catches an
     * empty name.
     */
    public static HomeCategoryNewFragment newInstance(String pageName, int pageId, int page_position, String fromPage) {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", "" + pageName);
        bundle.putString("page_id", "" + pageId);
        bundle.putInt("page_index", page_position);
        bundle.putString("page_from_stat", fromPage);
        HomeCategoryNewFragment fragment = new HomeCategoryNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views must be bound before anything reads them. The EventBus registration here is paired
        // with the unregister in onDestroyView().
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_category, container, false);
    }

    @Override
    public void initPresenter() {
        presenter = new HomeGoodsPresenter(this);
    }

    @Override
    protected void initView() {
        // Empty or absent arguments leave the empty-string defaults in place, so pageId and
        // pageName are never set to null here.
        String p_id = getArguments().getString("page_id");
        if (!TextUtils.isEmpty(p_id)) {
            pageId = p_id;
        }
        String p_name = getArguments().getString("page_name");
        if (!TextUtils.isEmpty(p_name)) {
            pageName = p_name;
        }
        pageIndex = getArguments().getInt("page_index", 1);
        pageFromStat = getArguments().getString("page_from_stat", "");
        // The stat label numbers tabs from one: page_position 0 yields a suffix of 1, and the tab
        // at position 2 is reported with suffix 3.
        statPageName = PageStatHelper.buildPageName(false, pageFromStat, "首页顶部分类" + (pageIndex + 1));
        // Must run after binding, since it dereferences loadStatusView.
        setRetryClickListener();
        recyclerGoodsList.setHasFixedSize(true);
        // A span count of 2 gives the two-column grid; the manager is kept in a field so lazyLoad
        // can read the first visible position and the presenter can get it through
        // getLayoutManager.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(getContext().getApplicationContext(), 10024, 0);
        recyclerGoodsList.addItemDecoration(itemDecoration);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // 页面初始化完毕
        isPrepared = true;
        // If the tab is not yet visible, this call does nothing, and loading waits for a later
        // lazyLoad call that finds both flags set.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (isUserVisible && isPrepared) {
            // Resets the presenter's position to 1 before either branch; on a revisit, the else
            // branch then replaces it with the grid's actual first visible item.
            presenter.updatePosition(1);

            // 初始化适配器，首次触发刷新逻辑
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.initAdapter();
                presenter.initViews();
                presenter.loadGoods(LOAD_FIRST);
            } else {
                // An adapter already being set means the goods were loaded on an earlier visit, so
                // only the position is resynced and no refetch happens.
                presenter.updatePosition(gridLayoutManager.findFirstVisibleItemPosition());
            }
        }
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        if (pageId == null) {
            pageName = getArguments().getString("page_name");
            pageId = getArguments().getString("page_id");
            pageIndex = getArguments().getInt("page_index", 1);
            pageFromStat = getArguments().getString("page_from_stat", "");
            statPageName = PageStatHelper.buildPageName(false, pageFromStat, "首页顶部分类" + (pageIndex + 1));
        }

        // Each time the tab becomes visible, a click event with the same one-based tab label is
        // reported, followed by a page view keyed by the tab name.
        PageStatHelper
                .reportEvent(activity.getApplicationContext(),
                        "click",
                        "首页顶部分类" + (pageIndex + 1),
                        pageFromStat,
                        "normal",
                        null);
        AnalyticsTracker.trackPage(activity.getApplicationContext(), pageName);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Runs on the main thread so the presenter can touch views; the null check covers an event
     * that arrives while no presenter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginPoster loginPoster) {
        if (presenter != null) {
            presenter.onLoginChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, so later view work must go through the null-checked
        // methods below; the isRegistered check makes a repeated destroy skip unregistering.
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onItemClick(int currentPosition) {

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getStatParam() {
        return statPageName;
    }

    @Override
    public View getTopSnapLine() {
        // These getters hand out views owned by the parent home fragment through static accessors,
        // so every category tab works with the same snap lines and floating controls.
        return IndexHomeNewFragment.getTopSnapLine();
    }

    @Override
    public View getBottomSnapLine() {
        return IndexHomeNewFragment.getBottomSnapLine();
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    public LinearLayout getDragFloatView() {
        return IndexHomeNewFragment.getDragFloatView();
    }

    @Override
    public RelativeLayout getFloatBtnBase() {
        return IndexHomeNewFragment.getFloatBtnBase();
    }

    @Override
    public LinearLayout getFloatNumBase() {
        return IndexHomeNewFragment.getFloatNumBase();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexHomeNewFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexHomeNewFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getFloatToTopBase() {
        return IndexHomeNewFragment.getFloatToTopBase();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with LOAD_REFRESH, unlike the LOAD_FIRST used on first show and
        // on retry.
        presenter.loadGoods(LOAD_REFRESH);
    }

    @Override
    public void showSkeleton(String type) {
        // Hides the previous skeleton screen before its reference is overwritten, so only the
        // newest one is left to hide later.
        hideSkeleton();
        skeletonScreen = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_home_category)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
    }

    @Override
    public void hideSkeleton() {
        // The null checks allow presenter callbacks to arrive after onDestroyView has unbound the
        // views, or before any skeleton was ever shown.
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    public void showError(Throwable t) {
        // Error and empty states both clear the skeleton first, then switch loadStatusView to the
        // matching state.
        hideSkeleton();
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void showEmpty() {
        hideSkeleton();
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void setRetryClickListener() {
        // Retry repeats a first load rather than a refresh, and is ignored once the fragment has
        // no activity.
        loadStatusView.setRetryClickListener(view -> {
            if (activity != null) {
                presenter.loadGoods(LOAD_FIRST);
            }
        });
    }

}
