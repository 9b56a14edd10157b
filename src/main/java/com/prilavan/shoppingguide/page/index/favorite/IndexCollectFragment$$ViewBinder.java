/*
 * Generated ButterKnife binder for IndexCollectFragment. bind resolves each annotated field from
 * the source view by resource id, and unbind nulls the same fields so the fragment holds no views
 * after its view is gone. Every lookup uses findRequiredView, so a missing id throws at bind time
 * and names the field, and castView fails on a type mismatch rather than leaving a wrong-typed
 * field. The field list must stay in step with the @Bind annotations in the fragment and with the
 * layout it binds against.
 */
package com.prilavan.shoppingguide.page.index.favorite;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app515146.R;

public class IndexCollectFragment$$ViewBinder<T extends IndexCollectFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Reached from ButterKnife.bind(this, view) in the fragment's onCreateView. target is the
     * fragment and source is that view, and the finder searches it by id. A failure on any one
     * field aborts the rest, so later fields stay unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each id and description appear twice: findRequiredView uses them in its not-found error
        // and castView in its wrong-type error. The explicit (View) cast fixes the generic return
        // of findRequiredView so that castView accepts it.
        target.tvGoodsListTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_list_title, "field 'tvGoodsListTitle'"),
                R.id.tv_goods_list_title, "field 'tvGoodsListTitle'");
        // Top bar views: the title text and the back row.
        target.linearLeftBack = finder.castView((View) finder.findRequiredView(source, R.id.linear_left_back, "field 'linearLeftBack'"),
                R.id.linear_left_back, "field 'linearLeftBack'");
        // Manage row and its label. The presenter reaches these through getCollectManageLayout and
        // getCollectManageLabel.
        target.linear_collect_manage = finder.castView((View) finder.findRequiredView(source, R.id.linear_collect_manage, "field 'linear_collect_manage'"),
                R.id.linear_collect_manage, "field 'linear_collect_manage'");
        target.tv_collect_manage = finder.castView((View) finder.findRequiredView(source, R.id.tv_collect_manage, "field 'tv_collect_manage'"),
                R.id.tv_collect_manage, "field 'tv_collect_manage'");
        // Invalid-items group, in order: container, checkbox row, checkbox, then the reminder text
        // and a count wrapped by two bracket views.
        target.linear_invalid_base = finder.castView((View) finder.findRequiredView(source, R.id.linear_invalid_base, "field 'linear_invalid_base'"),
                R.id.linear_invalid_base, "field 'linear_invalid_base'");
        target.linear_invalid_cbx = finder.castView((View) finder.findRequiredView(source, R.id.linear_invalid_cbx, "field 'linear_invalid_cbx'"),
                R.id.linear_invalid_cbx, "field 'linear_invalid_cbx'");
        target.checkbox_collect_invalid = finder.castView((View) finder.findRequiredView(source, R.id.checkbox_collect_invalid, "field 'checkbox_collect_invalid'"),
                R.id.checkbox_collect_invalid, "field 'checkbox_collect_invalid'");
        target.tv_collect_invalid_remind = finder.castView((View) finder.findRequiredView(source, R.id.tv_collect_invalid_remind, "field 'tv_collect_invalid_remind'"),
                R.id.tv_collect_invalid_remind, "field 'tv_collect_invalid_remind'");
        target.tv_collect_invalid_bracket1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_collect_invalid_bracket1, "field 'tv_collect_invalid_bracket1'"),
                R.id.tv_collect_invalid_bracket1, "field 'tv_collect_invalid_bracket1'");
        target.tv_collect_invalid_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_collect_invalid_num, "field 'tv_collect_invalid_num'"),
                R.id.tv_collect_invalid_num, "field 'tv_collect_invalid_num'");
        target.tv_collect_invalid_bracket2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_collect_invalid_bracket2, "field 'tv_collect_invalid_bracket2'"),
                R.id.tv_collect_invalid_bracket2, "field 'tv_collect_invalid_bracket2'");
        // The all-items group mirrors the invalid group one for one, in the same order of
        // container, checkbox row, checkbox, reminder, left bracket, count and right bracket.
        target.linear_all_base = finder.castView((View) finder.findRequiredView(source, R.id.linear_all_base, "field 'linear_all_base'"),
                R.id.linear_all_base, "field 'linear_all_base'");
        target.linear_all_cbx = finder.castView((View) finder.findRequiredView(source, R.id.linear_all_cbx, "field 'linear_all_cbx'"),
                R.id.linear_all_cbx, "field 'linear_all_cbx'");
        target.checkbox_collect_all = finder.castView((View) finder.findRequiredView(source, R.id.checkbox_collect_all, "field 'checkbox_collect_all'"),
                R.id.checkbox_collect_all, "field 'checkbox_collect_all'");
        target.tv_collect_all_remind = finder.castView((View) finder.findRequiredView(source, R.id.tv_collect_all_remind, "field 'tv_collect_all_remind'"),
                R.id.tv_collect_all_remind, "field 'tv_collect_all_remind'");
        target.tv_collect_all_bracket1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_collect_all_bracket1, "field 'tv_collect_all_bracket1'"),
                R.id.tv_collect_all_bracket1, "field 'tv_collect_all_bracket1'");
        target.tv_collect_all_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_collect_all_num, "field 'tv_collect_all_num'"),
                R.id.tv_collect_all_num, "field 'tv_collect_all_num'");
        target.tv_collect_all_bracket2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_collect_all_bracket2, "field 'tv_collect_all_bracket2'"),
                R.id.tv_collect_all_bracket2, "field 'tv_collect_all_bracket2'");
        target.linear_collect_delete = finder.castView((View) finder.findRequiredView(source, R.id.linear_collect_delete, "field 'linear_collect_delete'"),
                R.id.linear_collect_delete, "field 'linear_collect_delete'");
        // The field is named for the goods list but is looked up under swipe_target, the id the
        // SwipeToLoadLayout library searches for its scrolling content. Renaming the field must
        // not change this id.
        target.recyclerGoodsList = finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"),
                R.id.swipe_target, "field 'recyclerGoodsList'");
        target.mSwipeToLoadLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"),
                R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        // Floating button views: the outer container, the position counter with current and total
        // texts, and the back-to-top row. The scroll listener switches between the counter and the
        // back-to-top row.
        target.relativeFloatBtn = finder.castView((View) finder.findRequiredView(source, R.id.relative_float_btn, "field 'relativeFloatBtn'"),
                R.id.relative_float_btn, "field 'relativeFloatBtn'");
        target.linearFloatBtnNum = finder.castView((View) finder.findRequiredView(source, R.id.linear_float_btn_num, "field 'linearFloatBtnNum'"),
                R.id.linear_float_btn_num, "field 'linearFloatBtnNum'");
        target.tvFloatBtnNumCurrent = finder.castView((View) finder.findRequiredView(source, R.id.tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'"),
                R.id.tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'");
        target.tvFloatBtnNumTotal = finder.castView((View) finder.findRequiredView(source, R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'"),
                R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'");
        target.linearFloatBtnToTop = finder.castView((View) finder.findRequiredView(source, R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'"),
                R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'");
        // The field name and the layout id differ here (linear_net_error_reload), so a search by
        // field name will not find this id in the layout.
        target.linearErrorReload = finder.castView((View) finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'"),
                R.id.linear_net_error_reload, "field 'linearErrorReload'");
        target.tvNetErrorGoNetSetting = finder.castView((View) finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"),
                R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        target.btnErrorReload = finder.castView((View) finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'"),
                R.id.btn_net_error_reload, "field 'btnErrorReload'");
        target.linearLoading = finder.castView((View) finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"),
                R.id.linear_loading, "field 'linearLoading'");
        // The loading text uses custom_dialog_progress_message, an id named after a progress
        // dialog and not after this field, so the loading layout must contain a view with that id.
        target.tvLoadingMessage = finder.castView((View) finder.findRequiredView(source, R.id.custom_dialog_progress_message, "field 'tvLoadingMessage'"),
                R.id.custom_dialog_progress_message, "field 'tvLoadingMessage'");
        target.linear_not_login = finder.castView((View) finder.findRequiredView(source, R.id.linear_not_login, "field 'linear_not_login'"),
                R.id.linear_not_login, "field 'linear_not_login'");
        // Although named like a button, the field is declared as a TextView, so castView only
        // requires a TextView or a subclass at this id.
        target.btn_to_login = finder.castView((View) finder.findRequiredView(source, R.id.btn_to_login, "field 'btn_to_login'"),
                R.id.btn_to_login, "field 'btn_to_login'");
    }

    /**
     * Reached from ButterKnife.unbind in the fragment's onDestroyView. It clears the same 33
     * fields that bind sets, so a fragment that outlives its view does not keep the destroyed view
     * tree alive. Any field added to bind must also be nulled here.
     */
    @Override
    public void unbind(T target) {
        target.tvGoodsListTitle = null;
        target.linearLeftBack = null;
        target.linear_collect_manage = null;
        target.tv_collect_manage = null;
        target.linear_invalid_base = null;
        target.linear_invalid_cbx = null;
        target.checkbox_collect_invalid = null;
        target.tv_collect_invalid_remind = null;
        target.tv_collect_invalid_bracket1 = null;
        target.tv_collect_invalid_num = null;
        target.tv_collect_invalid_bracket2 = null;
        target.linear_all_base = null;
        target.linear_all_cbx = null;
        target.checkbox_collect_all = null;
        target.tv_collect_all_remind = null;
        target.tv_collect_all_bracket1 = null;
        target.tv_collect_all_num = null;
        target.tv_collect_all_bracket2 = null;
        target.linear_collect_delete = null;
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.relativeFloatBtn = null;
        target.linearFloatBtnNum = null;
        target.tvFloatBtnNumCurrent = null;
        target.tvFloatBtnNumTotal = null;
        target.linearFloatBtnToTop = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.linearLoading = null;
        target.tvLoadingMessage = null;
        target.linear_not_login = null;
        target.btn_to_login = null;
    }
}
