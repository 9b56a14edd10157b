/*
 * Sign-in screen opened from the personal centre; PlaceholderActivity renders it entirely.
 */
package com.prilavan.shoppingguide.page.point;

import com.prilavan.shoppingguide.ui.activity.base.PlaceholderActivity;

public class SignInActivity extends PlaceholderActivity {
}
