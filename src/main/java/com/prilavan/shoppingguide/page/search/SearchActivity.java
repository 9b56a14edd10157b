/*
 * Search screen with no behaviour of its own beyond what PlaceholderActivity gives.
 */
package com.prilavan.shoppingguide.page.search;

import com.prilavan.shoppingguide.ui.activity.base.PlaceholderActivity;

public class SearchActivity extends PlaceholderActivity {
}
