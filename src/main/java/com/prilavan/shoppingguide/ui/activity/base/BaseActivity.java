/*
 * Template for the activity lifecycle: subclasses supply a layout and override hooks, and onCreate
 * runs them all.
 */
package com.prilavan.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the activities: sets getLayoutId(), binds ButterKnife, keeps the intent, then runs
 * initPresenter, initIntentData, initView and loadInitialData in this order.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Intent intent;
    protected String pageTag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before ButterKnife.bind, which looks up the bound views inside
        // it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Stored before the hooks run, so initIntentData and initView can read intent.
        intent = getIntent();
        initPresenter();
        initIntentData();
        initView(savedInstanceState);
        loadInitialData();
    }

    public abstract int getLayoutId();

    public void initPresenter() {
    }

    protected void initIntentData() {
    }

    public abstract void initView(Bundle savedInstanceState);

    protected void loadInitialData() {
    }
}
