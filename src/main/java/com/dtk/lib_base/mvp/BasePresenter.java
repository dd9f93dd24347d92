package com.dtk.lib_base.mvp;

/**
 * The presenter base of the lazy pages: an MvpPresenter, bound to its view while the view lives.
 */
public class BasePresenter<V> extends MvpPresenter<V> {
}
