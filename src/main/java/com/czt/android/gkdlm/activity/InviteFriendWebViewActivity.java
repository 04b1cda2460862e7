/*
 * Shows an invite-friends web page in a BridgeWebView and lets the page and this screen talk
 * through named JavaScript bridge handlers. onCreate binds the views and then runs three steps.
 * initView configures the WebView and registers the login handlers. initData reads the URL, title
 * and share fields from the launching Intent and loads the page. initLisenter registers the copy
 * and share handlers. Sharing has two paths: the share icon hands a DynamicVo built from the
 * Intent extras to ShareDialog, while the page's showShare call opens a bottom PopupWindow whose
 * rows share or copy links built from the user's invitation code.
 */
package com.czt.android.gkdlm.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.DynamicShareBean;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.H5UserInfo;
import com.czt.android.gkdlm.bean.LoginParam;
import com.czt.android.gkdlm.bean.WebIdBean;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.dialog.ShareDialog;
import com.czt.android.gkdlm.pickerimage.utils.BitmapUtil;
import com.czt.android.gkdlm.presenter.InviteFriendWebViewPresenter;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.views.InviteFriendWebViewMvpView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友邀请
 */
public class InviteFriendWebViewActivity extends BaseMvpActivity<InviteFriendWebViewMvpView, InviteFriendWebViewPresenter> implements InviteFriendWebViewMvpView {

    /**
     * Filled by ButterKnife.bind in onCreate, so these views are null before that call and again
     * after unbind.
     */
    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    /**
     * Page address from the web_url extra; it is loaded in initData and again in every onResume.
     */
    private String mUrl;
    private String mTitle;
    /**
     * Share link from the web_share_url extra; whether it is non-empty alone decides if the share
     * icon shows.
     */
    private String mShareUrl;
    private String shareImg;
    private String shareTitle;
    private String shareDes;
    private ShareDialog mShareDialog;
    /**
     * Share payload for ShareDialog, built once in initData from the share extras.
     */
    private DynamicVo dynamicVo;
    /**
     * Created on the first showPopwindow call and reused afterwards, so its row listeners are
     * attached only once.
     */
    private PopupWindow popupWindow;
    /**
     * QQ SDK entry point created in initView and used by share2QQ and share2QQZ.
     */
    private Tencent mTencent;

