/*
 * Shows a home column as a web page inside a pull-to-refresh layout, driven by
 * HomeWebColumnPresenterImpl through the HomeWebView getters. newInstance stores the title, URL
 * and index as arguments. initView reads the URL, has the presenter set up the web view and marks
 * the fragment prepared. lazyLoad then loads the page on the first visible pass only, while
 * pull-to-refresh and the retry button reload it at any time.
 */
package com.syvara.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app792729.R;
import com.syvara.shoppingguide.base.BaseFragment;
import com.syvara.shoppingguide.page.index.home.presenter.HomeWebColumnPresenter;
import com.syvara.shoppingguide.page.index.home.presenter.HomeWebColumnPresenterImpl;
import com.syvara.shoppingguide.page.index.home.view.ExtendedWebView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class HomeWebColumnFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, HomeWebView {
    private HomeWebColumnPresenter presenter;

    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ExtendedWebView webviewColumn;

    String pageUrl;
    /**
     * Keeps lazyLoad from loading more than once; onRefresh calls loadPage directly and leaves
     * this flag alone.
     */
    private boolean pageLoaded = false;

    public static HomeWebColumnFragment newInstance(String pageTitle, String url, int pageIndex) {
        Bundle args = new Bundle();
        // The "" + concatenation turns a null title or url into the text "null" rather than
        // storing null.
        args.putString("page_name", "" + pageTitle);
        args.putString("PAGE_STR_PARAM1", "" + url);
        args.putInt("page_index", pageIndex);
        HomeWebColumnFragment fragment = new HomeWebColumnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        if (isUserVisible && isPrepared) {
            try {
                presenter.onPageShow();
                // Hides the parent fragment's floating views each time this page is shown. Any
                // exception here is swallowed so the first-load check below still runs.
                IndexHomeNewFragment.getDragFloatView().setVisibility(View.GONE);
                IndexHomeNewFragment.getFloatBtnBase().setVisibility(View.GONE);
            } catch (Exception e) {

            }
            if (!pageLoaded) {
                presenter.loadPage();
                pageLoaded = true;
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_web_column, container, false);
    }

    @Override
    protected void initView() {
        initLoadStatus();
        try {
            // If reading the argument throws, pageUrl stays null.
            pageUrl = getArguments().getString("PAGE_STR_PARAM1");
        } catch (Exception e) {
        }
        mSwipeToLoadLayout.setOnRefreshListener(this);
        presenter.initWebView();
        // Set only after the web view is initialized, so lazyLoad cannot load into an
        // uninitialized view.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new HomeWebColumnPresenterImpl(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageShow is also called from lazyLoad, so a page that is both shown and resumed gets
        // it from both paths.
        if (presenter != null) {
            presenter.onPageShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public ExtendedWebView getWebView() {
        return webviewColumn;
    }

    @Override
    public String getPageUrl() {
        return pageUrl;
    }

    @Override
    public void onRefresh() {
        // Reloads through the presenter on every pull, regardless of pageLoaded.
        presenter.loadPage();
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

    @Override
    public void hideLoadStatus() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
    }

    @Override
    public void initLoadStatus() {
        if (loadStatusView != null) {
            // Retry reloads the web view directly instead of going through the presenter.
            loadStatusView.setRetryClickListener(v -> webviewColumn.reload());
        }
    }
}
