/*
 * Shows one switch for a user setting of type "GK_SWITCH", loads its value through the presenter
 * on create, and sends a new value whenever the user flips the switch. startState records the
 * value that was loaded, and endState records the latest value set or returned by an update. On
 * destroy, if the two differ, an EventBus message carrying Constants.EVENT_NOFIFY_GK is posted.
 */
package com.czt.android.gkdlm.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.UserSetting;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.presenter.GexingSettingPresenter;
import com.czt.android.gkdlm.views.GexingSettingMvpView;

import org.greenrobot.eventbus.EventBus;

/**
 * 个性设置
 */
public class GexingSettingActivity extends BaseMvpActivity<GexingSettingMvpView, GexingSettingPresenter> implements GexingSettingMvpView {

    @BindView(R.id.sw)
    Switch sw;


    /**
     * Starts as an empty GK_SWITCH setting. When a loaded setting has a value it replaces this
     * one, so later updates send the loaded object.
     */
    private UserSetting mUserSetting;
    /**
     * Value shown after loading; onDestroy compares it with endState.
     */
    private boolean startState;
    private boolean endState;

    @Override
    protected CharSequence getCustomeTitle() {
        return "个性设置";
    }

    @Override
    public GexingSettingPresenter initPresenter() {
        return new GexingSettingPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gexing_setting);
        // Binding must follow setContentView so that sw exists before initListener attaches to it.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }


    private void initView() {
        mUserSetting = new UserSetting();
        mUserSetting.setType("GK_SWITCH");

    }

    private void initData() {
        mPresenter.getUserSetting();
    }

    private void initListener() {
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //只响应用户按下开关引起的变化，代码设置选中状态时不响应
                if(!buttonView.isPressed()){
                    return;
                }
                // endState is set before the presenter answers; showUpdataUserSetting later
                // overwrites it with the returned value.
                if (isChecked) {
                    mUserSetting.setValue(true);
                    endState = true;
                    mPresenter.updateUserSetting(mUserSetting);
                } else {
                    mUserSetting.setValue(false);
                    endState = false;
                    mPresenter.updateUserSetting(mUserSetting);
                }

            }
        });
    }

    @Override
    public void showUserSetting(UserSetting userSetting) {
        // A missing setting or a null value counts as off.
        if (userSetting == null || userSetting.getValue() == null) {
            startState = false;
            sw.setChecked(false);
        } else {
            mUserSetting = userSetting;
            if (userSetting.getValue()) {
                sw.setChecked(true);
                startState = true;
            } else {
                sw.setChecked(false);
                startState = false;
            }
        }

        // Resetting endState here means a flip made before loading finished no longer counts as a
        // change.
        endState = startState;
    }

    @Override
    public void showUpdataUserSetting(UserSetting userSetting) {
        // The returned setting decides endState, and a null reply counts as off.
        if (userSetting == null || userSetting.getValue() == null) {
            endState = false;
        } else {
            if (userSetting.getValue()) {
                endState = true;
            } else {
                endState = false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Example: the switch loads as on, and the user turns it off and back on. endState is true
        // and equals startState, so nothing is posted.
        if(startState != endState){
            EventBus.getDefault().post(new EventMessageBean<String>(null, Constants.EVENT_NOFIFY_GK));
        }
    }
}
