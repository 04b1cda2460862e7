/*
 * Shows one transfer order's details and lets the user copy shown values or open its pictures in a
 * full-screen viewer. The host hands the order over with setData, which only stores it; initView
 * reads that stored order once to fill the text fields and to load up to three order images and
 * three transfer images with Glide. onCreateView binds the @BindView fields with ButterKnife to
 * the view built by the base class, and onDestroyView releases that binding. Copy clicks put a
 * view's current text on the clipboard, and image clicks open the preview at that image's index in
 * its list.
 */
package com.czt.android.gkdlm.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.ImageLookActivity;
import com.czt.android.gkdlm.bean.TransferOrderDetailVo;
import com.czt.android.gkdlm.presenter.SellerTranDeta3Presenter;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.views.SellerTranDeta3MvpView;
import com.czt.android.gkdlm.widget.RoundedCornersTransform;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class SellerTranDeta3Fragment extends BaseMvpFragment<SellerTranDeta3MvpView, SellerTranDeta3Presenter>
    implements SellerTranDeta3MvpView {

  /**
   * Filled by ButterKnife.bind in onCreateView and cleared by unbind in onDestroyView; use them
   * only between those two calls.
   */
  @BindView(R.id.ll_taobao) LinearLayout llTaobao;
  @BindView(R.id.tv_price) TextView tvPrice;
  @BindView(R.id.iv_prod) ImageView ivProd;
  @BindView(R.id.tv_prod_name) TextView tvProdName;
  @BindView(R.id.tv_version_name) TextView tvVersionName;
  @BindView(R.id.tv_yzf_price) TextView tvYzfPrice;
  @BindView(R.id.tv_dzf_price) TextView tvDzfPrice;
  @BindView(R.id.tv_transfer_price) TextView tvTransferPrice;
  @BindView(R.id.tv_transfer_id) TextView tvTransferId;
  @BindView(R.id.tv_copy) ImageView tvCopy;
  @BindView(R.id.tv_agent) TextView tvAgent;
  @BindView(R.id.tv_copy_order) ImageView tvCopyOrder;
  @BindView(R.id.iv_pic1) ImageView ivPic1;
  @BindView(R.id.iv_pic2) ImageView ivPic2;
  @BindView(R.id.iv_pic3) ImageView ivPic3;
  @BindView(R.id.iv_pic4) ImageView ivPic4;
  @BindView(R.id.iv_pic5) ImageView ivPic5;
  @BindView(R.id.iv_pic6) ImageView ivPic6;
  @BindView(R.id.tv_wechat) TextView tvWechat;
  @BindView(R.id.tv_copy_wechat) TextView tvCopyWechat;
  @BindView(R.id.tv_phone) TextView tvPhone;
  @BindView(R.id.tv_copy_tb_id) TextView tvCopyTbId;
  @BindView(R.id.tv_copy_phone) TextView tvCopyPhone;
  @BindView(R.id.tv_tb_id) TextView tvTbId;
  @BindView(R.id.tv_orderId) TextView tvOrderId;
  @BindView(R.id.tv_transfer_time) TextView tvTransferTime;
  @BindView(R.id.tv_remark) TextView tvRemark;
  @BindView(R.id.tv_transfer_from) TextView tvTransferFrom;
  @BindView(R.id.tv_state) TextView tvState;
  @BindView(R.id.tv_shijizhifu) TextView tvShijizhifu;
  @BindView(R.id.tv_peisongfangshi) TextView tvPeisongfangshi;
  /**
   * Binding returned in onCreateView; onDestroyView calls unbind on it.
   */
  Unbinder unbinder;

  /**
   * Order being shown; set only by setData and null until then, in which case initView leaves
   * every view with its layout defaults.
   */
  private TransferOrderDetailVo mTransferOrderDetailVo;
  private RoundedCornersTransform transform;

  @Override
  public SellerTranDeta3Presenter initPresenter() {
    return new SellerTranDeta3Presenter();
  }

  @Override
  protected void initView(View rootView) {
    hideToolBar();
    // dp2px converts the 4 dp corner radius to pixels for the current screen density, e.g. 8 px at
    // a density of 2.0.
    transform =
        new RoundedCornersTransform(baseData.mContext, ConvertUtils.dp2px(4));
    transform.setNeedCorner(true, true, true, true);
    // Everything below depends on setData having stored an order before initView runs; a later
    // setData does not redraw.
    if (mTransferOrderDetailVo != null) {
      tvState.setText(mTransferOrderDetailVo.getOrderState());
      tvTransferTime.setText(mTransferOrderDetailVo.getAcceptTime());
      tvRemark.setText(mTransferOrderDetailVo.getOrderMsg());
      Glide.with(baseData.mContext)
          .load(mTransferOrderDetailVo.getWorksImage())
          .apply(MyApplication.getInstance().options2)
          .into(ivProd);
      tvProdName.setText(mTransferOrderDetailVo.getWorksTitle());
      tvVersionName.setText(mTransferOrderDetailVo.getWorksVerName());
      // An origin price of exactly zero shows the placeholder "--"; any other value goes through
      // FormatUtil's two-decimal format.
      tvPrice.setText(mTransferOrderDetailVo.getOriginPrice() == 0
          ? "--"
          : FormatUtil.getDecimalFormat(2)
              .format(mTransferOrderDetailVo.getOriginPrice()));
      tvYzfPrice.setText("¥"
          + FormatUtil.getDecimalFormat(2).format(mTransferOrderDetailVo.getDepositPrice()));
      tvDzfPrice.setText(
          "¥" + FormatUtil.getDecimalFormat(2).format(mTransferOrderDetailVo.getTailPrice()));
      // The same amount is formatted into both the transfer-price and the shijizhifu fields.
      tvTransferPrice.setText(FormatUtil.getDecimalFormat(2).format(mTransferOrderDetailVo
          .getAmount()));
      tvShijizhifu.setText(FormatUtil.getDecimalFormat(2).format(mTransferOrderDetailVo
          .getAmount()));
      tvTransferId.setText(mTransferOrderDetailVo.getTransferOrderId());
      tvPeisongfangshi.setText(mTransferOrderDetailVo.getDeliverWayCnDes());
      // The order type picks the source label by case-sensitive comparison; any type other than
      // the two literals leaves tvTransferFrom with its layout text.
      if (mTransferOrderDetailVo.getOrderType().equals("ENTOY")) {
        tvTransferFrom.setText("萌亚");
      } else if (mTransferOrderDetailVo.getOrderType().equals("TAOBAO")) {
        tvTransferFrom.setText("淘宝");
      }
      tvAgent.setText(mTransferOrderDetailVo.getShopName());
      tvOrderId.setText(mTransferOrderDetailVo.getOrderId());
      // A null list skips all three slots, and each size check loads only entries that exist, e.g.
      // two images fill ivPic1 and ivPic2 and leave ivPic3 unchanged.
      if (mTransferOrderDetailVo.getOrderImage() != null) {
        if (mTransferOrderDetailVo.getOrderImage().size() > 0) {
          Glide.with(baseData.mContext)
              .load(mTransferOrderDetailVo.getOrderImage().get(0))
              .apply(MyApplication.getInstance().options2)
              .into(ivPic1);
        }
        if (mTransferOrderDetailVo.getOrderImage().size() > 1) {
          Glide.with(baseData.mContext)
              .load(mTransferOrderDetailVo.getOrderImage().get(1))
              .apply(MyApplication.getInstance().options2)
              .into(ivPic2);
        }
        if (mTransferOrderDetailVo.getOrderImage().size() > 2) {
          Glide.with(baseData.mContext)
              .load(mTransferOrderDetailVo.getOrderImage().get(2))
              .apply(MyApplication.getInstance().options2)
              .into(ivPic3);
        }
      }
      tvTbId.setText(mTransferOrderDetailVo.getAcceptUser());
      tvPhone.setText(mTransferOrderDetailVo.getAcceptUserMobile());
      tvWechat.setText(mTransferOrderDetailVo.getAcceptUserWx());
      // llTaobao is hidden only for "ENTOY" and shown for every other type.
      if (mTransferOrderDetailVo.getOrderType().equals("ENTOY")) {
        llTaobao.setVisibility(View.GONE);
      } else {
        llTaobao.setVisibility(View.VISIBLE);
      }
      // Transfer images fill ivPic4 to ivPic6 by the same size rule as the order images.
      if (mTransferOrderDetailVo.getTransferImage() != null) {
        if (mTransferOrderDetailVo.getTransferImage().size() > 0) {
          Glide.with(baseData.mContext)
              .load(mTransferOrderDetailVo.getTransferImage().get(0))
              .apply(MyApplication.getInstance().options2)
              .into(ivPic4);
        }
        if (mTransferOrderDetailVo.getTransferImage().size() > 1) {
          Glide.with(baseData.mContext)
              .load(mTransferOrderDetailVo.getTransferImage().get(1))
              .apply(MyApplication.getInstance().options2)
              .into(ivPic5);
        }
        if (mTransferOrderDetailVo.getTransferImage().size() > 2) {
          Glide.with(baseData.mContext)
              .load(mTransferOrderDetailVo.getTransferImage().get(2))
              .apply(MyApplication.getInstance().options2)
              .into(ivPic6);
        }
      }
    }
  }

  @Override
  protected View getLayoutView(LayoutInflater inflater) {
    // Inflated with a null root, so the layout's root layout params are not resolved against a
    // parent here.
    return inflater.inflate(R.layout.fragment_seller_tran_deta_3, null);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Binding runs on the view the base class returns, so every @BindView id must exist in that
    // view or bind throws.
    View view = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    // unbind throws if called twice, so this relies on onDestroyView running once per
    // onCreateView.
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * Eleven ids route here: five copy controls, two copy icons and six image slots.
   */
  @OnClick({ R.id.tv_copy_tb_id, R.id.tv_copy_wechat, R.id.tv_copy_phone, R.id.iv_pic1,
      R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4, R.id.iv_pic5, R.id.iv_pic6, R.id.tv_copy,
      R.id.tv_copy_order })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // Each copy case reads the text currently shown in the view, not the order object, so it
      // copies whatever initView wrote, or the layout's default text when no order was set.
      // getActivity() is used, so this needs the fragment to be attached.
      case R.id.tv_copy:
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", tvTransferId.getText().toString()));
        baseData.showToast("复制成功");
        break;
      case R.id.tv_copy_order:
        ClipboardManager cmb2 = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb2.setPrimaryClip(ClipData.newPlainText("Label", tvOrderId.getText().toString()));
        baseData.showToast("复制成功");
        break;
      case R.id.tv_copy_phone:
        ClipboardManager cmb3 = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb3.setPrimaryClip(ClipData.newPlainText("Label", tvPhone.getText().toString()));
        baseData.showToast("复制成功");
        break;
      case R.id.tv_copy_tb_id:
        ClipboardManager cmb4 = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb4.setPrimaryClip(ClipData.newPlainText("Label", tvTbId.getText().toString()));
        baseData.showToast("复制成功");
        break;
      case R.id.tv_copy_wechat:
        ClipboardManager cmb5 = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb5.setPrimaryClip(ClipData.newPlainText("Label", tvWechat.getText().toString()));
        baseData.showToast("复制成功");
        break;
      // Without an order these do nothing. The size checks match the loading in
      // initView, so tapping an empty slot does nothing.
      case R.id.iv_pic1:
        if (mTransferOrderDetailVo != null && mTransferOrderDetailVo.getOrderImage() != null
            && mTransferOrderDetailVo.getOrderImage().size() > 0) {
          startThumbUrl(0, mTransferOrderDetailVo.getOrderImage());
        }
        break;
      case R.id.iv_pic2:
        if (mTransferOrderDetailVo != null && mTransferOrderDetailVo.getOrderImage() != null
            && mTransferOrderDetailVo.getOrderImage().size() > 1) {
          startThumbUrl(1, mTransferOrderDetailVo.getOrderImage());
        }
        break;
      case R.id.iv_pic3:
        if (mTransferOrderDetailVo != null && mTransferOrderDetailVo.getOrderImage() != null
            && mTransferOrderDetailVo.getOrderImage().size() > 2) {
          startThumbUrl(2, mTransferOrderDetailVo.getOrderImage());
        }
        break;
      // Slots 4 to 6 index the transfer images at positions 0 to 2, mirroring how slots 1 to 3
      // index the order images.
      case R.id.iv_pic4:
        if (mTransferOrderDetailVo != null && mTransferOrderDetailVo.getTransferImage() != null
            && mTransferOrderDetailVo.getTransferImage().size() > 0) {
          startThumbUrl(0, mTransferOrderDetailVo.getTransferImage());
        }
        break;
      case R.id.iv_pic5:
        if (mTransferOrderDetailVo != null && mTransferOrderDetailVo.getTransferImage() != null
            && mTransferOrderDetailVo.getTransferImage().size() > 1) {
          startThumbUrl(1, mTransferOrderDetailVo.getTransferImage());
        }
        break;
      case R.id.iv_pic6:
        if (mTransferOrderDetailVo != null && mTransferOrderDetailVo.getTransferImage() != null
            && mTransferOrderDetailVo.getTransferImage().size() > 2) {
          startThumbUrl(2, mTransferOrderDetailVo.getTransferImage());
        }
        break;
      default:
        break;
    }
  }

  /**
   * A null argument is ignored and keeps any order stored before; nothing is redrawn, so call this
   * before initView.
   */
  public void setData(TransferOrderDetailVo transferOrderDetailVo) {
    if (transferOrderDetailVo == null) return;
    mTransferOrderDetailVo = transferOrderDetailVo;
  }

  /**
   * Returns without opening anything for a null or empty list. Every URL becomes a ThumbViewInfo
   * given a new, empty Rect, so the viewer receives the whole list and startImgIndex selects the
   * first image shown, e.g. index 1 of three URLs opens on the second.
   */
  public void startThumbUrl(int startImgIndex, List<String> urls) {
    if (urls == null || urls.size() == 0) return;
    ArrayList<ThumbViewInfo> list = new ArrayList<>();
    list.clear();
    for (int i = 0; i < urls.size(); i++) {
      Rect bounds = new Rect();
      ThumbViewInfo thumbViewInfo = new ThumbViewInfo(urls.get(i));
      thumbViewInfo.setBounds(bounds);
      list.add(thumbViewInfo);
    }
    // Opens ImageLookActivity through GPreviewBuilder with the full list, a numeric position
    // indicator and single fling turned off, starting at startImgIndex.
    GPreviewBuilder.from(this)
        .to(ImageLookActivity.class)
        .setData(list)
        .setCurrentIndex(startImgIndex)
        .setSingleFling(false)
        .setType(GPreviewBuilder.IndicatorType.Number)
        .start();//启动
  }
}
