/*
 * Hosts the app's bottom-tab screen: it builds one tab per MainTabEnum constant on a fragment tab
 * host, then starts a user-info fetch, an HTTP version check and, when the login check passes, a
 * user-setting fetch through the presenter. The MainMvpView callbacks store user info, ask about
 * the GK_SWITCH setting in a popup, or clear stored login data and open SMS login. Deep-link URIs
 * with host m.info are routed to detail screens on create and on each new intent. EventBus
 * messages switch tabs, show a card popup or start a refresh timer, and onDestroy cancels the
 * timer and unregisters from the bus.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.bean.UserSetting;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.db.DBHelper;
import com.czt.android.gkdlm.enums.MainTabEnum;
import com.czt.android.gkdlm.presenter.MainPresenter;
import com.czt.android.gkdlm.update.AutoUpdateDialog;
import com.czt.android.gkdlm.utils.HqDisplayUtils;
import com.czt.android.gkdlm.utils.MethodsCompat;
import com.czt.android.gkdlm.utils.PackageUtils;
import com.czt.android.gkdlm.views.MainMvpView;
import com.czt.android.gkdlm.widget.MainFragmentTabHost;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends BaseMvpActivity<MainMvpView, MainPresenter> implements MainMvpView, TabHost.OnTabChangeListener {
    /**
     * Bound by id through MainActivity_ViewBinding; realtabcontent is the container id the tab
     * host is set up with.
     */
    @BindView(R.id.realtabcontent)
    FrameLayout realtabcontent;
    @BindView(R.id.tabhost_container)
    FrameLayout tabhostContainer;
    @BindView(R.id.tabhost)
    MainFragmentTabHost tabhost;

    /**
     * Shared by startTimer, loginStartTimer and stopTimer; while it is non-null, a login event
     * does not schedule another timer.
     */
    private Timer timer;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always take the toast branch, since the current time minus 0 exceeds 2000 ms.
     */
    private long mExitTime = 0;
    /**
     * Card popup, built on the first showPop call and reused afterwards.
     */
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Order matters: tabs and the first requests are set up first, then the timer, then
        // deep-link routing of the launch intent, and only then does the activity start receiving
        // EventBus messages.
        initView();
        initData();
        initListener();
        EventBus.getDefault().register(this);
    }

    @Override
    public MainPresenter initPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent replaces the stored intent so that initIntent, which reads getIntent(), routes
        // the new link rather than the one the activity was started with; the first tab is
        // selected before routing.
        super.onNewIntent(intent);
        setIntent(intent);
        tabhost.setCurrentTab(0);
        initIntent();
    }

    public void initView() {
        hideToolBar();
        // setup must come before any addTab call; tab fragments are placed into realtabcontent.
        tabhost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        // setShowDividers exists only from API 11, so older platforms skip it.
        if (android.os.Build.VERSION.SDK_INT > 10) {
            tabhost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        }
        initTabs();
        tabhost.setCurrentTab(0);
        tabhost.setOnTabChangedListener(this);
        // 获取用户信息
        mPresenter.getUserInfo();
        // Runs asynchronously; its result arrives later as handler message 1.
        updateVersion();
        if (m.checkLogin(false)) {
            mPresenter.getUserSetting();
        }
    }

    public void initData() {
        // The repeating 30-minute timer starts only when user data is already stored at launch;
        // otherwise a later login event starts a single delayed run instead.
        if (BaseData.getUserData() != null) {
            startTimer();
        }
    }

    public void initListener() {
        initIntent();
    }

    /**
     * Only host m.info is handled, and the URI path picks the target screen. For /prod,
     * /intelligence and /work_details the id query parameter must parse as an integer; if it is
     * missing or not numeric, Integer.valueOf throws and the method returns without opening
     * anything. For example, path /prod with guid=42 opens ProdDetailActivity with extra prodid
     * 42, while guid=abc opens nothing.
     */
    private void initIntent() {
        Intent intent = getIntent();
        Uri intentUri = intent.getData();
        if (intentUri != null) {
            String host = intentUri.getHost();
            if (!TextUtils.isEmpty(host)) {
                switch (host) {
                    case "m.info":
                        String url = intentUri.getPath();
                        if (TextUtils.equals("/prod",url)) {
                            Intent in = new Intent(m.mContext, ProdDetailActivity.class);
                            String prodid = intentUri.getQueryParameter("guid");
                            try {
                                in.putExtra("prodid", Integer.valueOf(prodid));
                            } catch (Exception e) {
                                return;
                            }
                            startActivity(in);
                        }else if (TextUtils.equals("/intelligence",url)){
                            Intent in = new Intent(m.mContext, MovingDetailActivity.class);
                            String prodid = intentUri.getQueryParameter("id");
                            try {
                                in.putExtra("DYNAMIC_ID", Integer.valueOf(prodid));
                            } catch (Exception e) {
                                return;
                            }
                            startActivity(in);
                        }else if (TextUtils.equals("/certification_result",url)){
                            Intent in = new Intent(m.mContext, AliConfirmResultActivity.class);
                            startActivity(in);
                        }else if (TextUtils.equals("/work_details",url)){
                            Intent in = new Intent(m.mContext, WorkDetailNewActivity.class);
                            String prodid = intentUri.getQueryParameter("guid");
                            try {
                                in.putExtra("guid", Integer.valueOf(prodid));
                            } catch (Exception e) {
                                return;
                            }
                            startActivity(in);
                        }else if (TextUtils.equals("/webview",url)){
                            Intent in = new Intent(m.mContext, MyWebViewActivity.class);
                            // The url parameter is passed as is, so a link without it gives a null
                            // web_url extra.
                            in.putExtra("web_url",intentUri.getQueryParameter("url"));
                            startActivity(in);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }



    @Override
    public void onTabChanged(String tabId) {
        // Any tab change to a tab other than MOVING releases all video players, so playback
        // survives only on that tab.
        if (!tabId.equals(MainTabEnum.MOVING.getTabName())) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    /**
     * Adds one tab per MainTabEnum constant in enum order. The tab name serves as tab id, label
     * and indicator tag, and i is also the tab widget child index, so each indicator gets its own
     * tab's name as its tag.
     */
    private void initTabs() {
        for (int i = 0; i < MainTabEnum.values().length; i++) {
            MainTabEnum mte = MainTabEnum.values()[i];
            TabHost.TabSpec spec = tabhost.newTabSpec(mte.getTabName());
            String name = mte.getTabName();
            Drawable drawable = MethodsCompat.getDrawable(this, mte.getTabResId());
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.main_tab_indicator, null);
            TextView title = (TextView) view.findViewById(R.id.tab_title);
            title.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            title.setText(name);
            spec.setIndicator(view);
            // An empty View is returned as the tab content; the fragment class is passed
            // separately to addTab.
            spec.setContent(new TabHost.TabContentFactory() {

                @Override
                public View createTabContent(String s) {
                    return new View(MainActivity.this);
                }
            });
            tabhost.addTab(spec, mte.getFragmentClass(), null);
            tabhost.getTabWidget().getChildAt(i).setTag(name);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to exit(), so the default back handling never finishes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Filled only when the server reports a newer version.
     */
    private AutoUpdateDialog updateDialog;
    /**
     * Receives the version-check body posted from the OkHttp callback thread and handles it on the
     * thread that created the handler; what 1 is the only message handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    int code = jsonObject.getInt("code");
                    // A non-zero code ends handling silently.
                    if (code != 0) {

                        return;
                    }
                    // The server version is compared with the installed version code. For example,
                    // installed 12 against server 13 fills the dialog data and starts a silent
                    // download of data.url, while 13 against 13 does nothing. A missing field
                    // throws a JSONException, which is caught below.
                    int versionCode = jsonObject.getJSONObject("data").getInt("version");
                    // 判断版本号

                    if (PackageUtils.getVersionCode(m.mContext) < versionCode) {
                        updateDialog = new AutoUpdateDialog();
                        // The integer version code is also used as the version name.
                        updateDialog.setVersionName(versionCode + "");
                        jsonObject.getJSONObject("data").getLong("size");
                        updateDialog.setApkSize(jsonObject.getJSONObject("data").getLong("size"));
                        // Description lines are kept in server order; descs.toString() renders
                        // them as a bracketed list such as [a, b] for the download content.
                        List<String> descs = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("desc");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            descs.add(jsonArray.getString(i));
                        }

                        updateDialog.setUpdateLog(descs);
                        updateDialog.setDownloadUrl(jsonObject.getJSONObject("data").getString("url"));
                        jsonObject.getJSONObject("data").getString("url");
                        AllenVersionChecker
                                .getInstance()
                                .downloadOnly(
                                        UIData.create().setTitle("最新版本: " + versionCode)
                                                .setContent(descs.toString())
                                                .setDownloadUrl(jsonObject.getJSONObject("data").getString("url")))
                                .setSilentDownload(true)
                                .executeMission(m.mContext);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void exit() {
        // Two back presses within 2000 ms end the process. A press 1.5 s after the toast exits,
        // while a press 2.5 s after shows the toast again and restarts the window. A gap of
        // exactly 2000 ms also exits.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            m.showToast("再按一次返回键退出应用");
            mExitTime = System.currentTimeMillis();

        } else {
            System.exit(0);
        }
    }

    /**
     * Delivered on the main thread because it touches views. The login check and the switch run
     * independently, so one message goes through both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean<Object> message) {
        if (message == null) {
            return;
        }
        if (message.getCode() == Constants.EVENT_UPDATE_LOGIN_MESSAGE && timer == null) {
            //登录定时器
            loginStartTimer();
        }
        switch (message.getCode()) {
            case Constants.EVENT_GO_SHOPPING:
                // Tab 1 is the second MainTabEnum constant; selection is delayed by 100 ms.
                tabhost.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tabhost.setCurrentTab(1);
                    }
                }, 100);
                break;
            case Constants.EVENT_SHOW_ASSIST_CARD:
                showPop();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels whichever timer is pending, stops further event delivery and closes the shared
        // DBHelper instance.
        super.onDestroy();
        stopTimer();
        EventBus.getDefault().unregister(this);

        DBHelper.getInstance(getApplicationContext()).close();
    }

    /**
     * 启动定时器
     */
    private void loginStartTimer() {
        // Runs once, 1,800,000 ms (30 minutes) after the login event, unlike startTimer, which
        // repeats. The field holds it so stopTimer can cancel it and later login events do not add
        // another.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's background thread; runOnUiThread moves the call
                // onto the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BaseData.getUserData();
                    }
                });
            }
        }, 1000 * 60 * 30);
    }

    /**
     * 启动定时器
     */
    private void startTimer() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BaseData.getUserData();
                    }
                });
            }
        }, 0, 1000 * 60 * 30);
    }

    /**
     * 停止定时器
     */
    private void stopTimer() {
        if (timer != null) {
            // Nulling the field lets a later login event start a new timer.
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void showTokenUnable() {
        m.showToast("请重新登录");
        BaseData.setUserData(null);
        BaseData.setUserInfo(null);
        startActivity(new Intent(m.mContext, SmsLoginActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showTokenSucss() {
        // 获取用户信息
        mPresenter.getUserInfo();
    }

    /**
     * 获取个人信息
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Stores the fetched info in BaseData for other screens to read.
        BaseData.setUserInfo(userInfo);
    }

    @Override
    public void showUserSetting(UserSetting userSetting) {
        // A null setting or a setting without a value is treated as unset and opens the GK_SWITCH
        // prompt.
        if (userSetting == null || userSetting.getValue() == null) {
            showGkPopWindow();
        }
    }

    /**
     * 判断是否有更新版本
     */
    public void updateVersion() {

        // A new client is created for each check, and the request is a plain GET to the
        // version_url string resource. Failures are ignored, so no update prompt appears when the
        // request fails.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(getString(R.string.version_url))
                .addHeader("Content-Type", "application/json")
                .get().build();
        try {
            final Call call1 = okHttpClient.newCall(request);

            call1.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Message msg = new Message();
                    // body().string() runs on OkHttp's worker thread; the text goes to the handler
                    // as message 1 whatever the HTTP status, and JSON errors are caught there.
                    msg.obj = response.body().string();
                    msg.what = 1;
                    handler.sendMessage(msg);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PopupWindow gkPopWindow;

    /**
     * The popup is 90% of the screen width, for example 972 px on a 1080 px screen. Showing it
     * dims the window to 0.5, and the dismiss listener restores alpha 1.
     */
    private void showPop() {
        if (popupWindow == null) {
            View popView = LayoutInflater.from(m.mContext).inflate(R.layout.popwindow_main_ac_card, null);
            popupWindow = new PopupWindow(popView, (int) (HqDisplayUtils.getScreenWidth() * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT);
            ImageView ivBack = (ImageView) popView.findViewById(R.id.iv_back);
            TextView tvGoCard = (TextView) popView.findViewById(R.id.tv_go_card);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            tvGoCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked with argument true before the card screen opens; the popup
                    // stays open.
                    if (m.checkLogin(true)) {
                        Intent intent = new Intent(m.mContext, MyCardActivity.class);
                        startActivity(intent);
                    }
                }
            });
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.5f);
    }


    /**
     * Same lazy build and dimming as showPop, but for the GK_SWITCH prompt. Accept saves true and
     * decline saves false through the presenter. Close only dismisses and saves nothing, so the
     * prompt can reappear on a later user-setting check.
     */
    private void showGkPopWindow() {
        if (gkPopWindow == null) {
            View popView = LayoutInflater.from(m.mContext).inflate(R.layout.popwindow_main_isshow_gk, null);
            gkPopWindow = new PopupWindow(popView, (int) (HqDisplayUtils.getScreenWidth() * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT);
            ImageView tvClose = popView.findViewById(R.id.iv_close);
            TextView tvJujue = popView.findViewById(R.id.tv_jujue);
            TextView tvJieshou = popView.findViewById(R.id.tv_jieshou);
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gkPopWindow.dismiss();
                }
            });

            tvJujue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserSetting userSetting = new UserSetting();
                    userSetting.setType("GK_SWITCH");
                    userSetting.setValue(false);
                    mPresenter.updateUserSetting(userSetting);
                    gkPopWindow.dismiss();
                }
            });
            tvJieshou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserSetting userSetting = new UserSetting();
                    userSetting.setType("GK_SWITCH");
                    userSetting.setValue(true);
                    mPresenter.updateUserSetting(userSetting);
                    gkPopWindow.dismiss();
                }
            });

            gkPopWindow.setBackgroundDrawable(new BitmapDrawable());
            gkPopWindow.setFocusable(true);
            gkPopWindow.setOutsideTouchable(false);
            gkPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
        gkPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.5f);
    }
}
