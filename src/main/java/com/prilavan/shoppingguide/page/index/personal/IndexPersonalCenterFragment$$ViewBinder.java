/*
 * Connects IndexPersonalCenterFragment's @Bind fields to the views of its inflated layout for
 * ButterKnife. bind looks up each field's view id in the source view, casts the result to the
 * field's declared type and stores it on the target, and unbind sets the same fields back to null.
 * The fragment calls ButterKnife.bind from onCreateView and ButterKnife.unbind from onDestroyView,
 * so these fields hold live views only between those two calls.
 */
package com.prilavan.shoppingguide.page.index.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app515146.R;

/**
 * ButterKnife locates this binder by appending $$ViewBinder to the target's class name, so its
 * name and package must stay in step with IndexPersonalCenterFragment. The bound on T accepts the
 * fragment or any subclass of it.
 */
public class IndexPersonalCenterFragment$$ViewBinder<T extends IndexPersonalCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.linear_personal_title_base = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_title_base, "field 'linear_personal_title_base'"), R.id.linear_personal_title_base, "field 'linear_personal_title_base'");
    target.linear_personal_to_setting = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_to_setting, "field 'linear_personal_to_setting'"), R.id.linear_personal_to_setting, "field 'linear_personal_to_setting'");
    // The field name scrollPersonal differs from its layout id scroll_personal. The quoted
    // description uses the field name, so an error message points at the Java field rather than at
    // the id.
    target.scrollPersonal = finder.castView((View) finder.findRequiredView(source, R.id.scroll_personal, "field 'scrollPersonal'"), R.id.scroll_personal, "field 'scrollPersonal'");
    // The avatar image and the login/register text form the account header, which the fragment
    // exposes through getUserLogoView and getLoginRegisterText.
    target.img_personal_user_logo = finder.castView((View) finder.findRequiredView(source, R.id.img_personal_user_logo, "field 'img_personal_user_logo'"), R.id.img_personal_user_logo, "field 'img_personal_user_logo'");
    target.tv_personal_login_register = finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_login_register, "field 'tv_personal_login_register'"), R.id.tv_personal_login_register, "field 'tv_personal_login_register'");
    // Five sign-in views follow: the container, the sign-in entry, the remind text, and the
    // not-signed layout with its text. Each is required, so every id must be present in the
    // inflated layout whatever state the screen later shows.
    target.relative_sign_base = finder.castView((View) finder.findRequiredView(source, R.id.relative_sign_base, "field 'relative_sign_base'"), R.id.relative_sign_base, "field 'relative_sign_base'");
    target.linear_personal_sign_in = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_sign_in, "field 'linear_personal_sign_in'"), R.id.linear_personal_sign_in, "field 'linear_personal_sign_in'");
    target.tv_sign_remind = finder.castView((View) finder.findRequiredView(source, R.id.tv_sign_remind, "field 'tv_sign_remind'"), R.id.tv_sign_remind, "field 'tv_sign_remind'");
    target.linear_not_sign_remind = finder.castView((View) finder.findRequiredView(source, R.id.linear_not_sign_remind, "field 'linear_not_sign_remind'"), R.id.linear_not_sign_remind, "field 'linear_not_sign_remind'");
    target.tv_not_sign_remind = finder.castView((View) finder.findRequiredView(source, R.id.tv_not_sign_remind, "field 'tv_not_sign_remind'"), R.id.tv_not_sign_remind, "field 'tv_not_sign_remind'");
    // Points block: its container, the rules, withdraw and store entries, the point count text,
    // and the this-month and last-month estimate texts.
    target.linear_personal_point_info = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_point_info, "field 'linear_personal_point_info'"), R.id.linear_personal_point_info, "field 'linear_personal_point_info'");
    target.linear_personal_module_point_info_rules = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_module_point_info_rules, "field 'linear_personal_module_point_info_rules'"), R.id.linear_personal_module_point_info_rules, "field 'linear_personal_module_point_info_rules'");
    target.tv_personal_module_point_info_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_module_point_info_num, "field 'tv_personal_module_point_info_num'"), R.id.tv_personal_module_point_info_num, "field 'tv_personal_module_point_info_num'");
    target.linear_personal_module_point_info_withdraw = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_module_point_info_withdraw, "field 'linear_personal_module_point_info_withdraw'"), R.id.linear_personal_module_point_info_withdraw, "field 'linear_personal_module_point_info_withdraw'");
    target.linear_personal_module_point_info_store = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_module_point_info_store, "field 'linear_personal_module_point_info_store'"), R.id.linear_personal_module_point_info_store, "field 'linear_personal_module_point_info_store'");
    target.tv_personal_module_point_info_estimate_this_month = finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_module_point_info_estimate_this_month, "field 'tv_personal_module_point_info_estimate_this_month'"), R.id.tv_personal_module_point_info_estimate_this_month, "field 'tv_personal_module_point_info_estimate_this_month'");
    target.tv_personal_module_point_info_estimate_last_month = finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_module_point_info_estimate_last_month, "field 'tv_personal_module_point_info_estimate_last_month'"), R.id.tv_personal_module_point_info_estimate_last_month, "field 'tv_personal_module_point_info_estimate_last_month'");
    // Goods status row, followed by its three entries for my orders, collect and footprint.
    target.linear_personal_goods_status = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_goods_status, "field 'linear_personal_goods_status'"), R.id.linear_personal_goods_status, "field 'linear_personal_goods_status'");
    target.linear_to_my_order = finder.castView((View) finder.findRequiredView(source, R.id.linear_to_my_order, "field 'linear_to_my_order'"), R.id.linear_to_my_order, "field 'linear_to_my_order'");
    target.linear_to_collect = finder.castView((View) finder.findRequiredView(source, R.id.linear_to_collect, "field 'linear_to_collect'"), R.id.linear_to_collect, "field 'linear_to_collect'");
    target.linear_to_footprint = finder.castView((View) finder.findRequiredView(source, R.id.linear_to_footprint, "field 'linear_to_footprint'"), R.id.linear_to_footprint, "field 'linear_to_footprint'");
    // Config activity container and its SuperDraweeView. If the field type in the fragment changes
    // without the layout's widget changing too, bind fails here instead of later, when the view is
    // used.
    target.linear_personal_center_config_act_base = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_center_config_act_base, "field 'linear_personal_center_config_act_base'"), R.id.linear_personal_center_config_act_base, "field 'linear_personal_center_config_act_base'");
    target.img_personal_center_config_act = finder.castView((View) finder.findRequiredView(source, R.id.img_personal_center_config_act, "field 'img_personal_center_config_act'"), R.id.img_personal_center_config_act, "field 'img_personal_center_config_act'");
    // skeleton_root is bound like the rest and is handed out by getSkeletonRootLayout.
    target.skeleton_root = finder.castView((View) finder.findRequiredView(source, R.id.skeleton_root, "field 'skeleton_root'"), R.id.skeleton_root, "field 'skeleton_root'");
    // Three sections follow, each bound as a container plus a MyGridView. Because both come from
    // the same source, a section's layout getter and its grid getter always refer to views of the
    // same inflation.
    target.linear_personal_center_tk_tools_base = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_center_tk_tools_base, "field 'linear_personal_center_tk_tools_base'"), R.id.linear_personal_center_tk_tools_base, "field 'linear_personal_center_tk_tools_base'");
    target.grid_personal_center_tk_tools = finder.castView((View) finder.findRequiredView(source, R.id.grid_personal_center_tk_tools, "field 'grid_personal_center_tk_tools'"), R.id.grid_personal_center_tk_tools, "field 'grid_personal_center_tk_tools'");
    target.linear_personal_center_activity_base = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_center_activity_base, "field 'linear_personal_center_activity_base'"), R.id.linear_personal_center_activity_base, "field 'linear_personal_center_activity_base'");
    target.grid_personal_center_activity = finder.castView((View) finder.findRequiredView(source, R.id.grid_personal_center_activity, "field 'grid_personal_center_activity'"), R.id.grid_personal_center_activity, "field 'grid_personal_center_activity'");
    target.linear_personal_center_tools_base = finder.castView((View) finder.findRequiredView(source, R.id.linear_personal_center_tools_base, "field 'linear_personal_center_tools_base'"), R.id.linear_personal_center_tools_base, "field 'linear_personal_center_tools_base'");
    target.grid_personal_center_tools = finder.castView((View) finder.findRequiredView(source, R.id.grid_personal_center_tools, "field 'grid_personal_center_tools'"), R.id.grid_personal_center_tools, "field 'grid_personal_center_tools'");
  }

  @Override
  public void unbind(T target) {
    target.linear_personal_title_base = null;
    target.linear_personal_to_setting = null;
    target.scrollPersonal = null;
    target.img_personal_user_logo = null;
    target.tv_personal_login_register = null;
    target.relative_sign_base = null;
    target.linear_personal_sign_in = null;
    target.tv_sign_remind = null;
    target.linear_not_sign_remind = null;
    target.tv_not_sign_remind = null;
    target.linear_personal_point_info = null;
    target.linear_personal_module_point_info_rules = null;
    target.tv_personal_module_point_info_num = null;
    target.linear_personal_module_point_info_withdraw = null;
    target.linear_personal_module_point_info_store = null;
    target.tv_personal_module_point_info_estimate_this_month = null;
    target.tv_personal_module_point_info_estimate_last_month = null;
    target.linear_personal_goods_status = null;
    target.linear_to_my_order = null;
    target.linear_to_collect = null;
    target.linear_to_footprint = null;
    target.linear_personal_center_config_act_base = null;
    target.img_personal_center_config_act = null;
    target.skeleton_root = null;
    target.linear_personal_center_tk_tools_base = null;
    target.grid_personal_center_tk_tools = null;
    target.linear_personal_center_activity_base = null;
    target.grid_personal_center_activity = null;
    target.linear_personal_center_tools_base = null;
    target.grid_personal_center_tools = null;
  }
}
