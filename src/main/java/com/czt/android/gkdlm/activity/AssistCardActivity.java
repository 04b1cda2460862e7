/*
 * Shows one assist-card record. It reads an id from the launching Intent, asks the presenter for
 * the assist details and a rule text, and renders them into a title, a product image, a helper
 * grid and two action buttons. The grid shows either a one-row slice held in mSinglineData, padded
 * with empty entries up to the required count, or the full user-log list from mAssistVo, and each
 * tap on the more button swaps between the two. Invitations go out through the WeChat SDK as a
 * mini-program card, with a thumbnail taken from the product image or from a bundled drawable.
 * mAssistVo is set only by showAssistData, and the click handlers and share methods read it.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.AssistCardListAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.AssistVo;
import com.czt.android.gkdlm.bean.CouponAssistLog;
import com.czt.android.gkdlm.bean.SystemParam;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.pickerimage.utils.BitmapUtil;
import com.czt.android.gkdlm.presenter.AssistCardPresenter;
import com.czt.android.gkdlm.utils.BitmapUtils;
import com.czt.android.gkdlm.views.AssistCardMvpView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class AssistCardActivity extends BaseMvpActivity<AssistCardMvpView, AssistCardPresenter> implements AssistCardMvpView {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_need)
    TextView tvNeed;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_to_order)
    TextView tvToOrder;
    @BindView(R.id.tv_yqhy)
    TextView tvYqhy;
    @BindView(R.id.tv_guize)
    TextView tvGuize;

    /**
     * True while the grid shows every user log rather than the one-row slice; each tap on ivMore
     * flips it.
     */
    private boolean isShowAll = false;


    private AssistCardListAdapter assistCardListAdapter;

    /**
     * One-row view of the helpers: at most seven real logs, plus blank CouponAssistLog entries as
     * placeholders. It is created in initView so it exists before the first data callback appends
     * to it.
     */
    private List<CouponAssistLog> mSinglineData;


    /**
     * Latest details from the presenter; null until showAssistData runs with a non-null value.
     */
    private AssistVo mAssistVo;

    /**
     * Assist id from the Intent, reused in the share link and in the mini-program path.
     */
    private Integer mAssistId;

    @Override
    public AssistCardPresenter initPresenter() {
        return new AssistCardPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must finish before initView
        // touches recyclerView.
        setContentView(R.layout.activity_assist_card);
        ButterKnife.bind(this);
        initView();
        initData();
        initLisenter();
    }

    private void initLisenter() {

    }

    private void initView() {
        hideToolBar();
        mSinglineData = new ArrayList<>();
        // Seven columns match the seven-entry cap of the single-line list, so that list fills
        // exactly one row.
        GridLayoutManager manager = new GridLayoutManager(baseData.mContext, 7);
        // Starts empty; rows arrive later through setNewData.
        assistCardListAdapter = new AssistCardListAdapter(null);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(assistCardListAdapter);
    }

    private void initData() {
        // A missing extra yields 0, which is still sent to the presenter.
        mAssistId = getIntent().getIntExtra("assist_card_id", 0);
        // Matched by the hideLoading call at the start of showAssistData.
        showLoading();
        mPresenter.getAssistInfo(mAssistId);
        mPresenter.getParamValueByName();
    }

    @OnClick({R.id.iv_back, R.id.iv_more, R.id.tv_yqhy, R.id.tv_to_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                // Toggle: when everything is shown, go back to the padded one-row slice; otherwise
                // show the full log list, so nine logs expand from one row of seven to two rows.
                if (isShowAll) {
                    assistCardListAdapter.setNewData(mSinglineData);
                    isShowAll = false;
                } else {
                    assistCardListAdapter.setNewData(mAssistVo.getUserLogs());
                    isShowAll = true;
                }
                break;
            case R.id.tv_yqhy:
                // The invite tap is acted on only while the assist is still INITIATED; for any
                // other status it does nothing.
                if (mAssistVo.getStatus().equals("INITIATED")) {
                    share2mini();
                }
                break;
            case R.id.tv_to_order:
                // Opens the order only for an INITIATED assist, passing its order id under the key
                // "id".
                if (mAssistVo.getStatus().equals("INITIATED")) {
                    Intent intent = new Intent(baseData.mContext, OrderDetailActivity.class);
                    intent.putExtra("id", mAssistVo.getOrderId());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showAssistData(AssistVo assistVo) {
        hideLoading();
        // A null result closes the screen instead of rendering.
        if (assistVo == null) {
            finish();
            return;
        }
        mAssistVo = assistVo;
        // INITIATED puts the remaining-helpers count into the title. Every other status, COMPLETED
        // included, gets the same finished title plus the alternative backgrounds and #ABABAB text
        // on both buttons.
        if (assistVo.getStatus().equals("INITIATED")) {
            tvTitle.setText("我在星趣购买了一款宝贝，还差" + assistVo.getMore() + "人助力就可以包邮啦！");

        } else if (assistVo.getStatus().equals("COMPLETED")) {
            tvTitle.setText("太棒啦! 助力成功！");
            tvToOrder.setBackgroundResource(R.drawable.shape_ass_card_ckdd_fail_bg);
            tvYqhy.setBackgroundResource(R.drawable.shape_ass_card_yqhyzl_fail_bg);
            tvToOrder.setTextColor(Color.parseColor("#ABABAB"));
            tvYqhy.setTextColor(Color.parseColor("#ABABAB"));
        } else {
            tvTitle.setText("太棒啦! 助力成功！");
            tvToOrder.setBackgroundResource(R.drawable.shape_ass_card_ckdd_fail_bg);
            tvYqhy.setBackgroundResource(R.drawable.shape_ass_card_yqhyzl_fail_bg);
            tvToOrder.setTextColor(Color.parseColor("#ABABAB"));
            tvYqhy.setTextColor(Color.parseColor("#ABABAB"));
        }
        {
            //赋值
            Glide.with(baseData.mContext).load(assistVo.getProdImage()).into(ivPic);
            // The product image and the required-helper count are filled in for every status.
            tvNeed.setText(assistVo.getNeed() + "位好友助力即可获得包邮券一张！");
            //填装数据
            if (mAssistVo.getUserLogs().size() >= 7) {
                //查看更多是否需要显示
                if (mAssistVo.getUserLogs().size() == 7) {
                    // Exactly seven logs already fill the one row, so there is nothing to expand;
                    // with eight or more logs ivMore keeps the visibility the layout gave it.
                    ivMore.setVisibility(View.GONE);
                }
                // Only the first seven logs go into the slice; with 12 logs, entries 0 to 6 are
                // copied.
                for (int i = 0; i < 7; i++) {
                    mSinglineData.add(assistVo.getUserLogs().get(i));
                }
            } else {
                //查看更多是否需要显示
                ivMore.setVisibility(View.GONE);
                // With fewer than seven logs, all of them are used and the rest of the row is
                // padded with empty entries.
                mSinglineData.addAll(assistVo.getUserLogs());
                //补足空位

                if (assistVo.getNeed() > 7) {
                    // When more than seven helpers are needed, pad to a full row: 3 logs get 4
                    // blanks, making 7 cells.
                    for (int i = 0; i < 7 - assistVo.getUserLogs().size(); i++) {
                        mSinglineData.add(new CouponAssistLog());
                    }
                } else {
                    // Otherwise pad only up to the need: need 5 with 3 logs adds 2 blanks. If the
                    // logs exceed the need, the bound is negative and nothing is added.
                    for (int i = 0; i < assistVo.getNeed() - assistVo.getUserLogs().size(); i++) {
                        mSinglineData.add(new CouponAssistLog());
                    }
                }
            }
            assistCardListAdapter.setNewData(mSinglineData);
        }
    }

    @Override
    public void showCoustomerId(SystemParam systemParam) {
        // Puts the parameter's value into the rules text view.
        tvGuize.setText(systemParam.getValue());
    }

    /**
     * Builds a web-page share whose link ends with mAssistId and sends it to a chat session; the
     * request is sent only after a thumbnail has been attached.
     */
    private void share2Wechat() {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = "https://app.example/share/assistance/" + mAssistId;
        //创建message对象
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = "我在星趣买了一款宝贝，";
        msg.description = "还差" + mAssistVo.getMore() + "人助力就可以包邮啦！";

        // With a product image, the send happens inside Glide's callback once the image has
        // loaded; without one, the launcher icon is used and the send happens at once.
        if (mAssistVo.getProdImage() != null) {
            Glide.with(baseData.mContext).load(mAssistVo.getProdImage()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    Bitmap tempBitmap = BitmapUtils.drawableToBitmap(resource);
                    // Scaled to 40x40 before being turned into bytes for msg.thumbData.
                    Bitmap bmp = Bitmap.createScaledBitmap(tempBitmap, 40, 40, true);
                    msg.thumbData = BitmapUtil.Bitmap2Bytes(bmp);

                    //创建请求
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The transaction id is the current time plus the application's disSystime
                    // offset, written as a decimal string.
                    String random = "" + (System.currentTimeMillis() + MyApplication.getInstance().disSystime);
                    req.transaction = random;
                    req.message = msg;
                    // WXSceneSession sends the message into a chat session.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(baseData.mContext, BaseData.WECHAT_OPEN_ID);
                    //调用发送请求接口
                    wxapi.sendReq(req);
                }
            });
        } else {
            //创建缩略图
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            msg.thumbData = BitmapUtil.Bitmap2Bytes(bmp);

            //创建请求
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            String random = "" + (System.currentTimeMillis() + MyApplication.getInstance().disSystime);
            req.transaction = random;
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            IWXAPI wxapi = WXAPIFactory.createWXAPI(baseData.mContext, BaseData.WECHAT_OPEN_ID);
            //调用发送请求接口
            wxapi.sendReq(req);
        }

    }

    /**
     * Builds the mini-program invitation used by the invite button. The page path carries
     * mAssistId and share=true, and both the title and the description include getMore().
     */
    private void share2mini() {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "gh_placeholder";     // 小程序原始id
        miniProgramObj.path = "/packageA/pages/assistCoupon/assistCoupon?couponId=" + mAssistId + "&share=true";            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "我在星趣买了一款宝贝，还差" + mAssistVo.getMore() + "人助力就可以包邮啦！";                    // 小程序消息title
        msg.description = "还差" + mAssistVo.getMore() + "人助力就可以包邮啦！";               // 小程序消息desc

        //创建请求
        if (mAssistVo.getProdImage() != null) {
            // Same asynchronous pattern as the web-page share: the request is built and sent only
            // when Glide delivers the product image.
            Glide.with(baseData.mContext).load(mAssistVo.getProdImage()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    Bitmap tempBitmap = BitmapUtils.drawableToBitmap(resource);
                    // The loaded image is scaled to 250x200 for the card thumbnail.
                    Bitmap bmp = Bitmap.createScaledBitmap(tempBitmap, 250, 200, true);
                    msg.thumbData = BitmapUtil.Bitmap2Bytes(bmp);

                    //创建请求
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    String random = "" + (System.currentTimeMillis() + MyApplication.getInstance().disSystime);
                    req.transaction = random;
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(baseData.mContext, BaseData.WECHAT_OPEN_ID);
                    //调用发送请求接口
                    wxapi.sendReq(req);
                }
            });
        } else {
            //创建缩略图
            Bitmap bmp = BitmapFactory.decodeResource(baseData.mContext.getResources(), R.mipmap.ic_share_2_mini_register);
            // Fallback thumbnail: the bundled drawable scaled to 500x400. The unscaled source is
            // recycled right after, because only thumbBmp is used from here on.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 500, 400, true);
            bmp.recycle();
            msg.thumbData = BitmapUtil.Bitmap2Bytes(thumbBmp);

            //创建请求
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            String random = "" + (System.currentTimeMillis() + MyApplication.getInstance().disSystime);
            req.transaction = random;
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            IWXAPI wxapi = WXAPIFactory.createWXAPI(baseData.mContext, BaseData.WECHAT_OPEN_ID);
            //调用发送请求接口
            wxapi.sendReq(req);
        }
    }
}
