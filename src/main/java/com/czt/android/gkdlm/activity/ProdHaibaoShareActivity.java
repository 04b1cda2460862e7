/*
 * Builds a product poster from the serialized product detail in the intent and lets the user share
 * it to WeChat or save it to the gallery. The poster is a view, not an image file. Each share or
 * save press renders the llHaibao hierarchy, with the title and the first attachment image loaded
 * by Glide, into a fresh bitmap. That bitmap goes either to the WeChat open SDK as an image
 * message or to MediaStore.
 */
package com.czt.android.gkdlm.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.ProdDetail;
import com.czt.android.gkdlm.bean.ProdDetialResponse;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.pickerimage.utils.BitmapUtil;
import com.czt.android.gkdlm.presenter.ProdHaibaoSharePresenter;
import com.czt.android.gkdlm.views.ProdHaibaoShareMvpView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 商品海报：由 "prodDetialResponse" 生成海报，可发给微信好友、朋友圈或保存到相册
 */
public class ProdHaibaoShareActivity extends BaseMvpActivity<ProdHaibaoShareMvpView, ProdHaibaoSharePresenter> implements ProdHaibaoShareMvpView {

    @BindView(R.id.ll_haibao)
    LinearLayout llHaibao;
    @BindView(R.id.iv_prod)
    ImageView ivProd;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public ProdHaibaoSharePresenter initPresenter() {
        return new ProdHaibaoSharePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prod_haibao_share);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // With no extra or no product the method returns early, and the poster keeps the layout's
        // default title and image; share and save still capture that default view.
        ProdDetialResponse response = (ProdDetialResponse) getIntent().getSerializableExtra("prodDetialResponse");
        if (response == null || response.getProdVo() == null) {
            return;
        }
        ProdDetail prodDetail = response.getProdVo();
        tvTitle.setText(prodDetail.getTitle());
        // Only the first attachment is shown; with none, ivProd keeps its layout drawable.
        if (prodDetail.getAttachments() != null && prodDetail.getAttachments().size() > 0) {
            Glide.with(baseData.mContext).load(prodDetail.getAttachments().get(0).getUrl()).apply(MyApplication.getInstance().options).into(ivProd);
        }
    }

    /**
     * ButterKnife routes the four bound views here. Every share or save press re-renders the
     * poster, so the result shows whatever Glide has loaded by then.
     */
    @OnClick({R.id.ll_share_wechat, R.id.ll_share_pyq, R.id.ll_save, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_share_wechat:
                shareImage(getHaibaoBitmap(), SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.ll_share_pyq:
                shareImage(getHaibaoBitmap(), SendMessageToWX.Req.WXSceneTimeline);
                break;
            case R.id.ll_save:
                // insertImage returns the new content URI as a string, or null when the insert
                // fails, and that picks the toast.
                String uri = MediaStore.Images.Media.insertImage(getContentResolver(), getHaibaoBitmap(), tvTitle.getText().toString(), "");
                baseData.showToast(uri == null ? "保存失败" : "图片已保存到相册");
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * 把海报区域画成图片
     */
    private Bitmap getHaibaoBitmap() {
        // Width and height are clamped to at least 1 because Bitmap.createBitmap rejects zero
        // sizes, which a view reports before layout; a 0x0 view gives a blank 1x1 image instead of
        // an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(llHaibao.getWidth(), 1), Math.max(llHaibao.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // Drawing the view onto a canvas backed by the bitmap copies what the view shows, at its
        // pixel size.
        llHaibao.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void shareImage(Bitmap bitmap, int scene) {
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = new WXImageObject(bitmap);
        // WeChat shows thumbData as the preview, so a separate 90x90 scaled copy is turned into
        // bytes, while the full bitmap goes into the WXImageObject.
        msg.thumbData = BitmapUtil.Bitmap2Bytes(Bitmap.createScaledBitmap(bitmap, 90, 90, true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string tags this request: the current time in milliseconds shifted by
        // the application's disSystime offset.
        req.transaction = String.valueOf(System.currentTimeMillis() + MyApplication.getInstance().disSystime);
        req.message = msg;
        req.scene = scene;
        // A new IWXAPI is made for each share with the app id from BaseData; scene picks a chat
        // (WXSceneSession) or Moments (WXSceneTimeline).
        IWXAPI api = WXAPIFactory.createWXAPI(baseData.mContext, BaseData.WECHAT_OPEN_ID);
        api.sendReq(req);
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "分享海报";
    }
}
