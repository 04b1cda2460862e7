/*
 * A fragment built on the MVP base. It pairs itself with a new InfoSort2Presenter, inflates the
 * fragment_info_sort_2 layout and hides the toolbar when its view is set up. It binds no views,
 * sets no listeners and requests no data of its own.
 */
package com.czt.android.gkdlm.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.presenter.InfoSort2Presenter;
import com.czt.android.gkdlm.views.InfoSort2MvpView;
import com.czt.android.gkdlm.widget.CustomTestViewpager;

public class InfoSort2Fragment extends BaseMvpFragment<InfoSort2MvpView, InfoSort2Presenter>
        implements InfoSort2MvpView {


    private CustomTestViewpager customTestViewpager;

    @Override
    public InfoSort2Presenter initPresenter() {
        return new InfoSort2Presenter();
    }

    @Override
    protected void initView(View view) {
        hideToolBar();
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_info_sort_2, null);
    }
}
