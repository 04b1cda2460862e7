package com.czt.android.gkdlm.activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.CreateKeepResponse;
import com.czt.android.gkdlm.bean.CreateOrderResponse;
import com.czt.android.gkdlm.bean.ProdDetail;
import com.czt.android.gkdlm.bean.ProdDetialResponse;
import com.czt.android.gkdlm.bean.RefImgInfo;
import com.czt.android.gkdlm.bean.SubOrder;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.listener.CounTtimerListener;
import com.czt.android.gkdlm.pickerimage.utils.BitmapUtil;
import com.czt.android.gkdlm.presenter.ProdDetailPresenter;
import com.czt.android.gkdlm.utils.BitmapUtils;
import com.czt.android.gkdlm.utils.CountTimer;
import com.czt.android.gkdlm.views.ProdDetailView;
import com.czt.android.gkdlm.widget.PasswordInputDialog;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Product detail screen. It shows the countdown, hands off to order or reservation pages after
 * payment, and shares the product to WeChat, QQ and Weibo.
 */
public class ProdDetailActivity extends BaseMvpActivity<ProdDetailView, ProdDetailPresenter> implements
        ProdDetailView, PasswordInputDialog.PasswordInputDelegate, CounTtimerListener {

    @BindView(R.id.tv_bottom_btn)
    TextView tv_bottom_btn;
    @BindView(R.id.tv_show_all_versionInfoVoList)
    TextView tv_show_all_versionInfoVoList;
    @BindView(R.id.tv_top_timer)
    TextView tv_top_timer;
    @BindView(R.id.tv_top_timer1)
    TextView tv_top_timer1;
    @BindView(R.id.tv_top_timer_tip)
    TextView tv_top_timer_tip;
    @BindView(R.id.layout_top_timer)
    LinearLayout layout_top_timer;


    private CountTimer countTimer;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private IWBAPI mWBAPI;
    private Tencent mTencent;
    private PopupWindow payWindow;
    private CreateOrderResponse createOrderResponse;
    private PasswordInputDialog mPWDDialog;
    private CreateKeepResponse createKeepResponse;
    private List<SubOrder> subOrders;
    private ProdDetail prodDetail;
    private ProdDetialResponse prodDetialResponse;
    /**
     * Used both to reload the detail and to build every share URL.
     */
    private int prodid = 40;
    private boolean isSeller = false;


    /**
     * An empty time shows "待定" only, and the tip and timer layout stay as they were.
     */
    public void startCountTimer(String luckyMatchTime) {
        //开始倒计时
        tv_top_timer.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(luckyMatchTime)) {
            tv_top_timer.setText("待定");
        } else {
            long endDate = 0;
            try {
                endDate = sdf.parse(luckyMatchTime).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tv_top_timer_tip.setVisibility(View.VISIBLE);
            layout_top_timer.setVisibility(View.VISIBLE);

            if (countTimer == null) {
                // Remaining time is the end time minus the device clock shifted by disSystime. For
                // example, an end of 10:00:00 and a shifted now of 09:59:00 give 60000 ms. If
                // parsing failed, endDate stays 0 and the duration is negative. The timer is built
                // only once, so later calls restart it with this first duration until onFinish
                // clears it.
                countTimer = new CountTimer(endDate - (System.currentTimeMillis() + MyApplication.getInstance().disSystime), 1000);
                countTimer.setListener(this);
            }
            countTimer.start();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //倒计时
        if (millisUntilFinished >= (1000 * 60 * 60 * 24)) {
            long allHour_h = millisUntilFinished / 1000 / 60 / 60;
            tv_top_timer.setText((allHour_h / 24) + " 天 " + allHour_h % 24 + " 小时");
        } else if (millisUntilFinished < (1000 * 60 * 60 * 24) && millisUntilFinished >= (1000 * 60 * 60)) {
            long allMin = millisUntilFinished / 1000 / 60;
            tv_top_timer.setText((allMin / 60) + " 小时 " + allMin % 60 + " 分");
        } else {
            long allSecond = millisUntilFinished / 1000;
            tv_top_timer.setText((allSecond / 60) + " 分 " + allSecond % 60 + " 秒");
        }
        // The second timer label copies the tip plus the text just set above, so it must run after
        // the branch.
        tv_top_timer1.setText(tv_top_timer_tip.getText().toString() + tv_top_timer.getText());
    }

    @Override
    public void onFinish() {
        tv_top_timer.setText("0 分 0 秒");
        tv_top_timer1.setText(tv_top_timer_tip.getText().toString() + tv_top_timer.getText());
        // The product is reloaded one second after the end. The timer is then cancelled and nulled
        // so the next startCountTimer builds a new one from the fresh end time instead of reusing
        // the old duration.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getProdDetail(prodid);
                if (countTimer != null) {
                    countTimer.cancel();
                    countTimer = null;
                }
            }
        }, 1000);

    }


    /**
     * Seller views do nothing. Otherwise it needs createKeepResponse for a pending reservation, or
     * createOrderResponse for any other state, already set before it is called.
     */
    private void orderCancel() {
        if (isSeller) {
            return;
        }

        if (payWindow != null) {
            payWindow.dismiss();
        }
        if (mPWDDialog != null) {
            mPWDDialog.dismiss();
        }

        if ("PENDING_RESERVATION".equals(prodDetail.getState())) {
            //预定页面
            Intent intent = new Intent(m.mContext, ReserveDetailActivity.class);
            intent.putExtra("id", createKeepResponse.getId());
            startActivity(intent);
        } else {
            //其他
            Intent intent = new Intent(m.mContext, OrderDetailActivity.class);
            intent.putExtra("id", createOrderResponse.getSubOrder().getOrderId());
            startActivity(intent);
        }
    }

    /**
     * Seller views do nothing. A reservation opens the result with the keep id and isOrder false.
     * A supplement with several sub orders hides the detail and keeps id as "". A supplement with
     * exactly one sub order uses that order id. Any other state uses the created order's id. The
     * last two set isOrder true.
     */
    private void payFinish() {
        if (isSeller) {
            return;
        }

        if (payWindow != null) {
            payWindow.dismiss();
        }
        if (mPWDDialog != null) {
            mPWDDialog.dismiss();
        }

        m.showToast("付款成功");
        boolean isOrder = false;
        String id = "";
        boolean isShow = true;
        if ("PENDING_RESERVATION".equals(prodDetail.getState())) {
            id = createKeepResponse.getId();
        } else {
            // Both supplement branches disable the bottom button and the version list link and
            // grey the button.
            if ("SUPPLEMENT".equals(prodDetail.getState()) && subOrders.size() > 1) {
                isShow = false;
                tv_bottom_btn.setEnabled(false);
                tv_show_all_versionInfoVoList.setEnabled(false);
                tv_bottom_btn.setBackgroundColor(Color.parseColor("#CCCCCC"));
            } else {
                if ("SUPPLEMENT".equals(prodDetail.getState()) && subOrders.size() == 1) {
                    id = subOrders.get(0).getOrderId();
                    tv_bottom_btn.setEnabled(false);
                    tv_show_all_versionInfoVoList.setEnabled(false);
                    tv_bottom_btn.setBackgroundColor(Color.parseColor("#CCCCCC"));
                } else {
                    id = createOrderResponse.getSubOrder().getOrderId();
                }
                isOrder = true;
            }
        }
        Intent intent = new Intent(m.mContext, PayFinishActivity.class);
        intent.putExtra("isShow", isShow);
        // An empty id is still sent. Only a null order id is left out of the intent.
        if (id != null) {
            intent.putExtra("id", id);
        }
        intent.putExtra("isOrder", isOrder);
        startActivity(intent);
    }

    public void shareToMiniWX() {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID";     // 小程序原始id
        // The guid is appended directly to MINI_PROGRAM_PATH, and the shop id follows as a
        // separate query parameter.
        miniProgramObj.path = BaseData.MINI_PROGRAM_PATH + prodDetail.getGuid() + "&shopId=" + prodDetail.getShop().getId();            //小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = prodDetail.getTitle();                    // 小程序消息title

        // The cover comes from the first attachment, scaled to 250x200. With no attachments the
        // bundled product image is scaled to 400x320.
        if (prodDetail.getAttachments() != null && prodDetail.getAttachments().size() > 0) {
            Glide.with(m.mContext).load(prodDetail.getAttachments().get(0).getUrl()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 250, 200, true);
                    msg.thumbData = BitmapUtil.Bitmap2Bytes(thumbBmp);
                    bitmap.recycle();
                }
            });
        } else {
            Bitmap bmp = BitmapFactory.decodeResource(m.mContext.getResources(), R.mipmap.ic_product);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 400, 320, true);
            bmp.recycle();
            msg.thumbData = BitmapUtil.Bitmap2Bytes(thumbBmp);                      // 小程序消息封面图片
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is the shifted current time in milliseconds as a string.
        req.transaction = System.currentTimeMillis() + MyApplication.getInstance().disSystime + "";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        IWXAPI api = WXAPIFactory.createWXAPI(m.mContext, BaseData.WECHAT_OPEN_ID);
        api.sendReq(req);
    }

    private void share2QQhaoyou() {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", prodDetail.getTitle());
        params.putString("targetUrl", "https://www.app.example/share/goodShare?id=" + prodid);
        // A friend share sends only the first attachment as its image.
        if (prodDetail.getAttachments().size() > 0) {
            params.putString("imageUrl", prodDetail.getAttachments().get(0).getUrl());
        }
        mTencent.shareToQQ(ProdDetailActivity.this, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                m.showToast("分享成功");
            }

            @Override
            public void onError(UiError uiError) {
                m.showToast("分享失败");
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void share2QQkongjian() {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", prodDetail.getTitle());
        params.putString("targetUrl", "https://www.app.example/share/goodShare?id=" + prodid);

        // A Qzone share sends every attachment URL as a list.
        if (prodDetail.getAttachments().size() > 0) {
            ArrayList<String> arrayList = new ArrayList<>();
            for (RefImgInfo info : prodDetail.getAttachments()) {
                arrayList.add(info.getUrl());
            }
            params.putStringArrayList("imageUrl", arrayList);
        }
        mTencent.shareToQzone(ProdDetailActivity.this, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                m.showToast("分享成功");
            }

            @Override
            public void onError(UiError uiError) {
                m.showToast("分享失败");
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void share2weibo() {
        WeiboMultiMessage message = new WeiboMultiMessage();

        WebpageObject webObject = new WebpageObject();
        webObject.identify = UUID.randomUUID().toString();
        webObject.title = prodDetail.getTitle();

        // Sharing happens only inside the image callback, so nothing is sent when there are no
        // attachments. The thumbnail is scaled to 40x40.
        if (prodDetail.getAttachments() != null && prodDetail.getAttachments().size() > 0) {
            Glide.with(m.mContext).load(prodDetail.getAttachments().get(0).getUrl()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                    bitmap = Bitmap.createScaledBitmap(bitmap, 40, 40, true);
                    webObject.thumbData = BitmapUtil.Bitmap2Bytes(bitmap);
                    webObject.actionUrl = "https://www.app.example/share/goodShare?id=" + prodid;
                    message.mediaObject = webObject;
                    mWBAPI.shareMessage(message, true);
                }
            });
        }
    }

    private void share2pengyouquan() {
        WXWebpageObject webpage = new WXWebpageObject();
        String url = "https://www.app.example/share/goodShare?id=" + prodid;
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // The title comes from prodDetialResponse, while the image still comes from prodDetail.
        String title = prodDetialResponse.getProdVo().getTitle();
        msg.title = title;

        if (prodDetail.getAttachments() != null && prodDetail.getAttachments().size() > 0) {
            Glide.with(m.mContext).load(prodDetail.getAttachments().get(0).getUrl()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 250, 200, true);
                    msg.thumbData = BitmapUtil.Bitmap2Bytes(thumbBmp);
                    bitmap.recycle();
                }
            });
        } else {
            // With no attachments the bundled card background is used unscaled.
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_share_card_h5_bg);
            msg.thumbData = BitmapUtil.Bitmap2Bytes(thumb);
        }


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = System.currentTimeMillis() + MyApplication.getInstance().disSystime + "";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        IWXAPI api = WXAPIFactory.createWXAPI(m.mContext, BaseData.WECHAT_OPEN_ID);
        api.sendReq(req);
    }

    /**
     * Shares the given bitmap as an image to the WeChat timeline, with a 90x90 thumbnail.
     */
    public void shareWeChatQ(Bitmap bitmap) {
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 90, 90, true);
        msg.thumbData = BitmapUtil.Bitmap2Bytes(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        IWXAPI api = WXAPIFactory.createWXAPI(m.mContext, BaseData.WECHAT_OPEN_ID, false);
        api.sendReq(req);
    }

    /**
     * A type of "img" gives "img" followed by the current milliseconds. A null type gives the
     * milliseconds alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Opens the full-screen preview on plain URLs. A null or empty list returns without opening
     * anything. Bounds are empty rects, and position is passed on without a range check.
     */
    public void startThumbUrl(int position, List<String> array) {
        if (array == null || array.size() == 0) {
            return;
        }

        final ArrayList<ThumbViewInfo> list = new ArrayList<>();
        list.clear();
        for (int i = 0; i < array.size(); i++) {
            Rect bounds = new Rect();
            ThumbViewInfo info = new ThumbViewInfo(array.get(i));
            info.setBounds(bounds);
            list.add(info);
        }

        GPreviewBuilder.from(ProdDetailActivity.this)
                .setData(list)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }

    /**
     * Same as startThumbUrl, but it takes each URL from a RefImgInfo.
     */
    public void startThumb(int position, List<RefImgInfo> array) {
        if (array == null || array.size() == 0) {
            return;
        }

        final ArrayList<ThumbViewInfo> list = new ArrayList<>();
        list.clear();
        for (int i = 0; i < array.size(); i++) {
            Rect bounds = new Rect();
            ThumbViewInfo info = new ThumbViewInfo(array.get(i).getUrl());
            info.setBounds(bounds);
            list.add(info);
        }

        GPreviewBuilder.from(ProdDetailActivity.this)
                .setData(list)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }

    private void initData() {
    }

}
