/*
 * Holds the view between attachView and detachView; after detaching, view is null, so late
 * callbacks must check it.
 */
package com.dtk.lib_base.mvp;

public class BasePresenter<V> {
    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
