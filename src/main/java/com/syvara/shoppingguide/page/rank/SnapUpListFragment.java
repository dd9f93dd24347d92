/*
 * Shows one snap-up ranking page inside a SnapUpActivity. initView reads the arguments that
 * newInstance stored, wires the views and listeners, and then calls lazyLoad. lazyLoad asks the
 * presenter for the list only when the fragment is visible, its view is built, no rows are held
 * and an activity is attached. The presenter answers through the view callbacks: showLoading shows
 * a skeleton, showError and hideSkeleton switch the status view, and showSnapUpList turns the
 * goods into one top-three row plus one row per remaining goods. Taps open goods detail with this
 * page's stat route, and scrolling reports exposure through the activity.
 */
package com.syvara.shoppingguide.page.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app792729.R;
import com.syvara.shoppingguide.model.IntentGoodsDetailBean;
import com.syvara.shoppingguide.model.SnapUpListMultiItemPhp;
import com.syvara.shoppingguide.page.rank.adapter.SnapUpListMultiAdapter;
import com.syvara.shoppingguide.page.rank.contract.SnapUpListContract;
import com.syvara.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.syvara.shoppingguide.util.ExposureUtil;
import com.syvara.shoppingguide.util.navigation.PageNavigator;
import com.syvara.shoppingguide.util.stat.track.page.PageStatHelper;
import com.syvara.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.List;

public class SnapUpListFragment extends BaseMvpLazyFragment implements SnapUpListContract.SnapUpListView {
    /**
     * pageId is the ranking code, sent to the presenter as a string. pageIndex only feeds the
     * category stat name, as pageIndex + 1.
     */
    private int pageIndex, pageId;
    /**
     * Id of a goods to scroll to after loading. It can become null in initView, which
     * TextUtils.isEmpty tolerates.
     */
    private String param1 = "";
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    private LinearLayoutManager layoutManager;
    private SnapUpListMultiAdapter adapter;
    private String pageName, pageStatKey, categoryName, pageFromStat;
    private List<SnapUpListMultiItemPhp> items = new ArrayList<>();
    /**
     * loadedCount is the number of adapter rows from the last load and gates exposure reports.
     * scrollPending goes from 0 to 1 after the first auto-scroll. targetPosition is the adapter
     * row to scroll to.
     */
    private int loadedCount = 0, scrollPending = 0, targetPosition = 0;
    private SkeletonScreen skeletonScreen;

    /**
     * Set in onAttach and nulled in onDetach; each presenter request checks it first.
     */
    private SnapUpActivity activity;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * The bundle keys written here are read back in initView.
     */
    public static SnapUpListFragment newInstance(int rankingsCode, String rankingsName, int pageIndex, String pageFromStat, String param1) {
        Bundle args = new Bundle();
        args.putInt("page_id", rankingsCode);
        args.putString("page_name", rankingsName);
        args.putInt("page_index", pageIndex);
        // Stored with putSerializable, but the value is a String, so getString in initView still
        // reads it.
        args.putSerializable("page_from_stat", pageFromStat);
        args.putString("PAGE_STR_PARAM1", param1);

        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws if the host context is not a SnapUpActivity.
        activity = (SnapUpActivity) context;
    }

