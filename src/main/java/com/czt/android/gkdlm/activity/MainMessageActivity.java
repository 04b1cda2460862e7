/*
 * Shows the conversation list. onCreate inflates the layout, binds views with ButterKnife, then
 * hides the toolbar and places a new ConversationListFragment into the frame container with a
 * single replace transaction. The presenter comes from initPresenter.
 */
package com.czt.android.gkdlm.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.fragment.ConversationListFragment;
import com.czt.android.gkdlm.presenter.MainMessagePresenter;
import com.czt.android.gkdlm.views.MainMessageMvpView;

public class MainMessageActivity extends BaseMvpActivity<MainMessageMvpView, MainMessagePresenter>
        implements MainMessageMvpView {
    @BindView(R.id.frame)
    FrameLayout frame;
    private ConversationListFragment conversationListFragment;

    @Override
    public MainMessagePresenter initPresenter() {
        return new MainMessagePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_message);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        hideToolBar();
        conversationListFragment = new ConversationListFragment();
        // replace removes any fragment already in the frame, such as one restored after
        // recreation, before adding the new list fragment.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.frame, conversationListFragment).
                show(conversationListFragment).commit();
    }

    private void initData() {
    }
}
