/*
 * Shows the personal-center page of the home screen and leaves filling its content to a presenter.
 * onInflateViews builds the layout and sizes the two top views to the top bar height, and
 * ButterKnife binds the annotated views in onCreateView and releases them in onDestroyView.
 * initData wires the settings click, starts the presenter and links scrolling to a header effect.
 * Each time the page becomes visible to the user, the presenter reloads page data and user info.
 * The fragment exposes its views to the presenter through the PersonalCenterView getters at the
 * end of the class.
 */
package com.prilavan.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app515146.R;
import com.prilavan.shoppingguide.page.index.personal.presenter.IndexPersonalCenterPresenter;
import com.prilavan.shoppingguide.page.index.personal.presenter.IndexPersonalCenterPresenterImpl;
import com.prilavan.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.prilavan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.prilavan.shoppingguide.ui.widget.MyGridView;
import com.prilavan.shoppingguide.ui.widget.NotifyingScrollView;
import com.prilavan.shoppingguide.util.ScrollEffectUtil;
import com.prilavan.shoppingguide.util.common.DimenUtil;
import com.prilavan.shoppingguide.util.stat.EventTracker;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * 首页-个人中心 Fragment
 */
public class IndexPersonalCenterFragment extends BaseChildFragment implements View.OnClickListener, PersonalCenterView {
    /**
     * Title bar; bindScrollListener applies the same scroll effect to it as to topBase.
     */
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    /**
     * Entry to the settings screen; initData registers this fragment as its click listener.
     */
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    /**
     * Scroll view whose offsets drive the header effect through setOnScrollChangedListener.
     */
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    /**
     * Sign-in area views; this class only hands them out through the getters below.
     */
    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;

    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;
    /**
     * Points block views, handed out through the point getters.
     */
    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;
    @Bind(R.id.tv_personal_module_point_info_estimate_last_month)
    TextView tv_personal_module_point_info_estimate_last_month;

    /**
     * Goods status row and its three entries.
     */
    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;

    @Bind(R.id.linear_personal_center_config_act_base)
    LinearLayout linear_personal_center_config_act_base;
    @Bind(R.id.img_personal_center_config_act)
    SuperDraweeView img_personal_center_config_act;

    @Bind(R.id.skeleton_root)
    LinearLayout skeleton_root;

    /**
     * Three grid sections, each a container plus a MyGridView.
     */
    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;
    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;
    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;

    /**
     * Created in createPresenter with this fragment as its view. initData dereferences it without
     * a null check, while onVisible checks it for null first.
     */
    private IndexPersonalCenterPresenter presenter;
    View topBase;
    View topBaseExtra;

