/*
 * Shows a product card built from intent extras (title, price, image URL, direct flag) and, for a
 * logged-in user, shares it as a mini-program message through the WeChat SDK. The card layout
 * rlCreatPic serves as the preview, and it is also snapshotted to make the message thumbnail. With
 * an image URL the snapshot waits for that image to load through Glide. Without one, the thumbnail
 * comes from the bundled product image. Both paths scale the image to 500x400, stamp a transaction
 * id and send the request to the chat scene.
 */
package com.czt.android.gkdlm.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.pickerimage.utils.BitmapUtil;
import com.czt.android.gkdlm.presenter.SharePresenter;
import com.czt.android.gkdlm.views.ShareMvpView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;

public class ShareActivity extends BaseMvpActivity<ShareMvpView, SharePresenter> implements ShareMvpView {

  @BindView(R.id.ll_creat_pic)
  LinearLayout llCreatPic;
  @BindView(R.id.btn_share)
  Button btnShare;
  @BindView(R.id.tv_prodname)
  TextView tvProdname;
  @BindView(R.id.tv_price)
  TextView tvPrice;
  @BindView(R.id.iv_pic)
  ImageView ivPic;
  @BindView(R.id.rl_creat_pic)
  RelativeLayout rlCreatPic;
  @BindView(R.id.iv_isDirect)
  ImageView ivIsDirect;


  private DecimalFormat decimalFormat;
  private String mTitle;
  private double mPrice;
  private String mUrl;
  private String mPath;
  private int mGuid;
  private boolean misDirect;

  @Override
  public SharePresenter initPresenter() {
    return new SharePresenter();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_share);
    ButterKnife.bind(this);
    initView();
    initListener();
    initData();
  }


  private void initView() {
    // "0.00" always prints two decimals and keeps a leading zero. 12.3 gives "12.30", 0.5 gives
    // "0.50", and a missing price (default 0) gives "0.00".
    decimalFormat = new DecimalFormat("0.00");
  }

  private void initData() {
    mPath = getIntent().getStringExtra("path");
    mUrl = getIntent().getStringExtra("url");
    mTitle = getIntent().getStringExtra("title");
    // A missing price becomes 0, and a missing guid becomes 0.
    mPrice = getIntent().getDoubleExtra("price", 0);
    mGuid = getIntent().getIntExtra("guid", 0);
    misDirect = getIntent().getBooleanExtra("isDirect", false);

    tvProdname.setText(mTitle);
    tvPrice.setText("¥" + decimalFormat.format(mPrice));
    // A null URL falls back to the bundled product image, both on screen and in the shared
    // thumbnail.
    if (mUrl != null) {
      Glide.with(m.mContext).load(mUrl).into(ivPic);
    } else {
      Glide.with(m.mContext).load(R.mipmap.ic_product).into(ivPic);
    }
    if (misDirect) {
      ivIsDirect.setVisibility(View.VISIBLE);
    } else {
      ivIsDirect.setVisibility(View.GONE);
    }
  }

  private void initListener() {
  }


  @Override
  protected CharSequence getCustomeTitle() {
    return "分享";
  }

  @OnClick(R.id.btn_share)
  public void onViewClicked() {
    // Passing true to checkLogin lets it handle a user who is not logged in; sharing happens only
    // when it returns true.
    if (m.checkLogin(true)) {
      shareToMiniWX();
    }
  }

  public void shareToMiniWX() {
    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
    miniProgramObj.webpageUrl = "http://www.qq.com";// 兼容低版本的网页链接
    miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
    miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";// 小程序原始id
    miniProgramObj.path = mPath;// 小程序页面路径
    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
    msg.title = mTitle;// 小程序消息title

    if (mUrl != null) {
      // The loaded drawable itself is not used. The callback only marks the moment the URL's image
      // has loaded, and the snapshot of rlCreatPic is taken then.
      Glide.with(m.mContext).load(mUrl).into(new SimpleTarget<Drawable>() {
        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
          // 将RelativeLayout 转为Bitmap 图片
          Bitmap bitmap1 = getCacheBitmapFromView(rlCreatPic);
          // The scale ignores the aspect ratio: a 1080x720 snapshot becomes exactly 500x400, with
          // filtering on.
          Bitmap thumb = Bitmap.createScaledBitmap(bitmap1, 500, 400, true);
          // The full-size snapshot is recycled once the scaled copy exists; only the 500x400 thumb
          // goes into the message.
          bitmap1.recycle();

          msg.thumbData = BitmapUtil.Bitmap2Bytes(thumb);
          SendMessageToWX.Req req = new SendMessageToWX.Req();
          // The id is the current time in milliseconds plus the app-wide disSystime value, as a
          // decimal string.
          req.transaction = "" + (System.currentTimeMillis() + MyApplication.getInstance().disSystime);
          req.message = msg;
          req.scene = SendMessageToWX.Req.WXSceneSession;
          IWXAPI api = WXAPIFactory.createWXAPI(m.mContext, BaseData.WECHAT_OPEN_ID);
          api.sendReq(req);
        }
      });

    } else {
      // This path has no snapshot: the bundled image is decoded straight from resources and scaled
      // the same way.
      Bitmap bitmap = BitmapFactory.decodeResource(m.mContext.getResources(), R.mipmap.ic_product);
      Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 500, 400, true);
      bitmap.recycle();

      msg.thumbData = BitmapUtil.Bitmap2Bytes(thumb);
      SendMessageToWX.Req req = new SendMessageToWX.Req();
      req.transaction = "" + (System.currentTimeMillis() + MyApplication.getInstance().disSystime);
      req.message = msg;
      req.scene = SendMessageToWX.Req.WXSceneSession;
      IWXAPI api = WXAPIFactory.createWXAPI(m.mContext, BaseData.WECHAT_OPEN_ID);
      api.sendReq(req);
    }


  }


  /**
   * 得到对应View的cache bitmap对象
   */
  private Bitmap getCacheBitmapFromView(View view) {
    // The cache is built with high quality, and a new bitmap is made from it before caching is
    // switched off again.
    view.setDrawingCacheEnabled(true);
    view.buildDrawingCache(true);
    final Bitmap drawingCache = view.getDrawingCache();
    Bitmap bitmap;
    if (drawingCache != null) {
      bitmap = Bitmap.createBitmap(drawingCache);
      view.setDrawingCacheEnabled(false);
    } else {
      // If the view produced no cache, null is returned and caching is left enabled.
      bitmap = null;
    }
    return bitmap;
  }

}
