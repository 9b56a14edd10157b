/*
 * Fragment that shows the user's collected goods and acts as the view half of a presenter pair. It
 * inflates and binds its layout, then hands each bound widget to CollectPresenter through the
 * ICollectView getters, and holds no list or selection logic of its own. Data requests go through
 * presenter.requestData: once with 70002 in initData, then with 70001 each time the fragment
 * becomes visible after loading and on every pull-to-refresh. The presenter must exist before
 * initData runs, and the view getters return null outside the span between binding in onCreateView
 * and unbinding in onDestroyView. The first loaded visible pass also opens UserLoginActivity if
 * the user is logged out, and later passes never prompt again.
 */
package com.prilavan.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app515146.R;
import com.prilavan.shoppingguide.page.favorite.ICollectView;
import com.prilavan.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.prilavan.shoppingguide.page.favorite.presenter.ICollectPresenter;
import com.prilavan.shoppingguide.page.personal.login.UserLoginActivity;
import com.prilavan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.prilavan.shoppingguide.util.stat.EventTracker;
import com.prilavan.shoppingguide.util.common.DimenUtil;
import com.prilavan.shoppingguide.util.common.LogUtil;
import com.prilavan.shoppingguide.util.common.LoginChecker;
import com.prilavan.shoppingguide.util.net.NetSettingUtil;
import com.prilavan.shoppingguide.util.recycler.FloatBtnUtil;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 我的收藏
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener, ICollectView {

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    // 管理按钮
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    // 全部布局
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    // 全选按钮
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    // 失效布局
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    // 失效按钮
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    // 删除按钮
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;
    // 顶部布局，上边距留出状态栏高度
    private LinearLayout topBarLayout;
    /**
     * The RecyclerView sits under swipe_target because SwipeToLoadLayout looks up its scrolling
     * child by that id.
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    // 悬浮按钮
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    // 网络错误及加载中
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    // 未登录
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    /**
     * Declared as a TextView even though it acts as the login button. onClick matches it by id.
     */
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    // 数据
    private String titleText = "Title";
    /**
     * Set only in createPresenter. initData, onVisible and onRefresh dereference it, so any of
     * them running first would throw NullPointerException.
     */
    private ICollectPresenter presenter;
    /**
     * Becomes true after the first login check whichever way that check goes. It is not saved in
     * state, so a recreated fragment checks again.
     */
    private boolean loginPromptShown = false;// 登录提示是否显示过
    /**
     * Replaced by a new CompositeDisposable on every view inflation.
     */
    protected CompositeDisposable disposables;

    /**
     * Stores the tag in the arguments Bundle, which Android restores when it recreates the
     * fragment, unlike constructor parameters.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is the base class field. Inflating with attachToRoot false means the view is
        // not added to container here.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        disposables = new CompositeDisposable();
        // Found with findViewById rather than @Bind, so unbind does not clear it.
        topBarLayout = rootView.findViewById(R.id.index_collect_top_base);
        // setPadding also sets the left, right and bottom padding to 0. For example, a 24 px
        // status bar gives the top bar a 24 px top padding, so its content starts below the status
        // bar.
        int margin = DimenUtil.getStatusBarHeight();
        topBarLayout.setPadding(0, margin, 0, 0);
    }

    @Override
    protected void initData() {
        // loadData checks this flag together with isUserVisible.
        isPrepared = true;
        // 刷新注册
        mSwipeToLoadLayout.setOnRefreshListener(IndexCollectFragment.this);
        btn_to_login.setOnClickListener(this);
        tvNetErrorGoNetSetting.setOnClickListener(this);
        linearFloatBtnToTop.setOnClickListener(this);
        bindScrollListener();
        titleText = "";
        tvGoodsListTitle.setText(titleText);

        // init runs before the first request. This first load passes 70002, while later reloads
        // from onVisible and onRefresh pass 70001.
        presenter.init();
        presenter.requestData(70002);
        loadData();
    }

    @Override
    public void createPresenter() {
        presenter = new CollectPresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // isLoaded comes from the base class. Until it is set, becoming visible neither requests
        // data nor checks login.
        if (isLoaded) {
            presenter.requestData(70001);// 每次显示时请求数据
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            checkLoginStatus();
            // 数据统计
            EventTracker.trackPage(getContext(), "");
        }
    }

    // 滚动时显示位置计数，停下时显示回到顶部
    private void bindScrollListener() {
        // onScrollStateChanged switches between the position counter and the back-to-top row
        // according to newState. onScrolled passes the last visible position and the item count,
        // say 9 and 40, to FloatBtnUtil. The cast needs a LinearLayoutManager or a subclass on the
        // list before the first scroll event.
        recyclerGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                FloatBtnUtil.showScrollState(linearFloatBtnNum, linearFloatBtnToTop, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                FloatBtnUtil.showPosition(relativeFloatBtn, manager, manager.findLastVisibleItemPosition(), manager.getItemCount());
            }
        });
    }

    // 第一次显示时判断是否显示登录页面
    private void checkLoginStatus() {
        // Both branches set the flag, so a user who is logged in at the first check is not
        // prompted later, even after logging out.
        if (!loginPromptShown) {
            if (!LoginChecker.isLogin(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginPromptShown = true;
            } else {
                loginPromptShown = true;
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLoaded) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLoaded) {
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    protected void loadData() {
        if (isUserVisible) {
            if (isPrepared) {
                try {
                    isUserVisible = true;
                } catch (Exception e) {
                    LogUtil.error("IndexFragments-error-->" + e.toString());
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the view the base class returns, so the @Bind fields stay null until
        // this line.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // 绑定ButterKnife
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super runs first, then every @Bind field is nulled through the generated binder. From
        // here until the next onCreateView, the getters below return null.
        ButterKnife.unbind(this);
    }

    // --------------------- 点击事件 Start --------------------
    @Override
    public void onClick(View v) {
        // Only the three ids registered in initData reach this switch. Any other id falls through
        // with no action.
        switch (v.getId()) {
            case R.id.btn_to_login:// 去登录
                getActivity().startActivity(new Intent(getActivity(), UserLoginActivity.class));
                break;
            case R.id.tv_net_error_go_net_setting:// 设置网络
                NetSettingUtil.openNetSetting(getActivity());
                break;
            case R.id.linear_float_btn_to_top:// 回到顶部
                // Jumps to the first item at once, without smooth scrolling.
                recyclerGoodsList.scrollToPosition(0);
                break;
        }
    }

    // --------------------- Fragment实现 Start ------------------
    @Override
    public Activity getHostActivity() {
        // Returns null while the fragment is not attached to an activity, so callers must be ready
        // for that.
        return getActivity();
    }

    @Override
    public LinearLayout getCollectManageLayout() {
        // These ICollectView getters give the presenter the bound widgets themselves, so the
        // presenter's changes show up directly on screen. Each returns null before binding and
        // after onDestroyView.
        return linear_collect_manage;
    }

    @Override
    public TextView getCollectManageLabel() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getInvalidBaseLayout() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getInvalidCheckboxLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getInvalidCheckBox() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getInvalidRemindText() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getInvalidBracketLeft() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getInvalidNumText() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getInvalidBracketRight() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getAllBaseLayout() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getAllCheckboxLayout() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getAllCheckBox() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getAllRemindText() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getAllBracketLeft() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getAllNumText() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getAllBracketRight() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getDeleteLayout() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getGoodsListView() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessageText() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh from SwipeToLoadLayout reuses 70001, the same request made on each
        // visible pass after loading.
        presenter.requestData(70001);
    }
    // --------------------- Fragment实现 End --------------------
}
