/*
 * Feeds BaseFragment's visibility hooks from the fragment being shown and hidden, instead of from
 * a pager hint.
 */
package com.prilavan.shoppingguide.ui.fragment.base;

import android.os.Bundle;
import android.view.View;

/**
 * Base of the index tabs, which the index screen shows and hides: a tab is seen once its view is
 * made while it is not hidden, and then whenever it is shown again.
 */
public abstract class BaseChildFragment extends BaseFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A tab created while hidden waits for onHiddenChanged(false) before its first onVisible.
        if (!isHidden()) {
            changeVisibility(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisibility(!hidden);
    }
}
