/*
 * Shows a screen without a toolbar after a shop is created, paired with its own presenter type. It
 * returns a new presenter, inflates fragment_create_shop_suc_1, and hides the toolbar when its
 * view is set up.
 */
package com.czt.android.gkdlm.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.presenter.CreateShopSuc1Presenter;
import com.czt.android.gkdlm.views.CreateShopSuc1MvpView;

public class CreateShopSuc1Fragment extends BaseMvpFragment<CreateShopSuc1MvpView, CreateShopSuc1Presenter> implements CreateShopSuc1MvpView {

    @Override
    public CreateShopSuc1Presenter initPresenter() {
        return new CreateShopSuc1Presenter();
    }

    @Override
    protected void initView(View view) {
        hideToolBar();
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        // Inflated with a null root, so no parent applies the root element's layout parameters.
        return inflater.inflate(R.layout.fragment_create_shop_suc_1, null);
    }
}
