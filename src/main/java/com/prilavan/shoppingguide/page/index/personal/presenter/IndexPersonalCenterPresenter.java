/*
 * Contract of the personal-centre tab presenter: wire the entries once, then fetch the
 * configuration and the user as needed.
 */
package com.prilavan.shoppingguide.page.index.personal.presenter;

public interface IndexPersonalCenterPresenter {

    /** Sets what each entry opens. */
    void init();

    /** Loads the page's configuration: the activity image and the tool grids. */
    void requestPageData();

    /** Shows the signed-in user, or 登录/注册 when logged out. */
    void refreshUserInfo();
}
