/*
 * Template for the page fragment lifecycle: onCreate makes the presenter, onCreateView builds and
 * binds the views, and changeVisibility turns visibility signals into onVisible or onInvisible.
 * isUserVisible is set on every signal and isLoaded marks a made view. onDestroyView clears
 * isLoaded and isPrepared, so a page whose view is made again must be prepared again before it
 * loads.
 */
package com.prilavan.shoppingguide.ui.fragment.base;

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
 * Base of every page fragment. onCreateView: onInflateViews fills rootView, ButterKnife binds it,
 * then initViews and initData run. A page of a pager learns from the pager's user-visible hint
 * when it is seen (onVisible/onInvisible); onVisible loads lazily: loadData, which does its work
 * once isPrepared and isUserVisible are both true.
 */
public abstract class BaseFragment extends Fragment {
    /** The host; static, as the index tabs' static methods reach it too. */
    protected static Activity activity;
    protected View rootView;
    /** The views are bound and set up: the page may load. */
    protected boolean isPrepared;
    /** The user sees the page. */
    protected boolean isUserVisible;
    /** The page's view is made. */
    protected boolean isLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Overwritten by each fragment that attaches, so it holds the activity of the latest
        // attach.
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        onInflateViews(inflater, container, savedInstanceState);
        // onInflateViews must have set rootView before this bind, which searches it for the bound
        // views.
        ButterKnife.bind(this, rootView);
        initViews();
        initData();
        // Set only after initViews and initData have finished.
        isLoaded = true;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        isLoaded = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can send this hint before onCreateView, so loadData may run before the views
        // exist; that is why loading waits for isPrepared.
        changeVisibility(isVisibleToUser);
    }

    /**
     * Package-private so that BaseChildFragment, in the same package, can call it.
     */
    void changeVisibility(boolean visible) {
        isUserVisible = visible;
        if (visible) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        loadData();
    }

    protected void onInvisible() {
    }

    /** Inflates the page's layout into rootView. */
    protected abstract void onInflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** After binding: sets up the views. */
    protected void initViews() {
    }

    /** After initViews: sets up the page's data. */
    protected void initData() {
    }

    /** Lazy load: loads when isPrepared and isUserVisible. */
    protected abstract void loadData();

    /** Makes the page's presenter, if it has one. */
    public void createPresenter() {
    }

    /** The host's new intent, handed on to the page. */
    public abstract void onNewIntent(Intent intent);
}