    @Override
    public InviteFriendWebViewPresenter initPresenter() {
        return new InviteFriendWebViewPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend_webview);
        // Binding must come first because initView and initData use webView, ivShare and ivBack.
        ButterKnife.bind(this);
        // initView runs before initData so the WebView settings and bridge handlers are in place
        // before loadUrl is called.
        initView();
        initData();
        initLisenter();
    }

    private void initView() {

        mShareDialog = new ShareDialog();

        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", m.mContext);

        // JavaScript and DOM storage must be on for the page and its bridge calls to work.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // API level 19 is where WebView remote debugging became available; the call is static, so
        // it applies to every WebView in the process.
        if (Build.VERSION.SDK_INT >= 19) {
            BridgeWebView.setWebContentsDebuggingEnabled(true);
        }

        // Always answers the page with H5UserInfo as JSON: login true plus token and userId when
        // checkLogin(false) returns true, otherwise login false and no LoginParam.
        webView.registerHandler("getLoginState", (s, function) -> {
            H5UserInfo h5UserInfo = new H5UserInfo();//login  是否已登录  true已登录 false未登陆
            LoginParam loginParam = new LoginParam();

            if (m.checkLogin(false)) {
                h5UserInfo.setLogin(true);
                loginParam.setToken(BaseData.getUserData().getToken());
                loginParam.setUserId(BaseData.getUserData().getUserId());
                h5UserInfo.setLoginParam(loginParam);
            } else {
                h5UserInfo.setLogin(false);
            }
            function.onCallBack(GsonUtil.gson.toJson(h5UserInfo));
        });

        // Calls back with the LoginParam JSON only when checkLogin(true) returns true; otherwise
        // the page gets no reply at all.
        webView.registerHandler("getToken", (s, function) -> {
            LoginParam loginParam = new LoginParam();

            if (m.checkLogin(true)) {
                loginParam.setToken(BaseData.getUserData().getToken());
                loginParam.setUserId(BaseData.getUserData().getUserId());
                function.onCallBack(GsonUtil.gson.toJson(loginParam));
            }
        });
    }

    private void initData() {
        // Any missing extra leaves its field null; the checks below treat null and empty strings
        // alike.
        mUrl = getIntent().getStringExtra("web_url");
        mTitle = getIntent().getStringExtra("web_title");
        mShareUrl = getIntent().getStringExtra("web_share_url");
        shareImg = getIntent().getStringExtra("web_share_img");
        shareTitle = getIntent().getStringExtra("web_share_title");
        shareDes = getIntent().getStringExtra("web_share_des");

        // Built even when the share extras are absent, so the image list can hold a single null
        // entry.
        dynamicVo = new DynamicVo();
        dynamicVo.setDynamicShareBean(new DynamicShareBean());
        dynamicVo.getDynamicShareBean().setH5Url(mShareUrl);
        dynamicVo.getDynamicShareBean().setTitle(shareTitle);
        dynamicVo.getDynamicShareBean().setContent(shareDes);
        dynamicVo.getDynamicShareBean().setImgUrl(shareImg);
        List<String> list = new ArrayList<>();
        list.add(shareImg);
        dynamicVo.setImgList(list);

        webView.loadUrl(mUrl);

        // With a title, the base toolbar shows it and both floating icons hide; without one, the
        // toolbar hides and both icons show. The next check then overrides only the share icon:
        // for example, title "A" with a non-empty share URL leaves back hidden but share visible.
        if (mTitle != null && mTitle.length() > 0) {
            setTitleStr(mTitle);
            ivShare.setVisibility(View.GONE);
            ivBack.setVisibility(View.GONE);
        } else {
            hideToolBar();
            ivShare.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.VISIBLE);
        }
        if (mShareUrl != null && mShareUrl.length() > 0) {
            ivShare.setVisibility(View.VISIBLE);
        } else {
            ivShare.setVisibility(View.GONE);
        }
    }

    private void initLisenter() {

        //复制邀请码
        webView.registerHandler("copyCode", (s, function) -> {
            // Expects JSON that WebIdBean can parse; its code goes on the clipboard, and the page
            // receives a fixed reply string.
            WebIdBean webIdBean = GsonUtil.gson.fromJson(s, WebIdBean.class);
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData  mClipData = ClipData.newPlainText("Label", webIdBean.getCode());
            cm.setPrimaryClip(mClipData);
            m.showToast("邀请码已复制到剪切板");
            function.onCallBack("这是我反馈给web端的数据");
        });

        //开启分享
        webView.registerHandler("showShare", (s, function) -> {
            // The page's payload is ignored; the popup always shares the logged-in user's own
            // invitation code.
            showPopwindow();
        });

    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        // The share icon opens ShareDialog with the Intent-based dynamicVo, unlike the page's
        // showShare path.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                mShareDialog.setData(dynamicVo);
                mShareDialog.show(getSupportFragmentManager(), "");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so on first start the page is requested both here and in
        // initData, and it is fetched again whenever the screen returns to the front.
        webView.loadUrl(mUrl);
    }

    //分享到小程序微信
    private void share2mini() {

        // Sends a mini program card to a WeChat chat; the path carries the user's invitation code
        // as the code query parameter.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID";     // 小程序原始id
        miniProgramObj.path = "/packageA/pages/inviteRegister/inviteRegister?code=" + BaseData.getUserInfo().getInvitationCode();            //小程序路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "我是" + BaseData.getUserInfo().getUserName() + "，邀请您一起领包邮券";                    // 小程序消息title

        Bitmap bitmap = BitmapFactory.decodeResource(m.mContext.getResources(), R.mipmap.ic_share_2_mini_register);
        // The thumbnail is scaled to 500x400 before being encoded, and the source bitmap is
        // recycled once the scaled copy exists.
        Bitmap bmp = Bitmap.createScaledBitmap(bitmap, 500, 400, true);
        bitmap.recycle();
        msg.thumbData = BitmapUtil.Bitmap2Bytes(bmp);                      // 小程序消息封面图片
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the current time in milliseconds plus MyApplication's disSystime,
        // as a decimal string; for example, 1000 + 20 gives "1020".
        req.transaction = String.valueOf(System.currentTimeMillis() + MyApplication.getInstance().disSystime);
        req.message = msg;
        req.scene = 0; // 会话
        IWXAPI api = WXAPIFactory.createWXAPI(m.mContext, BaseData.WECHAT_OPEN_ID); // appId 为自己注册微信开发者申请的appId
        api.sendReq(req);  // 发送请求到微信
    }


    /**
     * 弹出 popwindow
     */
    private void showPopwindow() {

        // The view is inflated and its listeners are wired only on the first call; later calls
        // skip straight to showing it.
        if (popupWindow == null) {

            View popView = LayoutInflater.from(m.mContext).inflate(R.layout.popwindow_web_view_share, null);
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            LinearLayout ll_copy = (LinearLayout) popView.findViewById(R.id.ll_copy);
            LinearLayout ll_share_wechat = (LinearLayout) popView.findViewById(R.id.ll_share_wechat);
            LinearLayout ll_share_wechat_q = (LinearLayout) popView.findViewById(R.id.ll_share_wechat_q);
            LinearLayout ll_share_qq = (LinearLayout) popView.findViewById(R.id.ll_share_qq);
            LinearLayout ll_share_qq_z = (LinearLayout) popView.findViewById(R.id.ll_share_qq_z);
            LinearLayout ll_share_url = (LinearLayout) popView.findViewById(R.id.ll_share_url);
            TextView tv_code = (TextView) popView.findViewById(R.id.tv_code);
            TextView tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);

            tv_code.setText(BaseData.getUserInfo().getInvitationCode());

            ll_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData  mClipData = ClipData.newPlainText("Label", BaseData.getUserInfo().getInvitationCode());
                    cm.setPrimaryClip(mClipData);
                    m.showToast("邀请码已复制到剪切板");
                }
            });

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            //微信好友
            ll_share_wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share2mini();
                    popupWindow.dismiss();
                }
            });

            //微信朋友圈
            ll_share_wechat_q.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share2WechatQ();
                    popupWindow.dismiss();
                }
            });

            //QQ好友
            ll_share_qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share2QQ();
                    popupWindow.dismiss();
                }
            });

            //QQ空间
            ll_share_qq_z.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share2QQZ();
                    popupWindow.dismiss();
                }
            });

            //分享链接
            ll_share_url.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyUrl();
                    popupWindow.dismiss();
                }
            });


            // A background drawable together with setFocusable(true) lets the back key dismiss the
            // popup.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //在dismiss中恢复透明度
                    setBackgroundAlpha(1);
                }
            });
        }

        // Each call shows the popup at the screen bottom and dims the activity to half opacity;
        // the dismiss listener restores opacity to 1, whichever row or key closed it.
        popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    /**
     * Shares a web page card to the WeChat timeline; the link and title are fixed apart from the
     * invitation code, and the thumbnail is the full-size resource bitmap, not scaled as in
     * share2mini.
     */
    private void share2WechatQ() {

        WXWebpageObject web = new WXWebpageObject();
        web.webpageUrl = "https://www.app.example/share/login?invitationCode=" + BaseData.getUserInfo().getInvitationCode();
        WXMediaMessage msg = new WXMediaMessage(web);
        msg.title = "注册乐玩，免费领取包邮券！";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_share_card_h5_bg);
        msg.thumbData = BitmapUtil.Bitmap2Bytes(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis() + MyApplication.getInstance().disSystime);
        req.message = msg;
        //pengyouquan
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        IWXAPI api = WXAPIFactory.createWXAPI(m.mContext, BaseData.WECHAT_OPEN_ID); // appId 为自己注册微信开发者申请的appId
        api.sendReq(req);
    }

    /**
     * Shares a default-type message to QQ; the IUiListener shows a toast on success or error and
     * does nothing on cancel.
     */
    private void share2QQ() {

        final Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        //标题
        params.putString(QQShare.SHARE_TO_QQ_TITLE, "注册乐玩，免费领取包邮券！");
        // 内容url，点击后的跳转地址
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "https://www.app.example/share/login?invitationCode=" + BaseData.getUserInfo().getInvitationCode());
        // 图片url
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "https://image.app.example/ic_share_card_h5_bg.png");

        mTencent.shareToQQ(this, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                //分享成功
                m.showToast("分享成功");
            }

            @Override
            public void onError(UiError uiError) {
                //发生异常
                m.showToast("分享失败");
            }

            @Override
            public void onCancel() {
            }
        });

    }

    /**
     * Uses the same parameters as share2QQ apart from the title, but sends them through
     * shareToQzone.
     */
    private void share2QQZ() {

        final Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, "乐玩，免费领取包邮券！");
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "https://www.app.example/share/login?invitationCode=" + BaseData.getUserInfo().getInvitationCode());
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "https://image.app.example/ic_share_card_h5_bg.png");

        mTencent.shareToQzone(this, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                //分享成功
                m.showToast("分享成功");
            }

            @Override
            public void onError(UiError uiError) {
                //发生异常
                m.showToast("分享失败");
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 复制链接
     */
    private void copyUrl() {
        // Copies the same invitation link used by the WeChat timeline and QQ shares.
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData  mClipData = ClipData.newPlainText("Label", "https://www.app.example/share/login?invitationCode=" + BaseData.getUserInfo().getInvitationCode());
        cm.setPrimaryClip(mClipData);
        m.showToast("已复制到剪切板，快去分享吧！");
    }

}
