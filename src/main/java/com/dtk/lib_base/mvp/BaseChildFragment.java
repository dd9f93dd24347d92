package com.dtk.lib_base.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A tab of the index screen. The host shows and hides its tabs; a tab hears of it through
 * onFragmentVisible and onFragmentInvisible (isUserVisible follows them), and of a push intent
 * through handleNewIntent. A tab sets isPrepared once its views are set up.
 */
public abstract class BaseChildFragment extends Fragment {

    protected View rootView;
    protected Activity activity;
    protected boolean isPrepared;
    protected boolean isUserVisible;

    protected abstract void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void createPresenter();

    protected abstract void initEventAndData();

    protected abstract void lazyLoad();

    public void handleNewIntent(Intent intent) {
    }

    protected void onFragmentVisible() {
        isUserVisible = true;
        lazyLoad();
    }

    protected void onFragmentInvisible() {
        isUserVisible = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRootView(inflater, container, savedInstanceState);
        createPresenter();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEventAndData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onFragmentVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            onFragmentInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onFragmentInvisible();
        } else {
            onFragmentVisible();
        }
    }
}
