/*
 * Declares what the personal-center presenter can ask of its screen: the host Activity, the
 * Fragment itself, and one accessor per view of the page. The views run from the account header
 * through sign-in, points, goods status, the config activity banner and the skeleton root to the
 * three grid sections. IndexPersonalCenterFragment implements it and passes itself to
 * IndexPersonalCenterPresenterImpl.
 */
package com.prilavan.shoppingguide.page.index.personal;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilavan.shoppingguide.ui.widget.MyGridView;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * 首页 - 个人中心页面
 */
public interface PersonalCenterView {

    Activity getHostActivity();

    /**
     * In IndexPersonalCenterFragment, this returns the fragment instance itself.
     */
    Fragment asFragment();

    ImageView getUserLogoView();

    TextView getLoginRegisterText();

    RelativeLayout getSignBaseLayout();

    TextView getSignRemindText();

    LinearLayout getSignInLayout();

    LinearLayout getNotSignRemindLayout();

    TextView getNotSignRemindText();

    LinearLayout getPointInfoLayout();

    LinearLayout getPointRulesLayout();

    TextView getPointNumText();

    LinearLayout getPointWithdrawLayout();

    LinearLayout getPointStoreLayout();

    TextView getEstimateThisMonthText();

    TextView getEstimateLastMonthText();

    LinearLayout getGoodsStatusLayout();

    LinearLayout getMyOrderLayout();

    LinearLayout getCollectLayout();

    LinearLayout getFootprintLayout();

    LinearLayout getConfigActLayout();

    SuperDraweeView getConfigActImage();

    LinearLayout getSkeletonRootLayout();

    /**
     * Each grid section pairs a container getter with a MyGridView getter, for the tk tools,
     * activity and tools sections in turn.
     */
    LinearLayout getTkToolsLayout();

    MyGridView getTkToolsGrid();

    LinearLayout getActivityLayout();

    MyGridView getActivityGrid();

    LinearLayout getToolsLayout();

    MyGridView getToolsGrid();
}
