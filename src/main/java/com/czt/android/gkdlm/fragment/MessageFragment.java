/*
 * Pairs the message layout with a MessagePresenter and adds no view setup of its own.
 */
package com.czt.android.gkdlm.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.presenter.MessagePresenter;
import com.czt.android.gkdlm.views.MessageMvpView;

public class MessageFragment extends BaseMvpFragment<MessageMvpView,MessagePresenter> implements MessageMvpView {

    @Override
    public MessagePresenter initPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_message,null);
    }

    /**
     * Left empty, so the layout is shown exactly as it was inflated.
     */
    @Override
    protected void initView(View root) {

    }

}
