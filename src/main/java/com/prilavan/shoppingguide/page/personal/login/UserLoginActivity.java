/*
 * Login screen; PlaceholderActivity supplies all of its layout and behaviour.
 */
package com.prilavan.shoppingguide.page.personal.login;

import com.prilavan.shoppingguide.ui.activity.base.PlaceholderActivity;

public class UserLoginActivity extends PlaceholderActivity {
}
