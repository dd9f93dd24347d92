/*
 * Lifecycle base for pager pages. Creating the view calls createContentView and binds it, and once
 * the view exists initPresenter and initView follow. Visibility comes only from
 * setUserVisibleHint, so a hint that arrives before attach is stored but does not trigger a load.
 */
package com.syvara.shoppingguide.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * A lazily loaded page of a pager. Its views are bound as soon as its content view is made, and
 * initView runs after that; lazyLoad is asked again each time the page becomes visible, and acts
 * once both isPrepared and isUserVisible are true.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected Activity activity;
    protected boolean isPrepared;
    protected boolean isUserVisible;
    protected boolean isLoaded;

    /**
     * Must assign rootView, because it is bound and returned right after.
     */
    protected abstract void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initPresenter();

    protected abstract void initView();

    protected abstract void lazyLoad();

    public void onNewIntent(Intent intent) {
    }

    protected void onVisible() {
        lazyLoad();
        // Set from isPrepared after the load attempt, so it is true only if the view was ready
        // when lazyLoad ran.
        isLoaded = isPrepared;
    }

    protected void onInvisible() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        // The pager can set the hint before onAttach. The flag is kept, but onVisible is not
        // called.
        if (activity == null) {
            return;
        }
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createContentView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A rebuilt view must set isPrepared again before lazyLoad can act.
        isPrepared = false;
    }
}
