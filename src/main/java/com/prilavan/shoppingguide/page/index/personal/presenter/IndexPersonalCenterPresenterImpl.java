/*
 * Fills the personal-centre tab from two server answers and routes its taps. requestPageData
 * fetches the configuration, shows a skeleton only on the first request, and stores the answer in
 * config, which openLink and the activity image read later. refreshUserInfo checks the login
 * state, then either fetches the user or shows the logged-out view. Each answer handler first
 * checks that a view getter still returns non-null, so an answer that arrives after the tab's
 * views are gone changes nothing. init must run before any tap works, and fixed-entry links do
 * nothing until config is set.
 */
package com.prilavan.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app515146.R;
import com.dtk.lib_base.entity.PersonalConfigResponse;
import com.dtk.lib_base.entity.UserInfoResponse;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsHelper;
import com.dtk.lib_view.imageview.DraweeImageLoader;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.prilavan.shoppingguide.page.index.aindex.IndexActivity;
import com.prilavan.shoppingguide.page.index.personal.PersonalCenterView;
import com.prilavan.shoppingguide.page.personal.login.UserLoginActivity;
import com.prilavan.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.prilavan.shoppingguide.page.point.SignInActivity;
import com.prilavan.shoppingguide.ui.adapter.EntryGridAdapter;
import com.prilavan.shoppingguide.ui.widget.MyGridView;
import com.prilavan.shoppingguide.util.common.LogUtil;
import com.prilavan.shoppingguide.util.common.LoginChecker;
import com.prilavan.shoppingguide.util.intent.IntentUtil;

import java.util.HashMap;
import java.util.List;

public class IndexPersonalCenterPresenterImpl implements IndexPersonalCenterPresenter {
    private final PersonalCenterView view;
    /**
     * Last configuration shown; null until the first answer reaches showConfig, then read by
     * openLink and by the activity image's tap.
     */
    private PersonalConfigResponse config;
    /**
     * Non-null only while a skeleton is up; hideSkeleton resets it so that a later request can
     * decide again.
     */
    private SkeletonScreen skeletonScreen;

    public IndexPersonalCenterPresenterImpl(PersonalCenterView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getSignBaseLayout().setOnClickListener(v -> open(SignInActivity.class));
        view.getMyOrderLayout().setOnClickListener(v -> openLink("order"));
        view.getCollectLayout().setOnClickListener(v -> openCollect());
        view.getFootprintLayout().setOnClickListener(v -> openLink("footprint"));
        view.getPointRulesLayout().setOnClickListener(v -> openLink("point_rules"));
        view.getPointWithdrawLayout().setOnClickListener(v -> openLink("withdraw"));
        view.getPointStoreLayout().setOnClickListener(v -> openLink("store"));
        view.getConfigActImage().setOnClickListener(v -> IntentUtil.openUrl(view.getHostActivity(), config.getAct().getLink()));
        // One listener serves all three grids; the cast relies on showGrid giving each grid an
        // adapter built from PersonalConfigResponse.Entry items.
        AdapterView.OnItemClickListener entryClick = (parent, v, position, id) ->
                openEntry((PersonalConfigResponse.Entry) parent.getItemAtPosition(position));
        view.getTkToolsGrid().setOnItemClickListener(entryClick);
        view.getActivityGrid().setOnItemClickListener(entryClick);
        view.getToolsGrid().setOnItemClickListener(entryClick);
    }

    @Override
    public void requestPageData() {
        // The skeleton appears only on the very first load; once config is set, or while a
        // skeleton is already up, later requests refresh under the current content.
        if (config == null && skeletonScreen == null) {
            skeletonScreen = Skeleton.bind(view.getSkeletonRootLayout()).load(R.layout.view_layout_skeleton_personal).show();
        }
        ApiHelper.call(ApiHelper.INSTANCE.getPersonalConfig(ParamsHelper.buildParams(new HashMap<>(), view.getHostActivity())), data -> {
            // Hidden on both success and failure, so the skeleton never stays up after an answer.
            hideSkeleton();
            showConfig(data);
        }, msg -> {
            hideSkeleton();
            LogUtil.error("IndexPersonalCenter-config-->" + msg);
        });
    }