    /**
     * The older Activity overload assigns the same field, so hosts that only call this variant are
     * covered too.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (SnapUpActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    protected SnapUpListPresenter createPresenter() {
        return new SnapUpListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_snap_up_list;
    }

    @Override
    protected void initView(View rootView) {
        // A missing id gives -1, and a missing index gives 1.
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        // The incoming route is extended with this page's label. pageStatKey then appends the
        // category name and becomes the route sent to goods detail.
        pageFromStat = PageStatHelper.buildEventRoute(false, getArguments().getString("page_from_stat", ""), "\u75af\u62a2\u699c\u680f\u76ee\u9875");
        categoryName = "\u75af\u62a2\u699c\u5206\u7c7b" + (pageIndex + 1);
        pageStatKey = PageStatHelper.buildEventRoute(false, pageFromStat, categoryName);
        param1 = getArguments().getString("PAGE_STR_PARAM1");

        // Pull-to-refresh is off; data reloads only through retry, the adapter reload callback or
        // lazyLoad.
        swipeToLoadLayout.setRefreshEnabled(false);
        //重新加载
        loadStatusView.setRetryClickListener(v -> {
            // Retry repeats the request for the same ranking id and skips the empty-list check in
            // lazyLoad.
            if (activity != null) {
                ((SnapUpListPresenter) getPresenter()).requestSnapUpList(activity.getApplicationContext(), pageId + "");
            }
        });
        //显示数据
        layoutManager = new LinearLayoutManager(getContext().getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        adapter = new SnapUpListMultiAdapter(items, pageId);
        // position is the adapter row. The three rank views pick goods 0, 1 and 2 of the top row's
        // list. A list row passes position + 3, so row 1, the fourth goods, gets 4.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            switch (view.getId()) {
                case R.id.relative_rank_1_base:
                    openGoodsDetail(1, adapter.getData().get(position).getRankTopSnap().getData().get(0));
                    break;
                case R.id.relative_rank_2_base:
                    openGoodsDetail(2, adapter.getData().get(position).getRankTopSnap().getData().get(1));
                    break;
                case R.id.relative_rank_3_base:
                    openGoodsDetail(3, adapter.getData().get(position).getRankTopSnap().getData().get(2));
                    break;
                case R.id.linear_snap_up_item_base:
                    openGoodsDetail(position + 3, adapter.getData().get(position).getRankListSnap());
                    break;
                default:
                    break;
            }
        });
        //adapter 的重新加载回调
        adapter.setOnReloadListener(() -> {
            if (activity != null) {
                ((SnapUpListPresenter) getPresenter()).requestSnapUpList(activity.getApplicationContext(), pageId + "");
            }
        });
        // The listener does nothing, because the whole ranking arrives in one request and every
        // load ends with loadMoreEnd.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //无需处理
            }
        }, recyclerGoodsList);
        recyclerGoodsList.setAdapter(adapter);
        //浏览埋点
        recyclerGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This cast holds because a LinearLayoutManager is set above.
                int firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // Exposure is reported on every scroll event, with a row threshold of 10.
                reportExposure(firstVisiblePosition, 10);
            }
        });
        isViewCreated = true;
        //准备工作完毕，开始懒加载
        lazyLoad();
    }

    //上报埋点
    private void reportExposure(int firstVisibleItem, int threshold) {
        // Any exception is swallowed, including the one thrown when the activity is already
        // detached.
        try {
            // Reports only when more than threshold rows are loaded: 12 rows with threshold 10
            // report, 10 rows do not.
            if (loadedCount > threshold) {
                ExposureUtil.reportVisibleGoods(firstVisibleItem, loadedCount + "", threshold,
                        activity.getExposurePageName(), activity.getExposurePageType(), activity.getExposureRoute(),
                        activity.getExposureRecord(), recyclerGoodsList);
                ExposureUtil.updateState(0, activity.getExposureKey(), activity.getExposureRecord());
            }
        } catch (Exception e) {
            // ignored
        }
    }


    /**
     * 懒加载流程处理
     */
    @Override
    protected void lazyLoad() {
        // Returns early when rows are already held, so a page that becomes visible again does not
        // fetch again.
        if (isVisibleToUser && isViewCreated
                && (items == null || items.size() == 0)
                && activity != null) {
            ((SnapUpListPresenter) getPresenter()).requestSnapUpList(activity.getApplicationContext(), pageId + "");
        }
    }

    private void openGoodsDetail(int positionBase, NormGoodsBean item) {
        IntentGoodsDetailBean detailBean = new IntentGoodsDetailBean();
        // Only id, image and title are copied from the goods, plus the route below.
        detailBean.setId(item.getId());
        detailBean.setImage(item.getImage());
        detailBean.setGoodsName(item.getTitle());
        //上报详情页的路由参数
        detailBean.setEventRoute(pageStatKey);
        PageNavigator.openGoodsDetail(getContext(), detailBean);
    }

    //------ SnapUpListView ------
    @Override
    public void showError(Throwable throwable) {
        // The skeleton is hidden first so the error view with its retry button is not covered.
        super.showError(throwable);
        hideSkeleton();
        loadStatusView.showError();
    }

