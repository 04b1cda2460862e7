/*
 * Shows a web page named by intent extras in a JsBridge web view, and offers a bottom share menu.
 * The menu can copy an invitation code or link to the clipboard, or send the share URL to a WeChat
 * chat or timeline. onCreate binds the view, then initView configures the web view, initData reads
 * the extras, loads the page and decides toolbar and share icon, and initListener wires the
 * toolbar button and the page's bridge handlers to the same popup. The popup is built on first
 * show and reused after that. The share fields come from the intent, except mShareUrl, which a
 * "showShare" call from the page can replace before a WeChat share reads it.
 */
package com.czt.android.gkdlm.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.WebIdBean;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.pickerimage.utils.BitmapUtil;
import com.czt.android.gkdlm.presenter.MyWebViewPresenter;
import com.czt.android.gkdlm.utils.BitmapUtils;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.views.MyWebViewMvpView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

/**
 *
 * 自定义网页
 *
 */
public class MyWebViewActivity extends BaseMvpActivity<MyWebViewMvpView, MyWebViewPresenter> implements MyWebViewMvpView {


    @BindView(R.id.webView)
    BridgeWebView webView;

    private String mUrl;
    private String mTitle;
    /**
     * Read when a WeChat share message is built, not when the popup opens; a non-empty value at
     * start also makes the share icon visible.
     */
    private String mShareUrl;
    /**
     * Created lazily by showPopwindow and kept for the activity's lifetime, so its listeners are
     * wired only once.
     */
    private PopupWindow popupWindow;
    private Tencent mTencent;
    /**
     * Remote image address for the WeChat thumbnail; null selects the bundled launcher icon
     * instead.
     */
    private String shareImg;
    private String shareTitle;
    private String shareDes;

