/*
 * Lazy base for pager pages. initPresenter supplies the presenter that BaseMvpFragment attaches.
 * Each visibility change calls lazyLoad, which the page must gate on isVisibleToUser and
 * isViewCreated.
 */
package com.dtk.lib_base.mvp;

import com.dtk.lib_base.log.LogUtil;

/**
 * A BaseMvpFragment page of a pager that loads its data only once its view exists and it is shown:
 * lazyLoad runs whenever the page becomes visible and checks both flags.
 */
public abstract class BaseMvpLazyFragment extends BaseMvpFragment {

    protected boolean isViewCreated;
    protected boolean isVisibleToUser;

    protected abstract BasePresenter initPresenter();

    protected abstract void lazyLoad();

    @Override
    protected MvpPresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Runs on both true and false, and it can run before the view exists, so lazyLoad cannot
        // assume views are bound.
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that a page whose view is rebuilt is not taken as ready before the new view
        // exists.
        isViewCreated = false;
    }

    public void showError(Throwable throwable) {
        // Only logs the failure, with the class name and the throwable's toString; nothing is
        // shown to the user.
        LogUtil.log(getClass().getSimpleName() + " load failed: " + throwable);
    }
}