    private void hideSkeleton() {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
            skeletonScreen = null;
        }
    }

    /** Shows each section only when it has entries; nothing when the tab's views went before the answer came. */
    private void showConfig(PersonalConfigResponse data) {
        if (view.getConfigActLayout() == null) {
            return;
        }
        // config changes only when the views exist, so if they are gone openLink keeps using the
        // older links.
        config = data;
        boolean hasAct = data.getAct() != null;
        view.getConfigActLayout().setVisibility(hasAct ? View.VISIBLE : View.GONE);
        if (hasAct) {
            DraweeImageLoader.loadRoundImage(data.getAct().getPic(), view.getConfigActImage(), 8);
        }
        showGrid(view.getTkToolsLayout(), view.getTkToolsGrid(), data.getTk_tools());
        showGrid(view.getActivityLayout(), view.getActivityGrid(), data.getActivities());
        showGrid(view.getToolsLayout(), view.getToolsGrid(), data.getTools());
    }

    private void showGrid(LinearLayout section, MyGridView grid, List<PersonalConfigResponse.Entry> entries) {
        // A null or empty list hides the section and leaves the grid's previous adapter in place.
        boolean has = entries != null && !entries.isEmpty();
        section.setVisibility(has ? View.VISIBLE : View.GONE);
        if (has) {
            grid.setAdapter(new EntryGridAdapter(entries));
        }
    }

    @Override
    public void refreshUserInfo() {
        // A logged-out user needs no request; the logged-out view shows at once.
        if (!LoginChecker.isLogin(view.getHostActivity())) {
            showLoggedOut();
            return;
        }
        ApiHelper.call(ApiHelper.INSTANCE.getUserInfo(ParamsHelper.buildParams(new HashMap<>(), view.getHostActivity())),
                this::showUser, msg -> {
                    LogUtil.error("IndexPersonalCenter-user-->" + msg);
                    // A failed user request falls back to the logged-out view, so the name and the
                    // sign-in area stop showing the previous user.
                    showLoggedOut();
                });
    }

    /** Without the user's data: 登录/注册, a tap opens the login; no sign-in or points. Nothing once the views went. */
    private void showLoggedOut() {
        if (view.getLoginRegisterText() == null) {
            return;
        }
        TextView name = view.getLoginRegisterText();
        name.setText("登录/注册");
        name.setOnClickListener(v -> open(UserLoginActivity.class));
        view.getUserLogoView().setImageResource(R.drawable.icon_personal_user_logo);
        view.getSignBaseLayout().setVisibility(View.GONE);
        view.getPointInfoLayout().setVisibility(View.GONE);
    }

    /** The user's name, picture, sign-in, points and estimates; nothing when the views went before the answer. */
    private void showUser(UserInfoResponse user) {
        if (view.getLoginRegisterText() == null) {
            return;
        }
        view.getLoginRegisterText().setText(user.getNickname());
        // Removes the login tap that the logged-out view set, so a signed-in user's name opens
        // nothing.
        view.getLoginRegisterText().setOnClickListener(null);
        DraweeImageLoader.loadRoundImage(user.getAvatar(), view.getUserLogoView(), 30);
        view.getSignBaseLayout().setVisibility(View.VISIBLE);
        // The signed and not-signed layouts take opposite states, so exactly one of them shows.
        view.getSignInLayout().setVisibility(user.isSigned() ? View.VISIBLE : View.GONE);
        view.getNotSignRemindLayout().setVisibility(user.isSigned() ? View.GONE : View.VISIBLE);
        view.getSignRemindText().setText("已连续签到" + user.getSign_days() + "天");
        view.getPointInfoLayout().setVisibility(View.VISIBLE);
        view.getPointNumText().setText(user.getPoint());
        view.getEstimateThisMonthText().setText("¥" + NumberUtil.formatPrice(user.getEstimate_this_month()));
        view.getEstimateLastMonthText().setText("¥" + NumberUtil.formatPrice(user.getEstimate_last_month()));
    }

    private void open(Class<? extends Activity> screen) {
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), screen));
    }

    /** Opens the link of a fixed entry, once the configuration has come. */
    private void openLink(String name) {
        if (config != null) {
            // Names are the fixed keys wired in init, such as "order" and "footprint".
            IntentUtil.openUrl(view.getHostActivity(), config.getLinks().get(name));
        }
    }

    /**
     * Switches the host's tab instead of starting a screen; the host activity must be an
     * IndexActivity or the cast fails.
     */
    private void openCollect() {
        ((IndexActivity) view.getHostActivity()).showTab("收藏");
    }

    /**
     * sign_in, setting and collect open in-app screens; any other type, null included, opens the
     * entry's link.
     */
    private void openEntry(PersonalConfigResponse.Entry entry) {
        if ("sign_in".equals(entry.getType())) {
            open(SignInActivity.class);
        } else if ("setting".equals(entry.getType())) {
            open(UserSettingNewActivity.class);
        } else if ("collect".equals(entry.getType())) {
            openCollect();
        } else {
            IntentUtil.openUrl(view.getHostActivity(), entry.getLink());
        }
    }
}