    @Override
    public MyWebViewPresenter initPresenter() {
        return new MyWebViewPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_webview);
        // Binding must come before initView, which calls the web view settings right away.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", m.mContext);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        if ( Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            BridgeWebView.setWebContentsDebuggingEnabled(true);
        }
        // Only sets the icon image; whether the icon shows is decided in initData from the share
        // URL.
        setIvRigthsrc(R.mipmap.ic_dyna_info_detail_share);
    }


    private void initData() {
        // A missing extra gives null, and mUrl is passed to loadUrl as it is.
        mUrl = getIntent().getStringExtra("web_url");
        mTitle = getIntent().getStringExtra("web_title");
        mShareUrl = getIntent().getStringExtra("web_share_url");
        shareImg = getIntent().getStringExtra("web_share_img");
        shareTitle = getIntent().getStringExtra("web_share_title");
        shareDes = getIntent().getStringExtra("web_share_des");
        webView.loadUrl(mUrl);

        // A missing or empty title hides the whole toolbar; for example, no "web_title" extra
        // gives null and hideToolBar runs.
        if(mTitle != null && mTitle.length() > 0){
            setTitleStr(mTitle);
        }else{
            hideToolBar();
        }

        // The share icon appears only when a share URL was passed, but the page can still open the
        // popup through "showShare".
        if(mShareUrl != null && mShareUrl.length() > 0){
            getIv_right().setVisibility(View.VISIBLE);
        }else{
            getIv_right().setVisibility(View.GONE);
        }

    }

    private void initListener() {

        setRightClickLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopwindow();
            }
        });

        // The page sends JSON, and only its shareUrl field is used, replacing mShareUrl for later
        // shares; the bridge callback is not answered here.
        webView.registerHandler("showShare", (data, function) -> {
            WebIdBean bean = GsonUtil.gson.fromJson(data, WebIdBean.class);
            mShareUrl = bean.getShareUrl();
            showPopwindow();
        });

        // Lets the page close the activity; an empty string is returned to the page's callback
        // after finish is requested.
        webView.registerHandler("finishActivity", (data, function) -> {
            finish();
            function.onCallBack("");
        });

        // The web view does not save downloads itself; the URL is handed to whichever app handles
        // ACTION_VIEW for it.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
            }
        });

    }

    /** 显示popwindow */
    private void showPopwindow() {
        // The first call inflates the layout and attaches the listeners; later calls only show the
        // existing window.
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
            // The QQ and QQ-zone rows are hidden, and their listeners below only dismiss the
            // window.
            ll_share_qq.setVisibility(View.GONE);
            ll_share_qq_z.setVisibility(View.GONE);
            ll_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies only the bare invitation code of the logged-in user; copyUrl wraps
                    // the same code in a link.
                    ClipData mClipData = ClipData.newPlainText("Label", BaseData.getUserInfo().getInvitationCode());
                    cm.setPrimaryClip(mClipData);
                    m.showToast("邀请码已复制到剪切板");
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            ll_share_wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    share2mini();
                    popupWindow.dismiss();
                }
            });
            ll_share_wechat_q.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    share2WechatQ();
                    popupWindow.dismiss();
                }
            });
            ll_share_qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            ll_share_qq_z.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            ll_share_url.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    copyUrl();
                    popupWindow.dismiss();
                }
            });
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            // Restores full opacity whichever row, button or key closed the window.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1.0f);
                }
            });
        }
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Dims the activity to half opacity while the menu is up; the dismiss listener undoes
        // this.
        setBackgroundAlpha(0.5f);
    }
    /** 微信分享网页给好友 */
    private void share2mini() {
        //初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        //填写网页的url
        webpage.webpageUrl = mShareUrl;

        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);

        //填写网页标题、位图
        msg.title = shareTitle;

        // With an image URL the send happens inside Glide's asynchronous callback, so the method
        // returns early to avoid a second send; a failed load still sends, just without thumbData.
        if(shareImg != null){
            Glide.with(m.mContext)
                    .load(shareImg)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            Bitmap thumb = BitmapUtils.drawableToBitmap(resource);
                            // Scales the loaded image to a 250 by 200 pixel thumbnail before it is
                            // turned into bytes.
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 250, 200, true);
                            msg.thumbData = BitmapUtil.Bitmap2Bytes(thumbBmp);
                            thumb.recycle();
                            sendWXReq(msg, SendMessageToWX.Req.WXSceneSession);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            sendWXReq(msg, SendMessageToWX.Req.WXSceneSession);
                        }
                    });
            return;
        }else{
            // Without an image URL the launcher icon is used at its decoded size, unlike the
            // timeline path, which scales it.
            Bitmap thumb = BitmapFactory.decodeResource(m.mContext.getResources(), R.mipmap.ic_launcher_1);
            msg.thumbData = BitmapUtil.Bitmap2Bytes(thumb);
            thumb.recycle();
        }

        // Reached only on the fallback branch; this send and both callbacks target WXSceneSession,
        // a chat with a friend.
        sendWXReq(msg, SendMessageToWX.Req.WXSceneSession);
    }

    /** 微信分享朋友圈 */
    private void share2WechatQ() {
        //初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        //填写网页的url
        webpage.webpageUrl = mShareUrl;

        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);

        //填写网页标题、位图
        msg.title = shareTitle;

        // Same flow as share2mini, but every send goes to WXSceneTimeline.
        if(shareImg != null){
            Glide.with(m.mContext)
                    .load(shareImg)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            Bitmap thumb = BitmapUtils.drawableToBitmap(resource);
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 250, 200, true);
                            msg.thumbData = BitmapUtil.Bitmap2Bytes(thumbBmp);
                            thumb.recycle();
                            sendWXReq(msg, SendMessageToWX.Req.WXSceneTimeline);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            sendWXReq(msg, SendMessageToWX.Req.WXSceneTimeline);
                        }
                    });
            return;
        }else{
            Bitmap thumb = BitmapFactory.decodeResource(m.mContext.getResources(), R.mipmap.ic_launcher_1);
            // The fallback icon is scaled to 500 by 400 pixels here, twice the size of the
            // downloaded-image thumbnail.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 500, 400, true);
            thumb.recycle();
            msg.thumbData = BitmapUtil.Bitmap2Bytes(thumbBmp);
        }

        sendWXReq(msg, SendMessageToWX.Req.WXSceneTimeline);
    }

    /** 发送分享请求到微信 */
    private void sendWXReq(WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the current millisecond time plus the application's disSystime
        // offset, as a decimal string; for example 1700 plus 300 gives "2000".
        req.transaction = String.valueOf(System.currentTimeMillis()+ MyApplication.getInstance().disSystime);
        req.message = msg;
        req.scene = scene;
        // A fresh API object is created for each send, using the app id held in BaseData.
        IWXAPI api = WXAPIFactory.createWXAPI(m.mContext, BaseData.WECHAT_OPEN_ID);
        api.sendReq(req);
    }

    /** 复制链接 */
    private void copyUrl() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is a fixed share link with the user's invitation code appended as the
        // invitationCode query value.
        ClipData mClipData = ClipData.newPlainText("Label", "https://www.app.example/share/login?invitationCode=" + BaseData.getUserInfo().getInvitationCode());
        cm.setPrimaryClip(mClipData);
        m.showToast("已复制到剪切板，快去分享吧！");
    }
}
