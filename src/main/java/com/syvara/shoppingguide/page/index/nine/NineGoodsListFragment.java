/*
 * One goods page of the nine tab's pager, built by newInstance with a tag and handed to
 * NineGatherGoodsPresenter as its view. Its list loads lazily, the first time the page is both
 * prepared and shown. Later loads come from the retry button, or from onRefresh, which the nine
 * tab calls on the shown page. The float buttons are not its own: every page returns the same
 * views from IndexNineNewFragment's static getters.
 */
package com.syvara.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app792729.R;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.syvara.shoppingguide.base.BaseFragment;
import com.syvara.shoppingguide.page.index.nine.presenter.GatherGoodsPresenter;
import com.syvara.shoppingguide.page.index.nine.presenter.NineGatherGoodsPresenter;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A goods page of the nine tab's pager: the goods of its tag, listed as an album's are, with the
 * nine tab's float counter and to-top buttons. The nine tab's pull-to-refresh reloads it.
 */
public class NineGoodsListFragment extends BaseFragment implements NineGatherGoodsView, OnRefreshListener {

    /**
     * Cleared in onDestroyView; the presenter drops any answer whose token is no longer in it.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private GatherGoodsPresenter presenter;

    public static NineGoodsListFragment newInstance(String tag) {
        Bundle args = new Bundle();
        // Read back by the presenter as the intent_tag extra of getPageIntent.
        args.putString("intent_tag", tag);
        NineGoodsListFragment fragment = new NineGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_nine_goods_list, container, false);
    }

    @Override
    public void initPresenter() {
        presenter = new NineGatherGoodsPresenter(this);
    }

    @Override
    protected void initView() {
        // Its own pull is disabled; refreshes arrive through onRefresh from the nine tab's layout.
        getSwipeLayout().setRefreshEnabled(false);
        setRetryClickListener();
        // isPrepared must be set before lazyLoad, which refuses to run until the view exists.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // init sets the adapter, so the null check keeps setup and the first load to once per
        // view, even if visibility changes again.
        if (isUserVisible && isPrepared && getRecyclerView().getAdapter() == null) {
            presenter.init();
            presenter.loadData(LOAD_FIRST);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        compositeDisposable.clear();
    }

    @Override
    public void onRefresh() {
        // Any type but LOAD_MORE makes the presenter fetch page 1 and replace the list.
        presenter.loadData(LOAD_REFRESH);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Looked up on each call rather than cached.
        return rootView.findViewById(R.id.swipe_target);
    }

    @Override
    public Intent getPageIntent() {
        // Wraps the arguments in a fresh Intent, so the presenter reads intent_tag as it would
        // from an activity.
        return new Intent().putExtras(getArguments());
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return rootView.findViewById(R.id.swipeToLoadLayout);
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // Static getters: every page shares the float buttons of IndexNineNewFragment.
        return IndexNineNewFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexNineNewFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return IndexNineNewFragment.getFloatBtnNumCurrent();
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return IndexNineNewFragment.getFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexNineNewFragment.getFloatBtnToTopLayout();
    }

    @Override
    public void showContent() {
        ((LoadStatusView) rootView.findViewById(R.id.load_status_view)).showContent();
    }

    @Override
    public void showEmpty() {
        ((LoadStatusView) rootView.findViewById(R.id.load_status_view)).showEmpty();
    }

    @Override
    public void showError(Throwable e) {
        ((LoadStatusView) rootView.findViewById(R.id.load_status_view)).showError();
    }

    @Override
    public void setRetryClickListener() {
        ((LoadStatusView) rootView.findViewById(R.id.load_status_view)).setRetryClickListener(v -> presenter.loadData(LOAD_FIRST));
    }
}
