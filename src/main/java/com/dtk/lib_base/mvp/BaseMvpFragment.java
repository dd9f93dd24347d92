/*
 * Lifecycle base for fragments. onCreateView inflates the layout, binds views, creates and
 * attaches a presenter, and then calls initView. onDestroyView detaches and unbinds. A fragment
 * whose view is recreated gets a fresh presenter each time, and getPresenter returns whichever one
 * was made last.
 */
package com.dtk.lib_base.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * A fragment with its layout, bound views and a presenter attached while its view lives.
 */
public abstract class BaseMvpFragment extends Fragment {

    protected Activity activity;
    private MvpPresenter presenter;

    protected abstract MvpPresenter createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView);

    public MvpPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false lets the container supply layout params without adding the view twice,
        // because the fragment manager adds it.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        // Runs after binding, so the presenter and initView can use bound fields.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // The presenter drops the view here, while the fragment itself may outlive its view.
            presenter.detachView();
        }
        ButterKnife.unbind(this);
    }
}
