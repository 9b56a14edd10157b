/*
 * Shows a titled list screen and hands its list, swipe layout, float buttons, loading panel and
 * error panel to a NineGatherGoodsListPresenter through the NineGatherView getters. The title and
 * page tag come from the starting intent. initView wires up refresh, the back row and the error
 * hint, and loadInitialData starts the first load only while the list has no adapter. Both the
 * first load and a pull-to-refresh go through presenter.loadData, with 70002 and 70001
 * respectively.
 */
package com.prilavan.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app515146.R;
import com.prilavan.shoppingguide.page.index.nine.presenter.NineGatherGoodsListPresenter;
import com.prilavan.shoppingguide.page.index.nine.presenter.NineGatherPresenter;
import com.prilavan.shoppingguide.ui.activity.base.BaseActivity;
import com.prilavan.shoppingguide.util.net.NetSettingUtil;
import com.prilavan.shoppingguide.util.statusbar.ImmersiveBarUtil;

public class NineGatherGoodsListActivity extends BaseActivity implements OnRefreshListener , NineGatherView {
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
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
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;
    /**
     * initView replaces this with the intent_title extra, which is null when that extra is
     * missing.
     */
    private String title = "Title";
    /**
     * The field is typed as NineGatherPresenter, so this class calls only that interface's
     * methods, init and loadData.
     */
    private NineGatherPresenter presenter;

    public void initNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(NineGatherGoodsListActivity.this);
            }
        });
    }

    @Override
    public void initPresenter() {
        // loadInitialData and onRefresh both call presenter, so this must run before either of
        // them.
        presenter = new NineGatherGoodsListPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initIntentData() {
        // String concatenation turns a missing intent_tag extra into "_null"; for example, the
        // extra "shoes" gives "_shoes".
        pageTag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    protected void loadInitialData() {
        // An adapter already on the list means data was loaded before, so this skips reloading;
        // init is called before the first loadData.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.init();
            presenter.loadData(70002);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title = intent.getStringExtra("intent_title");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The activity itself handles this click in onClick.
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);
        initNetErrorListener();
        // The title bar is passed to ImmersiveBarUtil last, after the listeners and the title text
        // are set.
        ImmersiveBarUtil.setImmersive(this, ll_title_bar, true);
    }

    @Override
    public void onClick(View v) {
        // Only the back row is handled; any other view id falls through and nothing happens.
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
        }

    }

    /**
     * The getters below are how the presenter reaches this activity's views; each returns null
     * until binding has run.
     */
    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getToTopLayout() {
        return linearFloatBtnToTop;
    }

    @Override
    public LinearLayout getErrorLayout() {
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
    public TextView getLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public void onRefresh() {
        // Refresh asks for 70001 where the first load asked for 70002; either value is passed to
        // the presenter unchanged.
        presenter.loadData(70001);
    }
}
