/*
 * The favourites screen handed to its presenter as views: the manage toggle; two selection rows
 * (all and invalid), each with a tap area, check box, label and a count between brackets; the
 * delete bar; the list with its pull-to-refresh; and the error, loading and not-logged-in panels.
 * A null loading layout tells CollectPresenter that the views are gone, so it drops late answers.
 */
package com.prilavan.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 我的收藏页面
 */
public interface ICollectView {

    Activity getHostActivity();

    LinearLayout getCollectManageLayout();

    TextView getCollectManageLabel();

    LinearLayout getInvalidBaseLayout();

    LinearLayout getInvalidCheckboxLayout();

    CheckBox getInvalidCheckBox();

    TextView getInvalidRemindText();

    TextView getInvalidBracketLeft();

    TextView getInvalidNumText();

    TextView getInvalidBracketRight();

    LinearLayout getAllBaseLayout();

    LinearLayout getAllCheckboxLayout();

    CheckBox getAllCheckBox();

    TextView getAllRemindText();

    TextView getAllBracketLeft();

    TextView getAllNumText();

    TextView getAllBracketRight();

    LinearLayout getDeleteLayout();

    RecyclerView getGoodsListView();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessageText();

    LinearLayout getNotLoginLayout();
}
