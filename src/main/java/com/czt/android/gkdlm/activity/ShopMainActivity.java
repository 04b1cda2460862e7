/*
 * Hosts a shop's tabbed pages and opens a chat with the shop's support account. initView sets up
 * the tab host over the realtabcontent container and adds one tab for each ShopTabEnum value.
 * initData stores the shop id from the Intent, and getmShopID exposes it. A click on the fourth
 * tab by a logged-in user asks the presenter for an online user. The presenter answers with
 * showUserName, which finds or creates a JMessage single conversation and starts ChatActivity, or
 * with showFileMsg when the request fails.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.entity.Event;
import com.czt.android.gkdlm.entity.EventType;
import com.czt.android.gkdlm.enums.ShopTabEnum;
import com.czt.android.gkdlm.presenter.ShopMainPresenter;
import com.czt.android.gkdlm.utils.MethodsCompat;
import com.czt.android.gkdlm.views.ShopMainMvpView;
import com.czt.android.gkdlm.widget.MainFragmentTabHost;

import org.greenrobot.eventbus.EventBus;

public class ShopMainActivity extends BaseMvpActivity<ShopMainMvpView, ShopMainPresenter> implements ShopMainMvpView, TabHost.OnTabChangeListener {
    @BindView(R.id.realtabcontent)
    FrameLayout realtabcontent;
    @BindView(R.id.tabhost)
    MainFragmentTabHost tabhost;
    @BindView(R.id.tabhost_container)
    FrameLayout tabhostContainer;
    /**
     * Shop id from the shop_id_tag extra, or 0 if the extra is absent. It is sent to the presenter
     * and forwarded to ChatActivity.
     */
    private int mShopID;


    @Override
    public ShopMainPresenter initPresenter() {
        return new ShopMainPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_main);


        initView();
        initData();
        initLisenter();
    }

    private void initView() {
        hideToolBar();
        // setup must run before any tab is added. It ties tab switching to the realtabcontent
        // container through the support fragment manager.
        tabhost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        // Dividers are turned off only when SDK_INT is above 10.
        if (Build.VERSION.SDK_INT > 10) {
            tabhost.getTabWidget().setShowDividers(TabWidget.SHOW_DIVIDER_NONE);
        }

        initTabs();

        //前面全部加载之后再tab的点击事件，免得多次调用本监听进行循环赋值
        tabhost.setCurrentTab(0);
        tabhost.setOnTabChangedListener(this);

    }

    private void initTabs() {
        ShopTabEnum[] tabs = ShopTabEnum.values();
        int size = tabs.length;
        // Tabs are added in enum declaration order, so each tab's index i equals its enum
        // position. initLisenter reads index 3, so the enum needs at least four values.
        for (int i = 0; i < size; i++) {
            ShopTabEnum shopTabEnum = tabs[i];
            TabHost.TabSpec tab = tabhost.newTabSpec(shopTabEnum.getmTabName());
            String indicator = shopTabEnum.getmTabName();
            Drawable drawable = MethodsCompat.getDrawable(this, shopTabEnum.getmTabResId());
            View tabIndicator = LayoutInflater.from(getApplicationContext())
                    .inflate(R.layout.main_tab_indicator, null);
            TextView title = tabIndicator.findViewById(R.id.tab_title);

            title.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            title.setText(indicator);

            tab.setIndicator(tabIndicator);
            // The factory returns an empty View; the tab's page comes from the fragment class
            // passed to addTab.
            tab.setContent(new TabHost.TabContentFactory() {
                @Override
                public View createTabContent(String tag) {
                    return new View(ShopMainActivity.this);
                }
            });
            tabhost.addTab(tab, shopTabEnum.getmFragmentClass(), null);
            TabWidget tabWidget = tabhost.getTabWidget();

            // Each indicator view in the tab widget is tagged with its tab name.
            tabWidget.getChildAt(i).setTag(indicator);
        }
    }

    private void initData() {
        mShopID = getIntent().getIntExtra("shop_id_tag", 0);
        showLoading();
    }

    /**
     * Returns the shop id read in initData, which is 0 before initData runs or when the extra is
     * missing.
     */
    public int getmShopID() {
        return mShopID;
    }

    private void initLisenter() {
        TabWidget tabs = tabhost.getTabWidget();
        // Index 3 is the fourth tab. The listener set below replaces any click listener that view
        // already had.
        View childTabViewAt = tabs.getChildTabViewAt(3);
        childTabViewAt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (m.checkLogin(true)) {
                    showLoading();
                    mPresenter.getOnlineUserList(mShopID);
                }
            }
        });
    }

    @Override
    public void showUserName(String userName) {
        hideLoading();
        // 强制判空
        if (userName == null || TextUtils.isEmpty(userName)) {
            ToastUtils.showShort("获取客服失败，请稍后再试");
            return;
        }
        // An existing conversation with this user under an empty app key is reused. Only when none
        // is found is a new one created with the app key and posted on the EventBus as a
        // createConversation event.
        Conversation singleConversation = JMessageClient.getSingleConversation(userName, "");
        if (singleConversation == null) {
            String myAppKey = "YOUR_JMESSAGE_APP_KEY";   // APPKEY
            singleConversation = Conversation.createSingleConversation(userName, myAppKey);
            Event event = new Event.Builder()
                    .setType(EventType.createConversation)
                    .setConversation(singleConversation)
                    .build();
            EventBus.getDefault().post(event);
        }
        // 处理会话对象为null
        if (singleConversation == null) {
            // If the conversation is still null, the stored user data and user info are cleared
            // and LoginActivity is started instead of the chat.
            m.showToast("账号在其他地方登陆，请重新登录");
            BaseData.setUserData(null);
            BaseData.setUserInfo(null);
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("conv_title", singleConversation.getTitle());
        // The target info is cast to UserInfo because the target of a single conversation is a
        // user.
        intent.putExtra("targetId", ((UserInfo)singleConversation.getTargetInfo()).getUserName());
        intent.putExtra("targetAppKey", singleConversation.getTargetAppKey());
        intent.putExtra("draft", "");
        // The shop id is passed on so that ChatActivity receives the same shop.
        intent.putExtra("shop_id_tag", mShopID);
        intent.setClass(m.mContext, ChatActivity.class);
        startActivity(intent);

    }

    @Override
    public void showFileMsg(String msg) {
        hideLoading();
        // Any presenter failure ends the loading state and shows the same message as an empty user
        // name.
        ToastUtils.showShort("获取客服失败，请稍后再试");
    }

    /**
     * Registered as the tab change listener in initView, but it does nothing when the tab changes.
     */
    @Override
    public void onTabChanged(String tabId) {

    }
}