    /**
     * Stores tag under the key "tag" in the arguments Bundle. Creating the fragment this way,
     * rather than through the constructor alone, keeps the argument when the system recreates the
     * fragment.
     */
    public static IndexPersonalCenterFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates the layout without attaching it to container and keeps the result in rootView. Both
     * top view ids must exist in fragment_index_personal_center, or setTopBaseHeight dereferences
     * null.
     */
    @Override
    protected void onInflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, container, false);
        int topBaseHeightPx = DimenUtil.getTopBarHeight();
        topBase = rootView.findViewById(R.id.index_personal_top_base);
        topBaseExtra = rootView.findViewById(R.id.index_personal_top_base1);
        setTopBaseHeight(topBaseHeightPx);
    }

    /**
     * Both views receive one shared LayoutParams instance with width MATCH_PARENT and height in
     * pixels; for example, 150 yields two full-width bars 150 px tall. Because the object is
     * shared, a later change to one view's params also changes the other's.
     */
    private void setTopBaseHeight(int topBaseHeightPx) {
        RelativeLayout.LayoutParams topBaseParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        topBaseParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        topBaseParams.height = topBaseHeightPx;
        topBase.setLayoutParams(topBaseParams);
        topBaseExtra.setLayoutParams(topBaseParams);
    }

    /**
     * Order matters here: the click listener and presenter.init come first, then the scroll hook.
     * Only after that are isPrepared set and loadData called, so loadData's check sees a prepared
     * page.
     */
    @Override
    protected void initData() {
        linear_personal_to_setting.setOnClickListener(this);
        presenter.init();
        bindScrollListener();

        isPrepared = true;
        loadData();
    }

    private void bindScrollListener() {
        //Scroll 滚动监听
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                // t and oldt are the new and previous vertical offsets. The same pair goes to
                // topBase and to the title bar, so the two react in step.
                ScrollEffectUtil.applyScrollEffect(getContext(), t, oldt, topBase);
                ScrollEffectUtil.applyScrollEffect(getContext(), t, oldt, linear_personal_title_base);
            }
        });
    }

    @Override
    public void createPresenter() {
        presenter = new IndexPersonalCenterPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onVisible() {
        // Page data and user info are requested again on every change to user-visible, not just
        // once. The presenter null check skips both requests if no presenter has been created yet.
        super.onVisible();
        if (isUserVisible) {
            if (presenter != null) {
                presenter.requestPageData();
                presenter.refreshUserInfo();
            }
            EventTracker.trackPage(getContext(), "");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isUserVisible) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isUserVisible) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void loadData() {
        if (isUserVisible && isPrepared) {
            try {
                isUserVisible = true;
            } catch (Exception e) {
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view, and ButterKnife.bind then fills the @Bind fields before
        // the view is returned.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, every @Bind field is null, so the getters below return null until the next
        // onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        // Only the settings entry is handled; a click from any other id does nothing.
        switch (view.getId()) {
            case R.id.linear_personal_to_setting:// 个人设置
                openSettings();
                break;
        }
    }

    /**
     * 打开个人设置
     */
    private void openSettings() {
        // Starts UserSettingNewActivity from the host activity. getActivity() must be non-null,
        // which means the fragment must still be attached when the click arrives.
        Intent intent = new Intent(getActivity(), UserSettingNewActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * 按键（返回键）相关事件处理
     *
     * @param keyCode 键盘码
     * @param event   键盘事件
     * @return 是否不是返回键
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Returns false only for KEYCODE_BACK and true for any other key, such as KEYCODE_MENU;
        // event is not consulted.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键
            return false;
        }
        return true;
    }


    @Override
    public Activity getHostActivity() {
        // Returns the inherited activity field rather than calling getActivity().
        return activity;
    }

    @Override
    public Fragment asFragment() {
        return this;
    }

    /**
     * From here down, each getter returns whatever its field holds at the time of the call: the
     * bound view between onCreateView and onDestroyView, and null outside that window.
     */
    @Override
    public ImageView getUserLogoView() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegisterText() {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getSignBaseLayout() {
        return relative_sign_base;
    }

    @Override
    public TextView getSignRemindText() {
        return tv_sign_remind;
    }

    @Override
    public LinearLayout getSignInLayout() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getNotSignRemindLayout() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getNotSignRemindText() {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getPointInfoLayout() {
        return linear_personal_point_info;
    }

    @Override
    public LinearLayout getPointRulesLayout() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public TextView getPointNumText() {
        return tv_personal_module_point_info_num;
    }

    @Override
    public LinearLayout getPointWithdrawLayout() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public LinearLayout getPointStoreLayout() {
        return linear_personal_module_point_info_store;
    }

    @Override
    public TextView getEstimateLastMonthText() {
        return tv_personal_module_point_info_estimate_last_month;
    }

    @Override
    public TextView getEstimateThisMonthText() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public LinearLayout getGoodsStatusLayout() {
        return linear_personal_goods_status;
    }

    @Override
    public LinearLayout getMyOrderLayout() {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getCollectLayout() {
        return linear_to_collect;
    }

    @Override
    public LinearLayout getFootprintLayout() {
        return linear_to_footprint;
    }

    @Override
    public LinearLayout getConfigActLayout() {
        return linear_personal_center_config_act_base;
    }

    @Override
    public SuperDraweeView getConfigActImage() {
        return img_personal_center_config_act;
    }

    @Override
    public LinearLayout getSkeletonRootLayout() {
        return skeleton_root;
    }

    @Override
    public LinearLayout getTkToolsLayout() {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getTkToolsGrid() {
        return grid_personal_center_tk_tools;
    }

    @Override
    public LinearLayout getActivityLayout() {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getActivityGrid() {
        return grid_personal_center_activity;
    }

    @Override
    public LinearLayout getToolsLayout() {
        return linear_personal_center_tools_base;
    }

    @Override
    public MyGridView getToolsGrid() {
        return grid_personal_center_tools;
    }
}
