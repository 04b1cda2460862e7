/*
 * Adds a presenter to BaseFragment. onCreate builds it through initPresenter and stores the host
 * activity, onCreateView binds this fragment as the presenter's view before the base class builds
 * the layout, and onDestroy unbinds it. Error callbacks hide the activity's loading indicator and
 * show a toast, and a separate progress dialog backs showWaitDialog.
 */
package com.czt.android.gkdlm.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.presenter.BasePresenter;
import com.czt.android.gkdlm.views.IMvpView;

/**
 * fragment基类
 */
public abstract class BaseMvpFragment<V extends IMvpView, T extends BasePresenter<V>> extends BaseFragment implements IMvpView {

    public T mPresenter;
    private ProgressDialog mProgressDialog;
    private BaseMvpActivity activity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取presenter实例
        mPresenter = initPresenter();
        // The host must be a BaseMvpActivity, or this cast throws ClassCastException.
        activity = (BaseMvpActivity) getActivity();
    }

    //抽象出来,子类自行实现
    public abstract T initPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding comes before super, so the presenter already has its view when initView,
        // initListener and initData run.
        mPresenter.bindView(this);
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void showFileMsg(String errorMsg) {
        hideLoading();
        m.showToast(errorMsg);
    }

    @Override
    public void showTimeOut() {
        hideLoading();
        m.showToast("请求超时");
    }

    @Override
    public void showWaitDialog(String message) {
        // Reused while showing, so a repeat call keeps the first message; dismissal clears the
        // field so the next call creates a new dialog.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(true);
            mProgressDialog.setMessage(message);
            mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mProgressDialog = null;
                }
            });
        }
        mProgressDialog.show();
    }

    @Override
    public void hideWaitDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    public void showLoading() {
        try {
            // Any exception from the activity is swallowed here, whereas hideLoading lets one
            // propagate.
            activity.showLoading();//实现loading动画
        } catch (Exception e) {
        }
    }

    @Override
    public void hideLoading() {
        activity.hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unbindView();
    }
}
