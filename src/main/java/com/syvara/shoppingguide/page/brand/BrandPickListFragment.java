/*
 * A brand-pick list page that loads lazily. newInstance packs the page parameters into arguments,
 * and initView reads them back, builds the stat label and loads the header image. lazyLoad then
 * asks the presenter for the first page once the view is both prepared and visible. As
 * BrandPickView, the fragment hands its views and parameters to BrandPickPresenterImpl and shows
 * skeleton, error or empty states through showSkeleton, showError and showEmpty. Pull-to-refresh,
 * the retry button and a countdown-finished EventBus event each start another presenter load.
 * EventBus registration and presenter detachment follow the view's create and destroy steps.
 */
package com.syvara.shoppingguide.page.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app792729.R;
import com.syvara.shoppingguide.base.BaseFragment;
import com.syvara.shoppingguide.page.brand.presenter.BrandPickPresenter;
import com.syvara.shoppingguide.page.brand.presenter.BrandPickPresenterImpl;
import com.syvara.shoppingguide.page.brand.bean.CountdownTimerFinishEvent;
import com.syvara.shoppingguide.util.stat.track.page.PageStatHelper;
import com.syvara.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrandPickListFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, BrandPickView {

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerList;
    @Bind(R.id.img_brand_bac)
    ImageView img_brand_bac;
    @Bind(R.id.recycler_brand_bac)
    RecyclerView recycler_brand_bac;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    /**
     * Created in initPresenter; lazyLoad, onRefresh, the retry listener and the event handler all
     * call it, so it must exist before initView runs lazyLoad.
     */
    private BrandPickPresenter presenter;

    /**
     * Kept so hideSkeleton can hide the most recent skeleton; stays null until showSkeleton first
     * runs.
     */
    private SkeletonScreen skeletonScreen;

    private int pageId;
    private String pageName;
    private String strParam1, strParam2;
    private int pageIndex;
    private String fromStat;
    private String pageUrl;
    private int retryCount = 0;

    /**
     * The bundle keys written here must match the ones read back in initView and onVisible. A
     * renamed key quietly gives the read default instead.
     */
    public static BrandPickListFragment newInstance(int pageId, String pageName, String strParam1,
                                                    String strParam2, int pageIndex, String
                                                            pageUrl, String fromStat) {

        Bundle args = new Bundle();
        args.putInt("page_id", pageId);
        args.putString("page_name", pageName);
        // Strings stored with putSerializable are still read back with getString, because String
        // is Serializable and getString returns the stored String.
        args.putSerializable("PAGE_STR_PARAM1", strParam1);
        args.putSerializable("PAGE_STR_PARAM2", strParam2);
        args.putInt("page_index", pageIndex);
        args.putSerializable("page_from_stat", fromStat);
        args.putString("page_url", pageUrl);

        BrandPickListFragment fragment = new BrandPickListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_brand_list, container, false);
    }

    @Override
    protected void initView() {

        // Called before the arguments are read; the listener only acts on click, so it does not
        // need the fields below.
        setRetryClickListener();

        // If a key is absent, pageId falls back to -1 and pageIndex to 1.
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        strParam1 = getArguments().getString("PAGE_STR_PARAM1");
        strParam2 = getArguments().getString("PAGE_STR_PARAM2");
        pageIndex = getArguments().getInt("page_index", 1);

        // The label appends pageIndex + 1 to a fixed string, so pageIndex 0 gives a label ending
        // in "1" and the default 1 gives "2".
        fromStat = PageStatHelper.buildPageName(false, getArguments().getString
                ("page_from_stat"), "品牌特卖栏目页/品牌特卖分类" + (pageIndex
                + 1));

        pageUrl = getArguments().getString("page_url");
        // Glide shows the placeholder drawable while pageUrl loads into the background image.
        Glide.with(getContext())
                .load(pageUrl)
                .placeholder(R.drawable.icon_brand_item_bac1)
                .into(img_brand_bac);

        // Set before the call below; otherwise lazyLoad would skip the load even when the
        // page is already visible.
        isPrepared = true;
        lazyLoad();
        // The refresh listener is attached after the first load request, so a pull before this
        // point does not reach onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // Refills the page fields from the arguments only when the view is prepared but pageName
        // is still null; otherwise the values read in initView are kept.
        if (isPrepared && pageName == null) {
            pageId = getArguments().getInt("page_id", -1);
            pageName = getArguments().getString("page_name");
            strParam1 = getArguments().getString("PAGE_STR_PARAM1");
            strParam2 = getArguments().getString("PAGE_STR_PARAM2");
            pageIndex = getArguments().getInt("page_index", 1);
        }

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    /**
     * Loads the first page only once the view is prepared and visible.
     */
    @Override
    protected void lazyLoad() {
        // Both flags must be true. A visible but unprepared page, or a prepared but hidden one,
        // skips the load until the other flag turns true and lazyLoad runs again.
        if (isUserVisible && isPrepared) {
            try {
                // A non-null adapter means a list is already set, so the first load runs only
                // while none exists and the host activity is attached.
                if (recyclerList.getAdapter() == null && activity != null) {
                    // init runs before the first loadData, the same order that
                    // BrandPickPresenterImpl's setup is given here.
                    presenter.init();
                    presenter.loadData(70004);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new BrandPickPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here is paired with the guarded unregister in onDestroyView, so each view
        // lifetime registers once and unregisters once.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // The presenter is detached before super and before the views are unbound, so it stops
        // calling back into this fragment before its views are released.
        presenter.detachView();
        super.onDestroyView();
        // After unbind the bound fields are null, which is why the state methods below check
        // loadStatusView before use.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
        // A pull on the swipe layout reloads through the presenter with LOAD_REFRESH rather than
        // the first-load code.
        presenter.loadData(LOAD_REFRESH);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerList;
    }

    /**
     * getter
     */
    @Override
    public int getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getStrParam1() {
        return strParam1;
    }

    @Override
    public String getStrParam2() {
        return strParam2;
    }

    @Override
    public String getFromStat() {
        return fromStat;
    }

    @Override
    public ImageView getBackImage() {
        return img_brand_bac;
    }

    @Override
    public RecyclerView getBackRecyclerView() {
        return recycler_brand_bac;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public String getPageUrl() {
        return pageUrl;
    }

    /**
     * Runs on the main thread whenever a CountdownTimerFinishEvent is posted, and reloads with the
     * same code as the first lazy load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CountdownTimerFinishEvent event) {
        presenter.loadData(70004);
    }

    @Override
    public void showSkeleton(String strTip) {
        // Hides any earlier skeleton before the field is overwritten, so the old one is not left
        // showing.
        hideSkeleton();
        // Overlays the brand skeleton layout on loadStatusView with a shimmer lasting 1000 ms,
        // angled at 30 degrees.
        skeletonScreen = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_brand_1)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
    }

    @Override
    public void hideSkeleton() {
        if (null != loadStatusView) {
            loadStatusView.showContent();
        }

        if (skeletonScreen != null)
            skeletonScreen.hide();
    }

    @Override
    public void showError(Throwable e) {
        // The skeleton is hidden first and the content state then switched to error, so the two
        // never show together.
        hideSkeleton();
        if (null != loadStatusView) {
            loadStatusView.showError();
        }
    }

    @Override
    public void showEmpty() {
        hideSkeleton();
        if (null != loadStatusView) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void setRetryClickListener() {
        if (null != loadStatusView) {
            loadStatusView.setRetryClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Retrying reloads with LOAD_FIRST, not the code used by lazyLoad and the
                    // countdown event.
                    presenter.loadData(LOAD_FIRST);
                }
            });
        }
    }

}
