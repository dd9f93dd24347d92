/*
 * Shows the home pick page as a two-column staggered list inside a pull-to-refresh layout, with a
 * load-status view and find/picked title tabs. newInstance stores title, id, index and stat source
 * as arguments, and initView reads them, builds the stat label, sets up the list and marks the
 * fragment prepared. lazyLoad asks HomePickPresenterImpl to load everything once visible and
 * prepared, or reports the scroll position when an adapter already exists. Pull-to-refresh, push
 * intents and login events are routed to the presenter, and the static
 * HomePickPresenterImpl.pushUrl is set by onNewIntent and cleared by onRefresh.
 */
package com.syvara.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app792729.R;
import com.syvara.shoppingguide.base.BaseFragment;
import com.syvara.shoppingguide.page.index.aindex.IndexActivity;
import com.syvara.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.syvara.shoppingguide.page.index.home.presenter.HomePickPresenterImpl;
import com.syvara.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.syvara.shoppingguide.util.stat.track.AnalyticsTracker;
import com.syvara.shoppingguide.util.stat.track.page.PageStatHelper;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.LoginPoster;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePickNewFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener,
        OnRefreshListener,
        HomePickView {

    /**
     * Two-span vertical staggered grid created in initView; lazyLoad reads its last visible
     * positions and getLayoutManager hands it to the presenter.
     */
    private StaggeredGridLayoutManager layoutManager;
    private String pageName, pageId;
    /**
     * The stat labels use pageIndex + 1, so index 0 gives the suffix 1; when the argument is
     * missing it defaults to 1, giving 2.
     */
    private int pageIndex;
    @Bind(R.id.tab_bar)
    LinearLayout tab_bar;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.relative_home_title_find)
    RelativeLayout relative_home_title_find;
    @Bind(R.id.relative_home_title_picked)
    RelativeLayout relative_home_title_picked;
    @Bind(R.id.tv_home_title_find)
    TextView tv_home_title_find;
    @Bind(R.id.tv_home_title_picked)
    TextView tv_home_title_picked;
    @Bind(R.id.v_home_title_find)
    View v_home_title_find;
    @Bind(R.id.v_home_title_picked)
    View v_home_title_picked;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    /**
     * Built in initPresenter with this fragment as its view.
     */
    private HomePickPresenter presenter;
    /**
     * Set in onCreateView only when the host is an IndexActivity; otherwise it stays null and
     * onRefresh skips notifying it.
     */
    private IndexActivity indexActivity;
    private IndexHomeNewFragment indexHomeFragment;
    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;
    /**
     * Source label from the page_from_stat argument, empty by default; it feeds statParam and
     * every reportEvent call.
     */
    private String fromStat = "";
    /**
     * Page name built by PageStatHelper from fromStat and the category label; rebuilt in initView
     * and, while pageId is still null, in onVisible.
     */
    private String statParam = "";

    /**
     * Both flags become true in lazyLoad. showingTop is also set in onVisible and cleared in
     * onInvisible. Both are logged on each visibility change.
     */
    private boolean buyTimerStarted = false;
    private boolean showingTop = false;

    /**
     * The values go in as arguments under the keys that initView and onVisible read back, and
     * fragment arguments are kept when the fragment is re-created.
     */
    public static HomePickNewFragment newInstance(String pageTitle, String pageId, int index, String pageFromStat) {
        Bundle args = new Bundle();
        args.putString("page_name", pageTitle);
        args.putString("page_id", pageId);
        args.putInt("page_index", index);
        args.putString("page_from_stat", pageFromStat);
        HomePickNewFragment fragment = new HomePickNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /*下拉刷新*/
    @Override
    public void onRefresh() {
        // On pull-to-refresh the order is: notify the host activity, restart the parent fragment's
        // presenter, clear the stored push URL, then reload this page's data.
        if (indexActivity != null) {
            indexActivity.onHomeRefresh();
        }
        if (indexHomeFragment != null) {
            indexHomeFragment.stopPresenter();
            indexHomeFragment.startPresenter();
        }
        // Clears the static URL that onNewIntent set, so the presenter sees an empty pushUrl for
        // this reload.
        HomePickPresenterImpl.pushUrl = "";
        presenter.loadAllData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView supplies the root view, and binding must follow it so that
        // HomePickNewFragment$$ViewBinder can fill the @Bind fields from that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // The matching unregister in onDestroyView first checks isRegistered.
        EventBus.getDefault().register(this);

        FragmentActivity activity = getActivity();
        // The cast comes only after the type check, so a different host activity leaves
        // indexActivity null instead of throwing.
        if (activity instanceof IndexActivity) {
            indexActivity = (IndexActivity) activity;
        }

        // The result of getParentFragment() is kept only when it is an IndexHomeNewFragment.
        Fragment fragment = getParentFragment();
        if (fragment instanceof IndexHomeNewFragment) {
            indexHomeFragment = (IndexHomeNewFragment) fragment;
        }
        return view;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container (false); the fragment machinery attaches the
        // view itself.
        rootView = inflater.inflate(R.layout.fragment_home_pick, container, false);
    }

    @Override
    public void initPresenter() {
        presenter = new HomePickPresenterImpl(this);
    }

    @Override
    protected void initView() {
        //获取初始数据
        pageName = getArguments().getString("page_name");
        pageId = getArguments().getString("page_id");
        // A missing page_index falls back to 1.
        pageIndex = getArguments().getInt("page_index", 1);
        fromStat = getArguments().getString("page_from_stat", "");
        // The label suffix is pageIndex + 1: index 0 gives a label ending in 1, and index 2 gives
        // one ending in 3.
        statParam = PageStatHelper.buildPageName(false, fromStat, "首页顶部分类" + (pageIndex + 1));
        // Any exception from the report is swallowed so the rest of the view setup still runs.
        try {
            PageStatHelper.reportEvent(getHostActivity().getApplicationContext(), "click", "首页顶部分类" + (pageIndex + 1), fromStat, "normal", null);
        } catch (Exception e) {

        }
        initLoadStatus();
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // relayout when items change.
        recyclerNewsArrival.setHasFixedSize(true);
        // Span count 2 must stay in step with the two-element array that lazyLoad passes to this
        // manager.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        // The decoration is built with the application context, so it holds no reference to the
        // activity.
        recyclerNewsArrival.addItemDecoration(
                new HomePickSpaceItemDecoration(getActivity().getApplicationContext(), 8)
        );

        // Set just before lazyLoad, which does nothing until both isPrepared and isUserVisible are
        // true.
        isPrepared = true;
        lazyLoad();
        // The refresh listener is attached after the first lazyLoad call.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.d("HomePickNewFragment----->" + intent);
        LogUtil.d("HomePickNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.d("HomePickNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        // Acts only when both the INTENT_FROM_TYPE extra and an intentBean are present. The URL is
        // stored statically before the presenter handles it and stays there until the next
        // onRefresh clears it.
        if (intent_from_type != null && intentBean != null) {
            String intentUrl = intentBean.getUrl();
            HomePickPresenterImpl.pushUrl = intentUrl;
            presenter.handlePushUrl(intentUrl);
        }
    }

    /**
     * Runs on the main thread for each LoginPoster posted while the fragment is registered; the
     * null check skips events while no presenter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void Event(LoginPoster loginPoster){
        if(presenter != null){
            presenter.onLoginChanged();
        }
    }


    @Override
    public void onDestroyView() {
        // unbind sets every bound view field to null, which is why the load-status methods below
        // check loadStatusView before using it.
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        // The presenter is paused before the base class's onPause runs.
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public LinearLayout getTabBar() {
        return tab_bar;
    }

    @Override
    public View getBannerBgView() {
        return IndexHomeNewFragment.getBannerBgView();
    }

    @Override
    public View getNormalBgView() {
        return IndexHomeNewFragment.getNormalBgView();
    }

    @Override
    public View getPickFixationBase1() {
        return IndexHomeNewFragment.getPickFixationBase1();
    }

    @Override
    public View getPickFixationBase2() {
        return IndexHomeNewFragment.getPickFixationBase2();
    }

    @Override
    public View getPickBackground() {
        return vHomePickBac;
    }

    @Override
    public View getNewsArrivalView() {
        return recyclerNewsArrival;
    }

    @Override
    public View getTopSnapLine() {
        return IndexHomeNewFragment.getTopSnapLine();
    }

    @Override
    public View getBottomSnapLine() {
        return IndexHomeNewFragment.getBottomSnapLine();
    }


    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public boolean isCategoryPopOpen() {
        // Reads a static field of IndexHomeNewFragment rather than any state of this fragment.
        return IndexHomeNewFragment.isCategoryPopOpen;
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
    public RelativeLayout getFindTitleLayout() {
        return relative_home_title_find;
    }

    @Override
    public TextView getFindTitleText() {
        return tv_home_title_find;
    }

    @Override
    public View getFindTitleIndicator() {
        return v_home_title_find;
    }

    @Override
    public RelativeLayout getPickedTitleLayout() {
        return relative_home_title_picked;
    }

    @Override
    public TextView getPickedTitleText() {
        return tv_home_title_picked;
    }

    @Override
    public View getPickedTitleIndicator() {
        return v_home_title_picked;
    }

    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    protected void lazyLoad() {
        // Position 1 is reported first on each qualifying call. A page with no adapter yet loads
        // all data, while a returning page replaces that position with its actual scroll position.
        if (isUserVisible && isPrepared) {
            presenter.updateScrollPosition(1);
            buyTimerStarted = true;
            showingTop = true;
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.loadAllData();
            } else {
                // One slot per span, since the library throws if the array is shorter than the
                // span count. With a result of {9, 10}, the value 10 from the second slot is
                // passed on.
                int[] lastPositions = new int[2];
                lastPositions = layoutManager.findLastVisibleItemPositions(lastPositions);
                presenter.updateScrollPosition(lastPositions[1]);
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.d("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + showingTop + "_" + buyTimerStarted);
        // Skipped while activity is null, since both reports below need its application context.
        if (activity != null) {
            showingTop = true;
            // pageId is null when onVisible runs before initView has read the arguments, so it
            // reads them here with the same defaults.
            if (pageId == null) {
                pageName = getArguments().getString("page_name");
                pageId = getArguments().getString("page_id");
                pageIndex = getArguments().getInt("page_index", 1);
                fromStat = getArguments().getString("page_from_stat", "");
                statParam = PageStatHelper.buildPageName(false, fromStat, "首页顶部分类" + (pageIndex + 1));
            }
            // Reports the category click and tracks the page every time the fragment becomes
            // visible, not only on the first load.
            PageStatHelper.reportEvent(activity.getApplicationContext(), "click", "首页顶部分类" + (pageIndex + 1), fromStat, "normal", null);
            AnalyticsTracker.trackPage(activity.getApplicationContext(), pageName);
        }
    }

    @Override
    protected void onInvisible() {
        LogUtil.d("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + showingTop + "_" + buyTimerStarted);
        super.onInvisible();
        showingTop = false;
    }

    @Override
    public void showError(String pClassCode) {
        if (loadStatusView != null) {
            loadStatusView.showError();
        }

    }


    @Override
    public void showContent() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
    }

    @Override
    public void showLoadFailed(Throwable e) {
        if (loadStatusView != null) {
            loadStatusView.showFailedStatus();
        }
    }

    /**
     * Same effect as showContent: hiding the status means showing the content.
     */
    @Override
    public void hideLoadStatus() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
    }

    @Override
    public void initLoadStatus() {
        if (loadStatusView != null) {
            loadStatusView.setRetryClickListener(v -> {
            });
        }
    }

}
