/*
 * Hosts the redesigned home screen: a top bar with search, sign-in and message entries, a tab
 * strip over a paging product list, a drop-down category grid, floating ad and button areas, and a
 * network error panel. Views come from two sources: onInflateViews stores many in static fields,
 * while onCreateView binds the annotated ones through ButterKnife. initViews then wires listeners
 * and asks the static presenter, created in createPresenter, to load home, page, header and float
 * data; the presenter reaches views through the IndexHomeView getters. Category popup state lives
 * in static fields that setCategoryOpen keeps in step, and static methods such as refreshHomeData
 * and onBackKey work only after a fragment has set them up.
 */
package com.prilavan.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app515146.R;
import com.prilavan.shoppingguide.manager.tab.TabStateManager;
import com.prilavan.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.prilavan.shoppingguide.page.personal.login.UserLoginActivity;
import com.prilavan.shoppingguide.page.personal.msg.MessageActivity;
import com.prilavan.shoppingguide.page.point.SignInActivity;
import com.prilavan.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.prilavan.shoppingguide.ui.widget.HackyViewPager;
import com.prilavan.shoppingguide.ui.widget.MyGridView;
import com.prilavan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.prilavan.shoppingguide.util.common.DimenUtil;
import com.prilavan.shoppingguide.util.common.LogUtil;
import com.prilavan.shoppingguide.util.common.LoginChecker;
import com.prilavan.shoppingguide.util.net.NetSettingUtil;
import com.prilavan.shoppingguide.util.stat.EventTracker;
import com.prilavan.shoppingguide.util.stat.track.event.PageStatUtil;
import com.prilavan.shoppingguide.util.stat.track.event.TrackEventBuilder;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * @Function: 首页-新版
 */
