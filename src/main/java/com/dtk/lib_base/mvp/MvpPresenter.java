/*
 * Keeps its view between attachView and detachView, and getView returns null outside that span, so
 * callers check isViewAttached first.
 */
package com.dtk.lib_base.mvp;

/**
 * A presenter bound to one view while that view lives.
 */
public class MvpPresenter<V> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
