/*
 * Presents a bottom-anchored share sheet for one DynamicVo and sends its title, content, H5 link
 * and image to QQ, Qzone, Weibo, WeChat moments, WeChat chat (as a web page or a mini program) or
 * the clipboard. Callers must call setData before the user can tap, because every share branch
 * reads mDynamicVo. onClick builds the request for the tapped target. For Weibo and WeChat the
 * request is usually finished inside a Glide callback once the thumbnail loads. After sending,
 * most branches call share2F to report the share type to the server and shareSuc to post an
 * EventBus event, then dismiss the sheet.
 */
package com.czt.android.gkdlm.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseDialogFragment;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.DynamicVo;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.pickerimage.utils.BitmapUtil;
import com.czt.android.gkdlm.utils.BitmapUtils;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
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
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class ShareDialog extends BaseDialogFragment implements View.OnClickListener {

    private LinearLayout ll_share_wechat;
    private LinearLayout ll_share_wechat_q;
    private LinearLayout ll_share_qq;
    private LinearLayout ll_share_qq_z;
    private LinearLayout ll_share_wb;
    private LinearLayout ll_share_url;
    private TextView tv_back;
    private DynamicVo mDynamicVo;

    /**
     * QQ SDK handle, created in onCreateView and shared by the QQ and Qzone branches.
     */
    private Tencent mTencent;

    /**
     * Weibo API handle, registered with an AuthInfo in onCreateView and used only inside the Weibo
     * thumbnail callback.
     */
    private IWBAPI mWBAPI;
    /**
     * Path sent as the mini-program page; set only through the three-argument setData.
     */
    private String miniUrl;
    /**
     * When true, the WeChat chat button sends a mini-program object pointing at miniUrl instead of
     * a web page with the H5 URL.
     */
    private boolean isMini=false;

    @Override
    protected void onSetPosition() {
        super.onSetPosition();
        // Anchors the sheet to the bottom of the screen through the base class hook.
        setPosition(-1f, -2f, Gravity.BOTTOM);
    }

    @Override
    protected void onCreateView() {
        super.onCreateView();
        setupView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the view stays detached until the fragment attaches it.
        View view = inflater.inflate(R.layout.dialog_share, null);

        ll_share_wechat = view.findViewById(R.id.ll_share_wechat);
        ll_share_wechat_q = view.findViewById(R.id.ll_share_wechat_q);
        ll_share_qq = view.findViewById(R.id.ll_share_qq);
        ll_share_qq_z = view.findViewById(R.id.ll_share_qq_z);
        ll_share_wb = view.findViewById(R.id.ll_share_wb);
        ll_share_url = view.findViewById(R.id.ll_share_url);
        tv_back = view.findViewById(R.id.tv_back);


        ll_share_wechat.setOnClickListener(this);
        ll_share_wechat_q.setOnClickListener(this);
        ll_share_qq.setOnClickListener(this);
        ll_share_qq_z.setOnClickListener(this);
        ll_share_wb.setOnClickListener(this);
        ll_share_url.setOnClickListener(this);
        tv_back.setOnClickListener(this);

        // The SDK objects are rebuilt on every view creation from getActivity(), so this needs the
        // fragment to be attached to an activity.
        mTencent= Tencent.createInstance("YOUR_QQ_APP_ID",getActivity().getApplicationContext());

        AuthInfo authInfo = new AuthInfo(getActivity(), "YOUR_WEIBO_APP_KEY", "", "YOUR_WEIBO_APP_SECRET");
        mWBAPI = WBAPIFactory.createWBAPI(getActivity());
        // Registration happens here, before any shareMessage call in the Weibo branch can run.
        mWBAPI.registerApp(getActivity(), authInfo);


        return view;

    }

    /**
     * Replaces only the item; isMini and miniUrl keep whatever an earlier call set, which is false
     * and null by default.
     */
    public void setData(DynamicVo mDynamicVo){
        this.mDynamicVo=mDynamicVo;
    }

    public void setData(DynamicVo mDynamicVo,boolean isMini,String miniUrl){
        this.mDynamicVo=mDynamicVo;
        this.isMini=isMini;
        this.miniUrl=miniUrl;
    }

    private void setupView() {

    }

    @Override
    public void onClick(View v) {

        // Every branch except tv_back dereferences mDynamicVo and its share bean.
        switch (v.getId()){
            case R.id.tv_back:
                dismiss();
                break;
            case R.id.ll_share_qq:
                // The bundle carries req_type 1 plus title, summary, targetUrl and an optional
                // imageUrl for shareToQQ.
                Bundle map= new Bundle();
                map.putInt("req_type",1);
                map.putString("title",mDynamicVo.getDynamicShareBean().getTitle());
                map.putString("summary",mDynamicVo.getDynamicShareBean().getContent());
                map.putString("targetUrl",mDynamicVo.getDynamicShareBean().getH5Url());
                // The image key is added only when the item has at least one picture, but its
                // value is the share bean's image URL rather than an entry from that list.
                if(mDynamicVo.getImgList().size()>0){
                    map.putString("imageUrl",mDynamicVo.getDynamicShareBean().getImgUrl());
                }
                mTencent.shareToQQ(getActivity(), map, new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        baseData.showToast("分享成功");
                    }

                    @Override
                    public void onError(UiError uiError) {
                        baseData.showToast("分享失败");
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // Reporting and the EventBus post run as soon as shareToQQ returns, not in
                // onComplete, so they happen whether the user later finishes or cancels.
                share2F("QQ_FRIENDS");
                shareSuc();
                dismiss();
                break;
            case R.id.ll_share_qq_z:
                Bundle bundle= new Bundle();
                bundle.putInt("req_type",1);
                bundle.putString("title",mDynamicVo.getDynamicShareBean().getTitle());
                bundle.putString("summary",mDynamicVo.getDynamicShareBean().getContent());
                bundle.putString("targetUrl",mDynamicVo.getDynamicShareBean().getH5Url());
                // Qzone receives the whole picture list; the cast requires getImgList to return an
                // ArrayList at runtime.
                bundle.putStringArrayList("imageUrl", (ArrayList<String>) mDynamicVo.getImgList());
                mTencent.shareToQzone(getActivity(), bundle, new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        baseData.showToast("分享成功");
                    }

                    @Override
                    public void onError(UiError uiError) {
                        baseData.showToast("分享失败");
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                share2F("QQ_ZONE");
                shareSuc();
                dismiss();
                break;
            case R.id.ll_share_url:
                ClipboardManager clipboard = (ClipboardManager)
                        getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the H5 URL goes to the clipboard; the label is not the copied text.
                ClipData clip = ClipData.newPlainText("Label",mDynamicVo.getDynamicShareBean().getH5Url()); //创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                clipboard.setPrimaryClip(clip); //把数据集设置（复制）到剪贴板
                baseData.showToast("已复制到剪切板，快去分享吧！");
                // Copying the link is reported as share type OTHER.
                share2F("OTHER");
                shareSuc();
                dismiss();
                break;
            case R.id.ll_share_wb:
                final WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                //该方法设置分享具体数据，自己实例化对象，根据需要设置具体内容
                final WebpageObject webObject = new WebpageObject();
                // Each Weibo share gets a fresh random identify string.
                webObject.identify = UUID.randomUUID().toString();
                webObject.title = mDynamicVo.getDynamicShareBean().getTitle();
                webObject.description =mDynamicVo.getDynamicShareBean().getContent();
                //设置缩略图。
                if (mDynamicVo.getDynamicShareBean() != null) {
                    // Everything from here happens in onResourceReady, which Glide calls only
                    // after the image loads; if loading fails, no Weibo message is sent and
                    // nothing is reported.
                    Glide.with(baseData.mContext).load(mDynamicVo.getDynamicShareBean().getImgUrl()).into(new SimpleTarget<Drawable>() {

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The loaded drawable becomes a bitmap, is scaled to 40 by 40, and is
                            // then turned into bytes for thumbData.
                            Bitmap bm = BitmapUtils.drawableToBitmap(resource);
                            //压缩处理
                            Bitmap bitmap = Bitmap.createScaledBitmap(bm, 40, 40, true);
                            webObject.thumbData= BitmapUtil.Bitmap2Bytes(bitmap);
                            webObject.actionUrl = mDynamicVo.getDynamicShareBean().getH5Url();

                            weiboMessage.mediaObject = webObject;
                            mWBAPI.shareMessage(weiboMessage, true);
                            share2F("SINA_BLOG");
                            shareSuc();
                        }
                    });
                }
                // This branch leaves the sheet open; it is never dismissed after the Weibo share.
                break;
            case R.id.ll_share_wechat_q:
                // Web-page message for WeChat moments; title and description are set now, while
                // the thumbnail and the send happen in the Glide callback or directly in the else
                // branch.
                WXWebpageObject webpage = new WXWebpageObject();

                webpage.webpageUrl = mDynamicVo.getDynamicShareBean().getH5Url();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = mDynamicVo.getDynamicShareBean().getTitle();
                msg.description = mDynamicVo.getDynamicShareBean().getContent();
                //设置缩略图。
                if (mDynamicVo.getDynamicShareBean() != null) {
                    Glide.with(baseData.mContext).load(mDynamicVo.getDynamicShareBean().getImgUrl()).into(new SimpleTarget<Drawable>() {

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            Bitmap bm = BitmapUtils.drawableToBitmap(resource);
                            //压缩处理
                            Bitmap bitmap = Bitmap.createScaledBitmap(bm, 40, 40, true);

                            msg.thumbData = BitmapUtil.Bitmap2Bytes(bitmap);
                            SendMessageToWX.Req  req = new SendMessageToWX.Req();
                            // The transaction id is the current time in milliseconds plus
                            // MyApplication's disSystime, written as a decimal string; for
                            // example, 1000 plus 5 gives "1005".
                            req.transaction =  String.valueOf(System.currentTimeMillis()+(MyApplication.getInstance().disSystime));
                            req.message = msg;
                            // The timeline scene posts to moments, whereas the WeChat chat
                            // branches below set scene 0.
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            // A new IWXAPI is created for each send with BaseData.WECHAT_OPEN_ID.
                            IWXAPI api = WXAPIFactory.createWXAPI(baseData.mContext, BaseData.WECHAT_OPEN_ID);
                            api.sendReq(req);
                            share2F("WECHAT_MOMENTS");
                            shareSuc();
                            dismiss();
                        }

                    });
                }else {
                    // Fallback thumbnail taken from the launcher icon, sent at once with the same
                    // request fields as the callback path.
                    msg.thumbData = BitmapUtil.Bitmap2Bytes(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                    SendMessageToWX.Req  req = new SendMessageToWX.Req();
                    req.transaction =  String.valueOf(System.currentTimeMillis()+(MyApplication.getInstance().disSystime));
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    IWXAPI api = WXAPIFactory.createWXAPI(baseData.mContext, BaseData.WECHAT_OPEN_ID);
                    api.sendReq(req);
                    share2F("WECHAT_MOMENTS");
                    shareSuc();
                    dismiss();
                }
                break;
            case R.id.ll_share_wechat:
                // isMini chooses between a mini-program message whose path is miniUrl and a plain
                // web-page message carrying the H5 URL.
                if(isMini){
                    // The mini-program object gets a fixed webpageUrl, the release type, a
                    // userName and miniUrl as its path.
                    WXMiniProgramObject object = new WXMiniProgramObject();
                    object.webpageUrl = "http://www.qq.com";
                    object.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                    object.userName = "YOUR_MINI_PROGRAM_ID";
                    object.path = miniUrl;
                    final  WXMediaMessage msg2 = new WXMediaMessage(object);
                    msg2.title = mDynamicVo.getDynamicShareBean().getTitle();
                    msg2.description = mDynamicVo.getDynamicShareBean().getContent();
                    if (mDynamicVo.getDynamicShareBean() != null) {
                        Glide.with(baseData.mContext).load(mDynamicVo.getDynamicShareBean().getImgUrl()).into(new SimpleTarget<Drawable>() {

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // The mini-program thumbnail is scaled to 250 by 200, larger than
                                // the 40 by 40 used by the other targets.
                                Bitmap bm = BitmapUtils.drawableToBitmap(resource);
                                //压缩处理
                                Bitmap bitmap = Bitmap.createScaledBitmap(bm, 250, 200, true);

                                msg2.thumbData = BitmapUtil.Bitmap2Bytes(bitmap);
                                // The source bitmap is recycled only after both the scaled copy
                                // and its byte array exist, so bm must not be used after this
                                // line.
                                bm.recycle();
                                SendMessageToWX.Req  req = new SendMessageToWX.Req();
                                req.transaction =  String.valueOf(System.currentTimeMillis()+(MyApplication.getInstance().disSystime));
                                req.message = msg2;
                                req.scene = 0;
                                IWXAPI api = WXAPIFactory.createWXAPI(baseData.mContext, BaseData.WECHAT_OPEN_ID);
                                // In the mini-program path, neither share2F, shareSuc nor dismiss
                                // is called, so the sheet stays open and nothing is reported.
                                api.sendReq(req);
                            }

                        });
                    } else {
                        // Fallback thumbnail from the ic_hot_studio_error_im resource when there
                        // is no share bean.
                        msg2.thumbData = BitmapUtil.Bitmap2Bytes(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_hot_studio_error_im));
                        SendMessageToWX.Req  req = new SendMessageToWX.Req();
                        req.transaction =  String.valueOf(System.currentTimeMillis()+(MyApplication.getInstance().disSystime));
                        req.message = msg2;
                        req.scene = 0;
                        IWXAPI api = WXAPIFactory.createWXAPI(baseData.mContext, BaseData.WECHAT_OPEN_ID);
                        api.sendReq(req);
                    }
                }else {
                    // Mirrors the moments branch but uses scene 0 and reports the share as
                    // WECHAT_FRIENDS.
                    WXWebpageObject webpage2 = new WXWebpageObject();
                    webpage2.webpageUrl = mDynamicVo.getDynamicShareBean().getH5Url();
                    final  WXMediaMessage msg2 = new WXMediaMessage(webpage2);
                    msg2.title = mDynamicVo.getDynamicShareBean().getTitle();
                    msg2.description = mDynamicVo.getDynamicShareBean().getContent();
                    //设置缩略图。
                    if (mDynamicVo.getDynamicShareBean() != null) {
                        Glide.with(baseData.mContext).load(mDynamicVo.getDynamicShareBean().getImgUrl()).into(new SimpleTarget<Drawable>() {

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                Bitmap bm = BitmapUtils.drawableToBitmap(resource);
                                //压缩处理
                                Bitmap bitmap = Bitmap.createScaledBitmap(bm, 40, 40, true);

                                msg2.thumbData = BitmapUtil.Bitmap2Bytes(bitmap);
                                SendMessageToWX.Req  req = new SendMessageToWX.Req();
                                req.transaction =  String.valueOf(System.currentTimeMillis()+(MyApplication.getInstance().disSystime));
                                req.message = msg2;
                                req.scene = 0;
                                IWXAPI api = WXAPIFactory.createWXAPI(baseData.mContext, BaseData.WECHAT_OPEN_ID);
                                api.sendReq(req);
                                share2F("WECHAT_FRIENDS");
                                shareSuc();
                                dismiss();
                            }

                        });
                    }else {
                        msg2.thumbData = BitmapUtil.Bitmap2Bytes(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                        SendMessageToWX.Req  req = new SendMessageToWX.Req();
                        req.transaction =  String.valueOf(System.currentTimeMillis()+(MyApplication.getInstance().disSystime));
                        req.message = msg2;
                        req.scene = 0;
                        IWXAPI api = WXAPIFactory.createWXAPI(baseData.mContext, BaseData.WECHAT_OPEN_ID);
                        api.sendReq(req);
                        share2F("WECHAT_FRIENDS");
                        shareSuc();
                        dismiss();
                    }
                }
                break;
        }
    }

    /**
     * Posts a Constants.EVENT_DYNAMIC_SHARE event with null payloads on the default EventBus for
     * any subscriber; it is skipped when the item has no id.
     */
    private void shareSuc(){
        if(mDynamicVo.getId()!=null){
            EventBus.getDefault().post(new EventMessageBean<>(null, Constants.EVENT_DYNAMIC_SHARE, null));
        }
    }

    /**
     * Enqueues the Retrofit shareDynamic call asynchronously with the type string and the item id;
     * each callback override only delegates to CommonResultCallback, so the base class alone
     * handles the result. It is skipped when the id is null.
     */
    private void share2F(String type){
        if(mDynamicVo.getId()!=null){
            BaseData.getInstance().mGKService.shareDynamic(type, mDynamicVo.getId()).enqueue(new CommonResultCallback<Integer>() {
                @Override
                public void onSuccessResponse(Call<CommonResult<Integer>> call, CommonResult<Integer> commonResult, Integer baseBeans) {
                    super.onSuccessResponse(call, commonResult, baseBeans);
                }

                @Override
                public void onFailure(Call<CommonResult<Integer>> call, Throwable t) {
                    super.onFailure(call, t);
                }

                @Override
                public void onFailResponse(Response<CommonResult<Integer>> response, String message) {
                    super.onFailResponse(response, message);
                }

                @Override
                public void onTokenOvertime(Response<CommonResult<Integer>> response) {
                    super.onTokenOvertime(response);
                }

                @Override
                public void onResponse(Call<CommonResult<Integer>> call, Response<CommonResult<Integer>> response) {
                    super.onResponse(call, response);
                }
            });
        }
    }
}
