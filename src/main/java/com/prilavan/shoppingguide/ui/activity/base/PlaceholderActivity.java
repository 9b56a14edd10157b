/*
 * One shared layout for screens that have no content of their own, filled in initView from the
 * activity title and the intent extras.
 */
package com.prilavan.shoppingguide.ui.activity.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app515146.R;

/**
 * A screen outside this app's scope: shows its title (its label in the manifest) and the extras
 * handed to it. Such a screen is an empty subclass with a labelled entry in the manifest.
 */
public abstract class PlaceholderActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_placeholder;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_placeholder_title)).setText(getTitle());
        StringBuilder extras = new StringBuilder();
        // Without extras the extras text stays empty; otherwise each extra becomes one "key:
        // value" line, for example "id: 42" followed by a newline.
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                extras.append(key).append(": ").append(intent.getExtras().get(key)).append('\n');
            }
        }
        ((TextView) findViewById(R.id.tv_placeholder_extras)).setText(extras);
    }

    /**
     * Click handling that BaseActivity requires; these screens have nothing to click.
     */
    @Override
    public void onClick(View v) {
    }
}