public class IndexHomeNewFragment extends BaseChildFragment
        implements View.OnClickListener, IndexHomeView {

    /**
     * bind views
     */
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;

    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;  //搜索框区域
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;   //签到区域
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;    //未签到状态
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;    //已经签到

    @Bind(R.id.v_p_holder)
    View v_p_holder; //替补位

    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;  //消息

    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point; //消息红点

    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base; //攻略列表

    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;

    private LinearLayout topBase;

    /**
     * Static so other classes can reach these views through the public getters without a fragment
     * reference; they hold whatever the last onInflateViews call found.
     */
    public static View bannerBackground; //横版条目顶部背景
    public static View norBackground;// 普通背景条目顶部背景

    /**
     * norBackground1 and pickFixationBase3 are shown together on pages after the first;
     * norBackground2 and pickFixationBase4 are shown while the category popup is open.
     */
    public static View norBackground1;
    public static View norBackground2;

    public static LinearLayout pickFixationBase1;// 选择框区域顶部空白
    public static LinearLayout pickFixationBase2; // 选择框区域

    public static LinearLayout pickFixationBase3;
    public static LinearLayout pickFixationBase4;

    private static View snapTop;
    private static View snapBottom;

    private static LinearLayout strategyBase;
    private static LinearLayout categoryPopBase;
    private static MyGridView categoryGrid;
    private static View categoryPopClose;

    private static ImageView categoryPickImage;
    private CustomTabLayout tabLayout;

    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;

    public static HackyViewPager viewPager;

    /**
     * Shared by every static method here; it is null until createPresenter runs, so
     * refreshHomeData called before that throws a NullPointerException.
     */
    private static IndexHomePresenter presenter;

    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;

    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;

    public static boolean isHomeVisible = false;

    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;

    private static LinearLayout categoryPickRemind;

    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;

    /**
     * isCategoryOpen records the last request passed to setCategoryOpen, while categoryState (0
     * closed, 1 open) returns to 0 only when a close finds the popup actually showing.
     */
    public static boolean isCategoryOpen = false;
    private static int categoryState;
    private static Animation categoryAnimation;

    /**
     * 悬浮广告/tab
     */
    static LinearLayout dragFloatBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;
    public static LinearLayout floatBase;
    private static RelativeLayout floatBtnBase;
    private static LinearLayout floatNumBase;
    private static TextView floatNumCurrent;
    private static TextView floatNumTotal;
    private static LinearLayout floatToTopBase;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    public static View getBannerBackground() {
        return bannerBackground;
    }

    public static View getNorBackground() {
        return norBackground;
    }

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }


    /**
     * Told true from onVisible and false from onInvisible, each time only when it is non-null.
     */
    private OnVisibilityChangeListener visibilityListener;

    public interface OnVisibilityChangeListener {
        void onVisibilityChanged(boolean isShow);
    }


    /**
     * Stores the tag under the key "tag" in the arguments bundle, which the framework keeps when
     * it re-creates the fragment.
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static View getSnapTop() {
        return snapTop;
    }

    public static View getSnapBottom() {
        return snapBottom;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }


    public static LinearLayout getDragFloatBase() {
        return dragFloatBase;
    }

    public static RelativeLayout getFloatBtnBase() {
        return floatBtnBase;
    }

    public static LinearLayout getFloatNumBase() {
        return floatNumBase;
    }


    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }


    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }


    public static LinearLayout getFloatToTopBase() {
        return floatToTopBase;
    }

    /**
     * Static entry point that forwards to the shared presenter, so it requires createPresenter to
     * have run on some instance first.
     */
    public static void refreshHomeData() {
        presenter.refreshHomeData();
    }

    @Override
    protected void onInflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        topBase = rootView.findViewById(R.id.index_home_new_top_base);
        int statusBarHeight = DimenUtil.getStatusBarHeight();
        // Padding the top bar by the status bar height keeps its content clear of the status bar.
        topBase.setPadding(0, statusBarHeight, 0, 0);

        bannerBackground = rootView.findViewById(R.id.v_home_all_bac_banner); //横版条目顶部背景
        norBackground = rootView.findViewById(R.id.v_home_all_bac_nor);// 普通背景条目顶部背景

        norBackground1 = rootView.findViewById(R.id.v_home_all_bac_nor1); //透明度从0---1
        norBackground2 = rootView.findViewById(R.id.v_home_all_bac_nor2);

        pickFixationBase1 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);// 选择框区域
        pickFixationBase2 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);// 选择框区域

        pickFixationBase3 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);

        // 设置透明度
        setNorBackground1Alpha(0);
        setNorBackground2Alpha(0);

        snapTop = rootView.findViewById(R.id.index_home_line_snap_top);
        snapBottom = rootView.findViewById(R.id.index_home_line_snap_bottom);

        strategyBase = rootView.findViewById(R.id.index_home_strategy_base); //攻略区域
        categoryPopBase = rootView.findViewById(R.id.index_home_category_pop_base);  //分类弹出区域
        categoryGrid = rootView.findViewById(R.id.index_home_grid_pop_category); //分类列表
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close); //分类关闭区域

        // The pager's page index is used directly by the category grid, whose tapped position
        // becomes the page, and by the pick shortcut, which goes to page 0.
        viewPager = rootView.findViewById(R.id.viewpager); //商品viewPager

        categoryPickRemind = rootView.findViewById(R.id.linear_index_home_category_pick_remind);// 选择分类提示
        categoryPickImage = rootView.findViewById(R.id.img_index_home_category_pick_pic);

        floatNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumBase = rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopBase = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnBase = rootView.findViewById(R.id.relative_float_btn);

        dragFloatBase = rootView.findViewById(R.id.drag_float_view_index_ad);


    }

    /**
     * Uses the ButterKnife fields and the static views found in onInflateViews, so both must be
     * set before this runs.
     */
    @Override
    protected void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The tab strip is inflated with attachToRoot false and then added by hand, so the lookup
        // below finds it inside the frame.
        frame_index_home_tab_base.addView(inflater.inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        tabLayout = frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab); //tab条
        tabLayout.setTextSizes(14.0F, 14.0F);
        int offsetX = -DimenUtil.dp2px(28.0);
        tabLayout.setScrollOffset(offsetX);
        // 第一次进入 - 请求初始化数据
        presenter.refreshHomeData();
        presenter.initPageData();
        presenter.initHeaderData();
        presenter.initFloatData();


        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);


        // Resets the picker to its closed icon and state 0, matching the popup being hidden at
        // start.
        categoryPickImage.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        categoryState = 0;

        categoryPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryOpen(false);
            }
        });

        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryOpen(false);
            }
        });
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on categoryState rather than isCategoryOpen: state 0 loads the grid and
                // opens it, state 1 closes it and also makes the pager non-focusable.
                if (categoryState == 0) {
                    initCategoryGrid();
                    setCategoryOpen(true);
                } else if (categoryState == 1) {
                    setCategoryOpen(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }


            @Override
            public void onPageSelected(int position) {
                // Page 0 gets the color_white text colour and hides overlay 1; any other page gets
                // color_white_70 and shows overlay 1 at full alpha.
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    setNorBackground1Alpha(0);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    setNorBackground1Alpha(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
// 需要先滚动tab条
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //需要滚动Tab栏到顶部
                tabLayout.scrollTo(0, 0);
                // The tab strip is scrolled back to its start before page 0 is selected with
                // animation; scrollToPage also closes the category popup.
                scrollToPage(0);
            }
        });

        /** 签到 gif 设置*/
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);

        //网络出错时跳转网络设置
        setupNetErrorReload();
    }

    /**
     * Only the settings text gets a listener here; it opens the system network settings through
     * NetSettingUtil with the host activity.
     */
    public void setupNetErrorReload() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }


    /**
     * used for : 页面可见
     */
    @Override
    protected void onVisible() {
        super.onVisible();

        //统计进入首页
        EventTracker.trackPage(getContext(), "");
        // refreshOnVisible and startUpdate run inside a try whose exceptions are dropped, so the
        // visibility listener below is still notified when either throws.
        try {
            presenter.refreshOnVisible();
            presenter.startUpdate();
        } catch (Exception e) {

        }
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    /**
     * used for : 页面不可见
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();

        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }

        try {
            // stopUpdate pairs with startUpdate in onVisible, so updates run only while the page
            // is visible.
            presenter.stopUpdate();
        } catch (Exception e) {
        }

        if (isUserVisible) {
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife binds against the view the base class returned, so the annotated fields stay
        // null until this line.
        ButterKnife.bind(this, view);

        floatBase = view.findViewById(R.id.linear_float_base);
        // floatBase gets a 10 dp right margin: existing MarginLayoutParams are edited in place,
        // other params are wrapped in new MarginLayoutParams that keep their width and height, and
        // missing params default to wrap_content in both directions.
        ViewGroup.LayoutParams layoutParams = floatBase.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ViewGroup.MarginLayoutParams marginLayoutParams;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.rightMargin = DimenUtil.dp2px(10.0);
        } else {
            marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
            marginLayoutParams.setMargins(0, 0, DimenUtil.dp2px(10.0), 0);
        }
        floatBase.setLayoutParams(marginLayoutParams);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The current tab is set to "-1" and isHomeVisible is cleared when the view goes; the
        // static view fields keep the old views until the next onInflateViews.
        TabStateManager.setCurrentTab("-1");
        isHomeVisible = false;
    }

    @Override
    public void createPresenter() {
        // Each call replaces the static presenter, so the most recently created fragment owns it
        // for every static method.
        presenter = new IndexHomePresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);


        // Routing needs both the INTENT_FROM_TYPE string and the intentBean extra; the
        // INTENT_FROM_TYPE value itself is only logged.
        if (intent_from_type == null || intentDataBean == null) {
            // 无路由数据
            return;
        }

        int type = intentDataBean.getType();

        // Only types 6 and 13 are handled, and other types are ignored. Type 6 closes the category
        // popup and opens the URL. Type 13 jumps to page 0 without animation and passes the intent
        // to that page's fragment, or opens the URL when the presenter has no fragment for page 0.
        if (type == 6) {
            String url = intentDataBean.getUrl();
            IndexHomeNewFragment.setCategoryOpen(false);
            presenter.openUrl(url);
        } else if (type == 13) {
            IndexHomeNewFragment.viewPager.setCurrentItem(0, false);
            if (presenter.getPageFragment(0) == null) {
                presenter.openUrl(intentDataBean.getUrl());
            } else {
                presenter.getPageFragment(0).onNewIntent(intent);
            }
        }
    }

    @Override
    protected void loadData() {

    }


    private void scrollToPage(int currentIndex) {
        // The popup is closed before the page changes, so the grid does not stay over the new
        // page.
        setCategoryOpen(false);
        viewPager.setCurrentItem(currentIndex, true);
    }

    private void initCategoryGrid() {

        // Runs on every open from state 0, so the presenter reloads the grid and the item listener
        // is set again each time.
        presenter.loadCategoryGrid();

        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                scrollToPage(index);
                // Float buttons are hidden after a pick; the close done by scrollToPage makes
                // dragFloatBase visible again but never touches floatBtnBase.
                floatBtnBase.setVisibility(View.INVISIBLE);
            }

        });
    }


    @Override
    public void onClick(View view) {
        // Only the three views registered in initViews use this listener; any other id falls to
        // the default and does nothing.
        switch (view.getId()) {
            // 搜索
            case R.id.linear_index_home_search_base:
                openSearch();
                break;
            // 签到
            case R.id.relative_index_home_sign_base:
                openSignIn();
                break;
            // 消息
            case R.id.linear_index_home_msg_base:
                openMessage();
                break;

            default:
                break;
        }
    }

    /**
     * @description 打开搜索框
     */
    private void openSearch() {
        setCategoryOpen(false);
        presenter.openSearch();
    }

    /**
     * Opening always applies in full: overlay 2 shown, close icon, popup visible with the show
     * animation, hint visible, state 1 and float areas hidden. Closing always restores the open
     * icon but does the rest only if the popup is currently shown, so a close while hidden leaves
     * categoryState and dragFloatBase unchanged.
     */
    private static void setCategoryOpen(boolean open) {
        isCategoryOpen = open;
        if (open) {
            setNorBackground2Alpha(1);
            // 打开时显示关闭按钮
            categoryPickImage.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            // activity is read from a static method, so it is a static field that an earlier
            // fragment must have set.
            categoryAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(categoryAnimation);
            categoryPickRemind.setVisibility(View.VISIBLE);
            categoryState = 1;
            //屏蔽悬浮分类区域
            floatBtnBase.setVisibility(View.INVISIBLE);
            dragFloatBase.setVisibility(View.GONE);
        } else {
            // 关闭时显示打开按钮
            categoryPickImage.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            if (categoryPopBase.isShown()) {
                //背景透明度
                setNorBackground2Alpha(0);
                //回复显示悬浮窗口效果
                dragFloatBase.setVisibility(View.VISIBLE);//浮窗
                categoryAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(categoryAnimation);
                // The popup base is hidden when the dismiss animation ends rather than at once, so
                // the animation stays visible; the hint is hidden as soon as it starts.
                categoryAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                categoryState = 0;
            }
        }

    }

    /**
     * Alpha 1 shows and alpha 0 hides norBackground1 and pickFixationBase3; any value in between
     * keeps the current visibility and only changes alpha, so 0.5 on a hidden pair leaves it
     * hidden.
     */
    private static void setNorBackground1Alpha(float alpha) {
        try {
            if (alpha == 1.0f) {
                norBackground1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                norBackground1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            norBackground1.setAlpha(alpha);
            pickFixationBase3.setAlpha(alpha);
        } catch (Exception e) {

        }

    }


    /**
     * Same rule as setNorBackground1Alpha, applied to norBackground2 and pickFixationBase4, which
     * follow the category popup.
     */
    private static void setNorBackground2Alpha(float alpha) {
        try {
            if (alpha == 1.0f) {
                norBackground2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                norBackground2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            norBackground2.setAlpha(alpha);
            pickFixationBase4.setAlpha(alpha);
        } catch (Exception e) {

        }

    }

    /**
     * 返回按键监听 KEYCODE_BACK == 4
     *
     * @param keyCode
     * @param event
     * @return
     */
    public static boolean onBackKey(int keyCode, KeyEvent event) {
        // result starts true, so any key other than back reports true; back reports true only when
        // it closes a visible popup, and false otherwise so the caller can handle it.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (categoryPopBase.isShown()) {
                setCategoryOpen(false);
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * @description 打开消息
     */
    private void openMessage() {
        setCategoryOpen(false);


        // 统计
        TrackEventBuilder builder = new TrackEventBuilder();
        builder.setEventType("click");
        builder.setEventName("");
        builder.setEventPosition("");
        builder.setEventMode("normal");

        PageStatUtil.onEvent(getActivity()
                        .getApplicationContext(),
                builder.getEventType(), builder.getEventName(), builder.getEventPosition(),
                builder.getEventMode(), builder.getEventData());

        String eventRoute = PageStatUtil.buildEventRoute(false, builder.getEventPosition(), builder.getEventName());


        if (LoginChecker.isLogin(getContext())) { //判断是否登录
            Intent intent = new Intent(getContext(), MessageActivity.class);
            //设置统计路由
            IntentDataBean intentDataBean = new IntentDataBean();
            // The route travels in an IntentDataBean under "intentBean", the same key onNewIntent
            // reads.
            intentDataBean.setEventRoute(eventRoute);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", intentDataBean);
            intent.putExtras(bundle);

            activity.startActivity(intent);
        } else {
            // Without login the message screen is skipped and the login screen opens with no route
            // attached.
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * @description 签到
     */
    private void openSignIn() {
        setCategoryOpen(false);

        // 统计
        TrackEventBuilder builder = new TrackEventBuilder();
        builder.setEventType("click");
        builder.setEventName("");
        builder.setEventPosition("");
        builder.setEventMode("normal");

        PageStatUtil.onEvent(getActivity()
                        .getApplicationContext(),
                builder.getEventType(), builder.getEventName(), builder.getEventPosition(),
                builder.getEventMode(), builder.getEventData());

        PageStatUtil.buildEventRoute(false, builder.getEventPosition(), builder.getEventName());


        // Same login gate as openMessage, but the sign-in screen is started with no extras.
        if (LoginChecker.isLogin(getContext())) {
            Intent intent = new Intent(getContext(), SignInActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * These IndexHomeView getters give the presenter the views it fills; several return static
     * fields set in onInflateViews rather than ButterKnife fields.
     */
    @Override
    public TextView getSearchRecommendView() {
        return tv_index_home_search_recommend;
    }

    @Override
    public RelativeLayout getRelativeSignBase() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignBase() {
        return linear_index_home_sign_base;
    }

    @Override
    public View getHolderView() {
        return v_p_holder;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }


    @Override
    public LinearLayout getStrategyBaseLayout() {
        return strategyBase;
    }

    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment getSupportFragment() {
        return IndexHomeNewFragment.this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }


    @Override
    public LinearLayout getErrorReloadBase() {
        return linearErrorReload;
    }

    /**
     * getFloatBase returns the static view found in onCreateView, while the two getters below
     * return the ButterKnife-bound float ad views.
     */
    @Override
    public LinearLayout getFloatBase() {
        return floatBase;
    }

    @Override
    public LinearLayout getFloatCloseBase() {
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatContentImage() {
        return imageFloatContent;
    }


}
