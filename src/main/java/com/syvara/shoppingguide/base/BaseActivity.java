/*
 * Lifecycle base for screens. In onCreate, views are bound and the start intent is saved before
 * the subclass hooks run in a fixed order: presenter, intent data, then screen data. Every resume
 * reports the page and calls lazyLoad, so lazyLoad runs on each return to the screen and must
 * guard against repeat loads. Requests added to compositeDisposable are cleared on destroy.
 */
package com.syvara.shoppingguide.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.syvara.shoppingguide.util.stat.track.AnalyticsTracker;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A screen with its layout and bound views. onCreate keeps the start intent, creates the presenter,
 * reads the intent and fills the screen; lazyLoad is asked each time the screen shows, and the page
 * is reported under its class name plus pageNameSuffix. The requests in compositeDisposable are
 * dropped when the screen goes.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the intent that started the screen, and onCreate sets it only once.
     */
    protected Intent intent;
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Appended to the class name when the page is reported: with "" the page is reported under the
     * class name alone. It must be set before onResume to take effect.
     */
    protected String pageNameSuffix = "";

    public abstract int getLayoutId();

    public abstract void initPresenter();

    protected abstract void initIntentData();

    public abstract void initData(Bundle savedInstanceState);

    protected abstract void lazyLoad();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        intent = getIntent();
        // The presenter exists before initIntentData and initData, so both may use it.
        initPresenter();
        initIntentData();
        initData(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.trackPage(getApplicationContext(), getClass().getSimpleName() + pageNameSuffix);
        lazyLoad();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes every request yet leaves the container usable.
        compositeDisposable.clear();
        ButterKnife.unbind(this);
    }
}
