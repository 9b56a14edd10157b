/*
 * Drives the favourites tab through ICollectView: it loads the signed-in user's collected goods
 * into a two-column grid, switches an edit mode with check boxes and a select-and-delete bar, and
 * deletes the checked goods before loading again. The adapter's checked id set is the only
 * selection state, and both selection rows are recomputed from it whenever the adapter reports a
 * change. Answers arrive on the main thread through ApiHelper.call and pass loaded() first, which
 * ends loading and refreshing.
 */
package com.prilavan.shoppingguide.page.favorite.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsHelper;
import com.prilavan.shoppingguide.model.GoodsBean;
import com.prilavan.shoppingguide.page.favorite.ICollectView;
import com.prilavan.shoppingguide.ui.adapter.GoodsListAdapter;
import com.prilavan.shoppingguide.util.common.LogUtil;
import com.prilavan.shoppingguide.util.common.LoginChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CollectPresenter implements ICollectPresenter {
    private final ICollectView view;
    /**
     * Created once and kept across reloads; its checked set holds goods ids.
     */
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    private boolean editMode;

    public CollectPresenter(ICollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        RecyclerView list = view.getGoodsListView();
        list.setLayoutManager(new GridLayoutManager(view.getHostActivity(), 2));
        list.setAdapter(adapter);
        // 勾选变化时更新全选、失效
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                showSelection();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                showSelection();
            }
        });
        view.getCollectManageLayout().setOnClickListener(v -> setEditMode(!editMode));
        view.getAllCheckboxLayout().setOnClickListener(v -> select(ids(false)));
        view.getInvalidCheckboxLayout().setOnClickListener(v -> select(ids(true)));
        view.getDeleteLayout().setOnClickListener(v -> deleteChecked());
        // Reloading after an error uses 70002, so the loading panel shows.
        view.getErrorReloadButton().setOnClickListener(v -> requestData(70002));
        setEditMode(false);
    }

    @Override
    public void requestData(int type) {
        // Checked on every load, so a sign-out between loads shows the not-logged-in panel and an
        // emptied list.
        boolean login = LoginChecker.isLogin(view.getHostActivity());
        view.getNotLoginLayout().setVisibility(login ? View.GONE : View.VISIBLE);
        if (!login) {
            // Goes through showGoods so that loading ends, the manage button hides and edit mode
            // is left.
            showGoods(new ArrayList<>());
            return;
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Any other type, such as the 70001 used after a delete, loads in place without the panel.
        if (type == 70002) {
            view.getLoadingMessageText().setText("正在加载...");
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        ApiHelper.call(ApiHelper.INSTANCE.getCollectList(ParamsHelper.buildParams(new HashMap<>(), view.getHostActivity())),
                this::showGoods, this::showError);
    }

    /** Ends loading and refreshing; false when the tab's views went before the answer came. */
    private boolean loaded() {
        // The host returns null once its views are destroyed; the call is never disposed, so this
        // check is what keeps late answers off dead views.
        if (view.getLoadingLayout() == null) {
            return false;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        return true;
    }

    /** Shows the goods unchecked; 管理 only when there are some. */
    private void showGoods(List<GoodsBean> goods) {
        if (!loaded()) {
            return;
        }
        view.getCollectManageLayout().setVisibility(goods.isEmpty() ? View.GONE : View.VISIBLE);
        if (goods.isEmpty()) {
            setEditMode(false);
        }
        // Cleared before the new data, so ids from the previous list, or of goods just deleted, do
        // not stay checked.
        adapter.getChecked().clear();
        adapter.setData(goods);
    }

    private void showError(String msg) {
        LogUtil.error("Collect-list-->" + msg);
        if (loaded()) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        }
    }

    /** 管理/完成: in edit mode the items show check boxes and the select and delete bar shows. */
    private void setEditMode(boolean edit) {
        editMode = edit;
        view.getCollectManageLabel().setText(edit ? "完成" : "管理");
        int bar = edit ? View.VISIBLE : View.GONE;
        view.getAllBaseLayout().setVisibility(bar);
        view.getInvalidBaseLayout().setVisibility(bar);
        view.getDeleteLayout().setVisibility(bar);
        adapter.setEditable(edit);
    }

    /** Ids of all goods, or of the invalid ones. */
    private Set<String> ids(boolean invalidOnly) {
        Set<String> ids = new HashSet<>();
        for (GoodsBean goods : adapter.getData()) {
            if (!invalidOnly || goods.isInvalid()) {
                ids.add(goods.getId());
            }
        }
        return ids;
    }

    /** Checks just these goods; unchecks all when just these are checked already. */
    private void select(Set<String> ids) {
        // Set equality ignores order: with goods a, b and c, c invalid, the invalid row's first
        // tap checks {c}, a second tap clears it, and a tap while {a, c} is checked replaces that
        // with {c}.
        boolean selected = adapter.getChecked().equals(ids);
        adapter.getChecked().clear();
        if (!selected) {
            adapter.getChecked().addAll(ids);
        }
        adapter.notifyDataSetChanged();
    }

    /** 全选 is checked when all goods are, 失效 when just the invalid ones are; each with its count. */
    private void showSelection() {
        Set<String> checked = adapter.getChecked();
        Set<String> invalid = ids(true);
        // Both need a non-empty selection, so with nothing checked both boxes stay clear; when
        // every goods is invalid the two sets are equal and both boxes check together.
        boolean all = !checked.isEmpty() && checked.equals(ids(false));
        boolean onlyInvalid = !checked.isEmpty() && checked.equals(invalid);
        view.getAllCheckBox().setChecked(all);
        view.getInvalidCheckBox().setChecked(onlyInvalid);
        view.getAllNumText().setText(String.valueOf(adapter.getItemCount()));
        view.getInvalidNumText().setText(String.valueOf(invalid.size()));
    }

    /** Deletes the checked goods on the server, then loads the list again while the tab's views are there. */
    private void deleteChecked() {
        Map<String, String> map = new HashMap<>();
        // Checked ids joined by commas, such as "a,c"; a HashSet has no defined order, so neither
        // does the text.
        map.put("ids", TextUtils.join(",", adapter.getChecked()));
        ApiHelper.call(ApiHelper.INSTANCE.deleteCollect(ParamsHelper.buildParams(map, view.getHostActivity())),
                left -> {
                    if (loaded()) {
                        // The answer's data is not used; a successful delete reloads in place with
                        // 70001, and showGoods then clears the checked set.
                        requestData(70001);
                    }
                }, msg -> LogUtil.error("Collect-delete-->" + msg));
    }
}
