/*
 * Lifecycle base for activities. It sets the layout, binds views, creates and attaches the
 * presenter, and then calls initData. On destroy it detaches the presenter and unbinds.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * An activity with its layout, bound views and a presenter attached while it lives.
 */
public abstract class BaseMvpActivity extends AppCompatActivity {

    private MvpPresenter presenter;

    protected abstract MvpPresenter createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initData();

    public MvpPresenter getPresenter() {
        return presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bind finds no views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // The presenter is attached before initData, so initData can call getPresenter with the
        // view already attached. createPresenter may return null.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaching clears the presenter's reference, so later callbacks see isViewAttached as
            // false.
            presenter.detachView();
        }
        ButterKnife.unbind(this);
    }
}
