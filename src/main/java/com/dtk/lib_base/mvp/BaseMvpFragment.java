/*
 * Base for fragments paired with a presenter: it inflates the subclass's layout, binds its
 * ButterKnife fields, creates and attaches the presenter, then runs initView, and reverses the
 * attachment and binding when the view goes. Subclasses supply only the layout id, the presenter
 * and the view setup.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment {
    protected P presenter;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        presenter = createPresenter();
        if (presenter != null) {
            // Unchecked: the fragment itself is passed as V, which erasure does not check, so a
            // presenter whose V the fragment does not implement fails only when it uses the view.
            presenter.attachView(this);
        }
        // Runs last, so initView can use the bound views and the attached presenter.
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        ButterKnife.unbind(this);
    }
}
