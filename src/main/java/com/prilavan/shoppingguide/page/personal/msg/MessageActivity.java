/*
 * Message screen; its whole display comes from PlaceholderActivity's title and extras.
 */
package com.prilavan.shoppingguide.page.personal.msg;

import com.prilavan.shoppingguide.ui.activity.base.PlaceholderActivity;

public class MessageActivity extends PlaceholderActivity {
}