    @Override
    public void showLoading(String msg) {
        // An earlier skeleton is hidden before binding a new one, so only the latest is kept.
        hideSkeleton();
        skeletonScreen = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_snap_up)
                .shimmer(false)
                .show();
    }

    @Override
    public void hideSkeleton() {
        // Both checks matter because the views and skeleton can be null after unbind or before the
        // first load.
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showSnapUpList(SnapUpListItemEntityPhp data) {
        // A fresh list is built on every load and handed to the adapter through setNewData.
        items = new ArrayList<>();
        loadedCount = 0;
        if (data != null) {
            // The header entity copies banner, deadline and server time, but its goods list is
            // replaced by at most three goods.
            SnapUpListItemEntityPhp dataTop = new SnapUpListItemEntityPhp();
            dataTop.setBanner(data.getBanner());
            dataTop.setDeadline(data.getDeadline());
            dataTop.setServer_time(data.getServer_time());
            List<NormGoodsBean> dataApi = data.getData();
            if (dataApi != null && dataApi.size() > 0) {
                List<NormGoodsBean> goodsListTop3 = new ArrayList<>();
                int sizeAll = dataApi.size();
                // With 10 goods, goods 0–2 form the top row and goods 3–9 become seven list rows,
                // so items holds 8 rows.
                if (sizeAll > 3) { //超过3件：前3件为top3，其余为列表
                    SnapUpListMultiItemPhp itemTop = new SnapUpListMultiItemPhp(SnapUpListMultiItemPhp.TYPE_TOP);
                    //遍历加载top3数据
                    for (int i = 0; i < 3; i++) {
                        //记录指定品id位置
                        if (!TextUtils.isEmpty(param1) && param1.equals(dataApi.get(i).getId())) {
                            // A target in the top three maps to row 0, and row 0 triggers no
                            // scroll.
                            targetPosition = 0;
                        }
                        goodsListTop3.add(dataApi.get(i));
                    }
                    dataTop.setData(goodsListTop3);
                    itemTop.setRankTopSnap(dataTop);
                    items.add(itemTop);
                    //遍历加载list数据
                    for (int j = 3; j < sizeAll; j++) {
                        //含有top三，指定品位置要减三
                        if (!TextUtils.isEmpty(param1) && param1.equals(dataApi.get(j).getId())) {
                            // Row 0 is the top row, so goods j sits at row j − 3 + 1. For example,
                            // goods 5 lands on row 3.
                            targetPosition = j - 3 + 1;
                        }
                        SnapUpListMultiItemPhp itemList = new SnapUpListMultiItemPhp(SnapUpListMultiItemPhp.TYPE_LIST);
                        itemList.setRankListSnap(dataApi.get(j));
                        items.add(itemList);
                    }
                    adapter.setNewData(items);
                    //智能滚动到指定商品
                    if (targetPosition != 0 && scrollPending == 0) {
                        scrollPending = 1;
                        recyclerGoodsList.postDelayed(() -> layoutManager.scrollToPositionWithOffset(targetPosition, 0), 100);
                    }
                    adapter.loadMoreEnd(activity.getResources().getString(R.string.load_end_no_more_goods)); //没有加载更多
                    // Counts rows, not goods: 10 goods give 8.
                    loadedCount = items.size(); //累计上报埋点
                } else {
                    //仅有一条top3数据
                    SnapUpListMultiItemPhp itemListTop = new SnapUpListMultiItemPhp(SnapUpListMultiItemPhp.TYPE_TOP);
                    for (NormGoodsBean topGoods : dataApi) {
                        goodsListTop3.add(topGoods);
                    }
                    dataTop.setData(goodsListTop3);
                    itemListTop.setRankTopSnap(dataTop);
                    items.add(itemListTop);
                    adapter.setNewData(items);
                    adapter.loadMoreEnd(activity.getResources().getString(R.string.load_end_no_more_goods)); //没有加载更多
                    // loadedCount becomes 1 here, so reportExposure never passes its threshold of
                    // 10.
                    loadedCount = items.size();
                }
            } else {
                //data 为空白
                loadStatusView.showEmpty();
            }
        } else {
            //没有数据
            loadStatusView.showEmpty();
        }
    }
}
