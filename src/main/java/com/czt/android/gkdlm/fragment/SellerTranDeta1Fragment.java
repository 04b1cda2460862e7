/*
 * Fills a read-only transfer-order detail page from a TransferOrderDetailVo and lets the user copy
 * two IDs or preview order screenshots from three thumbnail slots. The fragment requests no data
 * itself. A caller passes the detail into setData, which stores it and writes prices, dates, the
 * source label and images into the bound views, so setData must run after the views are bound.
 * Screenshot taps read the stored detail rather than the image views and open a full-screen
 * previewer at the tapped index. revokeTransferOrder hides the loading indicator, shows a toast
 * and closes the hosting activity.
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
import com.bumptech.glide.request.RequestOptions;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.ImageLookActivity;
import com.czt.android.gkdlm.bean.TransferOrderDetailVo;
import com.czt.android.gkdlm.presenter.SellerTranDeta1Presenter;
import com.czt.android.gkdlm.utils.DynamicTimeUtils;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.views.SellerTranDeta1MvpView;
import com.czt.android.gkdlm.widget.RoundedCornersTransform;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class SellerTranDeta1Fragment extends BaseMvpFragment<SellerTranDeta1MvpView, SellerTranDeta1Presenter>
        implements SellerTranDeta1MvpView {


  @BindView(R.id.tv_state)
  TextView tvState;
  @BindView(R.id.tv_remark)
  TextView tvRemark;
  @BindView(R.id.iv_prod)
  ImageView ivProd;
  @BindView(R.id.tv_prod_name)
  TextView tvProdName;
  @BindView(R.id.tv_version_name)
  TextView tvVersionName;
  @BindView(R.id.tv_price)
  TextView tvPrice;
  @BindView(R.id.tv_yzf_price)
  TextView tvYzfPrice;
  @BindView(R.id.tv_dzf_price)
  TextView tvDzfPrice;
  @BindView(R.id.tv_transfer_price)
  TextView tvTransferPrice;
  @BindView(R.id.tv_transfer_id)
  TextView tvTransferId;
  @BindView(R.id.tv_shijizhifu)
  TextView tvShijizhifu;
  @BindView(R.id.tv_peisongfangshi)
  TextView tvPeisongfangshi;
  @BindView(R.id.tv_acc_time)
  TextView tvAccTime;
  @BindView(R.id.tv_transfer_from)
  TextView tvTransferFrom;
  @BindView(R.id.tv_agent)
  TextView tvAgent;
  @BindView(R.id.tv_orderId)
  TextView tvOrderId;
  @BindView(R.id.iv_pic1)
  ImageView ivPic1;
  @BindView(R.id.iv_pic2)
  ImageView ivPic2;
  @BindView(R.id.iv_pic3)
  ImageView ivPic3;
  @BindView(R.id.ll_dingdanjietu)
  LinearLayout llDingdanjietu;
  @BindView(R.id.tv_copy)
  ImageView tvCopy;
  @BindView(R.id.tv_copy_order)
  ImageView tvCopyOrder;
  Unbinder unbinder;
  /**
   * Built once in initView with 4 dp corners on all four sides and reused for every image load.
   */
  private RoundedCornersTransform transform;
  /**
   * Stays null until setData receives a non-null detail; the click handler relies on that null to
   * ignore taps.
   */
  private TransferOrderDetailVo response;

  @Override
  public SellerTranDeta1Presenter initPresenter() {
    return new SellerTranDeta1Presenter();
  }

  @Override
  protected void initView(View contentView) {
    hideToolBar();
    transform = new RoundedCornersTransform(m.mContext, ConvertUtils.dp2px(4));
    transform.setNeedCorner(true, true, true, true);
  }

  @Override
  protected View getLayoutView(LayoutInflater layoutInflater) {
    return layoutInflater.inflate(R.layout.fragment_seller_tran_deta_1, null);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  protected void initData() {
    super.initData();
  }

  @Override
  protected void initListener() {
    super.initListener();
  }


  @OnClick({R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.tv_copy, R.id.tv_copy_order})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_pic1:
        // A picture slot opens only if the list has an entry at its index: slot 1 needs at least
        // one image, slot 2 at least two, and slot 3 at least three. Otherwise the tap does
        // nothing.
        if (response == null || response.getOrderImage() == null || response.getOrderImage().size() <= 0) {
          return;
        }
        startThumbUrl(0, response.getOrderImage());
        break;
      case R.id.iv_pic2:
        if (response == null || response.getOrderImage() == null || response.getOrderImage().size() <= 1) {
          return;
        }
        startThumbUrl(1, response.getOrderImage());
        break;
      case R.id.iv_pic3:
        if (response == null || response.getOrderImage() == null || response.getOrderImage().size() <= 2) {
          return;
        }
        startThumbUrl(2, response.getOrderImage());
        break;
      case R.id.tv_copy:
        //得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is read back from the view that setData filled, so copying before any data
        // arrives copies whatever the layout currently shows.
        cmb.setPrimaryClip(ClipData.newPlainText("Label", tvTransferId.getText().toString()));
        m.showToast("复制成功");
        break;
      case R.id.tv_copy_order:
        //得到剪贴板管理器
        ClipboardManager cmb1 = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb1.setPrimaryClip(ClipData.newPlainText("Label", tvOrderId.getText().toString()));
        m.showToast("复制成功");
        break;
    }
  }

  public void setData(TransferOrderDetailVo response) {
    // A null detail leaves both the stored value and the views unchanged.
    if (response == null) {
      return;
    }
    this.response = response;
    if (response == null) {
      return;
    }
    tvState.setText(response.getOrderState());
    tvRemark.setText(response.getOrderMsg());
    Glide.with(m.mContext).load(response.getWorksImage())
            .apply(new RequestOptions().transform(transform))
            .into(ivProd);
    tvProdName.setText(response.getWorksTitle());
    tvVersionName.setText(response.getWorksVerName());
    // A zero original price is shown as a placeholder rather than 0.00. The other amounts are
    // formatted to two decimal places, and the deposit and tail amounts get a currency sign.
    tvPrice.setText(response.getOriginPrice() == 0 ? "--" : FormatUtil.getDecimalFormat(2).format(response.getOriginPrice()));
    tvYzfPrice.setText("¥" + FormatUtil.getDecimalFormat(2).format(response.getDepositPrice()));
    tvDzfPrice.setText("¥" + FormatUtil.getDecimalFormat(2).format(response.getTailPrice()));
    // The same amount fills both the transfer price and the actual-payment field.
    tvTransferPrice.setText(FormatUtil.getDecimalFormat(2).format(response.getAmount()));
    tvTransferId.setText(response.getTransferOrderId());
    tvShijizhifu.setText(FormatUtil.getDecimalFormat(2).format(response.getAmount()));
    tvPeisongfangshi.setText(response.getDeliverWayCnDes());
    // A missing accept time shows a dash placeholder instead of a formatted date.
    tvAccTime.setText(response.getAcceptTime() == null ? "- -" : DynamicTimeUtils.getnianyueri(response.getAcceptTime()));
    // getOrderType must not be null here. Only two type values are handled, and any other value
    // leaves the source label and the screenshot row as they were.
    if (response.getOrderType().equals("ENTOY")) {
      tvTransferFrom.setText("萌亚");
      llDingdanjietu.setVisibility(View.GONE);
    } else if (response.getOrderType().equals("TAOBAO")) {
      tvTransferFrom.setText("淘宝");
      llDingdanjietu.setVisibility(View.VISIBLE);
    }
    tvAgent.setText(response.getShopName());
    tvOrderId.setText(response.getOrderId());
    // With no image list the method stops here, after all text fields are set, and the image views
    // keep their previous content.
    if (response.getOrderImage() == null) {
      return;
    }
    // Each slot loads only if its index exists, so a list of two fills the first two views and
    // leaves the third untouched.
    if (response.getOrderImage() != null && response.getOrderImage().size() > 0) {
      Glide.with(m.mContext).load(response.getOrderImage().get(0))
              .apply(new RequestOptions().transform(transform))
              .into(ivPic1);
    }
    if (response.getOrderImage() != null && response.getOrderImage().size() > 1) {
      Glide.with(m.mContext).load(response.getOrderImage().get(1))
              .apply(new RequestOptions().transform(transform))
              .into(ivPic2);
    }
    if (response.getOrderImage() != null && response.getOrderImage().size() > 2) {
      Glide.with(m.mContext).load(response.getOrderImage().get(2))
              .apply(new RequestOptions().transform(transform))
              .into(ivPic3);
    }
  }

  @Override
  public void revokeTransferOrder() {
    // Hides the loading indicator before the toast, then closes the whole hosting activity, not
    // just this fragment.
    hideLoading();
    m.showToast("取消转单成功！");
    getActivity().finish();
  }

  public void startThumbUrl(int postion, List<String> list) {
    if (list == null || list.size() == 0) {
      return;
    }
    // Each URL becomes a preview entry whose bounds are an empty Rect. The whole list is passed so
    // the user can page through every image, starting at postion; for example, index 1 for the
    // second slot.
    List<ThumbViewInfo> imageInfo = new ArrayList<>();
    imageInfo.clear();
    for (int i = 0; i < list.size(); i++) {
      Rect rect = new Rect();
      ThumbViewInfo info = new ThumbViewInfo(list.get(i));
      info.setBounds(rect);
      imageInfo.add(info);
    }
    // The previewer opens ImageLookActivity with a numeric indicator and single-fling turned off.
    GPreviewBuilder.from(this)
            .to(ImageLookActivity.class)
            .setData(imageInfo)
            .setCurrentIndex(postion)
            .setSingleFling(false)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start();
  }
}
