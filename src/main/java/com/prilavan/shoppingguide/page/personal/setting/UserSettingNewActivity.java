/*
 * Settings screen opened from the personal centre; PlaceholderActivity renders it entirely.
 */
package com.prilavan.shoppingguide.page.personal.setting;

import com.prilavan.shoppingguide.ui.activity.base.PlaceholderActivity;

public class UserSettingNewActivity extends PlaceholderActivity {
}
