/*
 * Shows a detail screen for a transfer order held as a TransferOrderDetailVo, on an MVP base
 * fragment with its own presenter. setData stores the order, and initView copies its text, prices,
 * up to three order images and up to three transfer images into ButterKnife-bound views. For
 * anything to appear, setData must therefore be called before initView. Taps on copy controls put
 * a displayed value on the system clipboard, and taps on picture slots open a full-screen
 * previewer over that image group. onCreateView binds the views and onDestroyView releases them.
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
import com.czt.android.gkdlm.presenter.SellerTranDeta4Presenter;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.views.SellerTranDeta4MvpView;
import com.czt.android.gkdlm.widget.RoundedCornersTransform;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own MVP view, so the presenter reports back to it through the
 * SellerTranDeta4MvpView interface.
 */
public class SellerTranDeta4Fragment extends BaseMvpFragment<SellerTranDeta4MvpView, SellerTranDeta4Presenter> implements SellerTranDeta4MvpView{
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_transfer_time)
    TextView tvTransferTime;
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
    @BindView(R.id.tv_shijizhifu)
    TextView tvShijizhifu;
    @BindView(R.id.tv_transfer_id)
    TextView tvTransferId;
    @BindView(R.id.tv_peisongfangshi)
    TextView tvPeisongfangshi;
    @BindView(R.id.tv_copy)
    ImageView tvCopy;
    @BindView(R.id.tv_transfer_from)
    TextView tvTransferFrom;
    @BindView(R.id.tv_agent)
    TextView tvAgent;
    @BindView(R.id.tv_orderId)
    TextView tvOrderId;
    @BindView(R.id.tv_copy_order)
    ImageView tvCopyOrder;
    @BindView(R.id.iv_pic1)
    ImageView ivPic1;
    @BindView(R.id.iv_pic2)
    ImageView ivPic2;
    @BindView(R.id.iv_pic3)
    ImageView ivPic3;
    @BindView(R.id.iv_pic4)
    ImageView ivPic4;
    @BindView(R.id.iv_pic5)
    ImageView ivPic5;
    @BindView(R.id.iv_pic6)
    ImageView ivPic6;
    @BindView(R.id.ll_taobao)
    LinearLayout llTaobao;
    /**
     * Shown or hidden in initView according to the order type.
     */
    @BindView(R.id.ll_ddjt_gzpz)
    LinearLayout llDdjtGzpz;
    @BindView(R.id.tv_tb_id)
    TextView tvTbId;
    @BindView(R.id.tv_copy_tb_id)
    TextView tvCopyTbId;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_copy_phone)
    TextView tvCopyPhone;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_copy_wechat)
    TextView tvCopyWechat;
    /**
     * Returned by ButterKnife.bind in onCreateView, and used in onDestroyView to clear every bound
     * field.
     */
    Unbinder unbinder;
    /**
     * Rounded-corner transform created in initView and shared by every image load in this
     * fragment.
     */
    private RoundedCornersTransform transform;
    /**
     * Supplies a new presenter instance to the base class.
     */
    @Override
    public SellerTranDeta4Presenter initPresenter() {
        return new SellerTranDeta4Presenter();
    }

    /**
     * The order this screen shows. It stays null until setData receives a non-null value, and
     * while it is null initView fills nothing.
     */
    private TransferOrderDetailVo response;
    @Override
    protected void initView(View view) {
        hideToolBar();

        // The corner radius is 4 dp converted to pixels for the current screen density, and all
        // four corners are rounded.
        transform = new RoundedCornersTransform(baseData.mContext, ConvertUtils.dp2px(4));
        transform.setNeedCorner(true, true, true, true);
        // Without data, every view keeps whatever the layout defines.
        if (response != null) {
            tvState.setText(response.getOrderState());
            tvTransferTime.setText(response.getAcceptTime());
            tvRemark.setText(response.getOrderMsg());

            // Each Glide load is scoped to baseData.mContext and uses the shared transform, so
            // every thumbnail gets the same corners.
            Glide.with(baseData.mContext).load(response.getWorksImage()).apply(new RequestOptions().transform(transform)).into(ivProd);

            tvProdName.setText(response.getWorksTitle());
            tvVersionName.setText(response.getWorksVerName());
            // A zero original price shows "--" instead of a formatted zero. The deposit and tail
            // prices always get a "¥" prefix, while the original and transfer prices do not.
            tvPrice.setText(response.getOriginPrice() == 0 ? "--" : FormatUtil.getDecimalFormat(2).format(response.getOriginPrice()));
            tvYzfPrice.setText("¥" + FormatUtil.getDecimalFormat(2).format(response.getDepositPrice()));
            tvDzfPrice.setText("¥" + FormatUtil.getDecimalFormat(2).format(response.getTailPrice()));
            tvTransferPrice.setText(FormatUtil.getDecimalFormat(2).format(response.getAmount()));
            // tvShijizhifu shows the same getAmount value as tvTransferPrice.
            tvShijizhifu.setText(FormatUtil.getDecimalFormat(2).format(response.getAmount()));
            tvTransferId.setText(response.getTransferOrderId());
            tvPeisongfangshi.setText(response.getDeliverWayCnDes());
            // Only the two order types tested here change the source label and the llDdjtGzpz row;
            // any other value leaves both as they were.
            if (response.getOrderType().equals("ENTOY")) {
                tvTransferFrom.setText("萌亚");
                llDdjtGzpz.setVisibility(View.GONE);
            } else if (response.getOrderType().equals("TAOBAO")) {
                tvTransferFrom.setText("淘宝");
                llDdjtGzpz.setVisibility(View.VISIBLE);
            }
            tvAgent.setText(response.getShopName());
            tvOrderId.setText(response.getOrderId());
            // Order images fill ivPic1 to ivPic3 by index. A list of two loads only ivPic1 and
            // ivPic2, and entries past the third are never shown.
            if (response.getOrderImage() != null) {
                if (response.getOrderImage().size() > 0)
                    Glide.with(baseData.mContext).load(response.getOrderImage().get(0)).apply(new RequestOptions().transform(transform)).into(ivPic1);
                if (response.getOrderImage().size() > 1)
                    Glide.with(baseData.mContext).load(response.getOrderImage().get(1)).apply(new RequestOptions().transform(transform)).into(ivPic2);
                if (response.getOrderImage().size() > 2)
                    Glide.with(baseData.mContext).load(response.getOrderImage().get(2)).apply(new RequestOptions().transform(transform)).into(ivPic3);
            }
            tvTbId.setText(response.getAcceptUser());
            tvPhone.setText(response.getAcceptUserMobile());
            tvWechat.setText(response.getAcceptUserWx());
            // Transfer images fill ivPic4 to ivPic6 the same way, with index 0 going to ivPic4.
            if (response.getTransferImage() != null) {
                if (response.getTransferImage().size() > 0)
                    Glide.with(baseData.mContext).load(response.getTransferImage().get(0)).apply(new RequestOptions().transform(transform)).into(ivPic4);
                if (response.getTransferImage().size() > 1)
                    Glide.with(baseData.mContext).load(response.getTransferImage().get(1)).apply(new RequestOptions().transform(transform)).into(ivPic5);
                if (response.getTransferImage().size() > 2)
                    Glide.with(baseData.mContext).load(response.getTransferImage().get(2)).apply(new RequestOptions().transform(transform)).into(ivPic6);
            }
        }
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        // The layout is inflated without a parent, so layout parameters declared on its root
        // element are not applied from a container.
        return inflater.inflate(R.layout.fragment_seller_tran_deta_4, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view and the binding is made on its result, so bound fields
        // are valid only between this call and onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown and nulls every bound field, so no code may touch them
        // after this point.
        unbinder.unbind();
    }

    /**
     * One handler serves the copy controls and all six picture slots, dispatching on the clicked
     * view's id.
     */
    @OnClick({R.id.tv_copy_tb_id,
            R.id.tv_copy_phone,
            R.id.tv_copy_wechat,
            R.id.tv_copy,
            R.id.tv_orderId,
            R.id.iv_pic1,
            R.id.iv_pic2,
            R.id.iv_pic3,
            R.id.iv_pic4,
            R.id.iv_pic5,
            R.id.iv_pic6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy_tb_id:
                // cm is declared in this first case and, since a switch body is one scope, is
                // visible but unassigned in later cases, which is why each case reassigns it.
                // Every copy puts the text currently shown on screen on the clipboard, not the
                // value read from response, and confirms with a toast.
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("Label", tvTbId.getText().toString()));
                baseData.showToast("复制成功");
                break;
            case R.id.tv_copy_phone:
                cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("Label", tvPhone.getText().toString()));
                baseData.showToast("复制成功");
                break;
            case R.id.tv_copy_wechat:
                cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("Label", tvWechat.getText().toString()));
                baseData.showToast("复制成功");
                break;
            case R.id.tv_orderId:
                cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Tapping tv_orderId copies its own text.
                cm.setPrimaryClip(ClipData.newPlainText("Label", tvOrderId.getText().toString()));
                baseData.showToast("复制成功");
                break;
            case R.id.tv_copy:
                cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Tapping tv_copy copies the transfer id shown in tvTransferId.
                cm.setPrimaryClip(ClipData.newPlainText("Label", tvTransferId.getText().toString()));
                baseData.showToast("复制成功");
                break;
            // Each picture case checks the same size bound used when loading, so a tap opens the
            // previewer only for a slot that received an image. These cases read response, so they
            // expect setData to have stored an order first.
            case R.id.iv_pic1:
                if (response.getOrderImage() != null && response.getOrderImage().size() > 0)
                    startThumbUrl(0, response.getOrderImage());
                break;
            case R.id.iv_pic2:
                if (response.getOrderImage() != null && response.getOrderImage().size() > 1)
                    startThumbUrl(1, response.getOrderImage());
                break;
            case R.id.iv_pic3:
                if (response.getOrderImage() != null && response.getOrderImage().size() > 2)
                    startThumbUrl(2, response.getOrderImage());
                break;
            case R.id.iv_pic4:
                // Transfer slots map back to indices 0 to 2. For example, tapping ivPic5 with
                // three transfer images calls startThumbUrl(1, list), which opens the second of
                // the three.
                if (response.getTransferImage() != null && response.getTransferImage().size() > 0)
                    startThumbUrl(0, response.getTransferImage());
                break;
            case R.id.iv_pic5:
                if (response.getTransferImage() != null && response.getTransferImage().size() > 1)
                    startThumbUrl(1, response.getTransferImage());
                break;
            case R.id.iv_pic6:
                if (response.getTransferImage() != null && response.getTransferImage().size() > 2)
                    startThumbUrl(2, response.getTransferImage());
                break;
        }
    }

    /**
     * A null argument is ignored and keeps any earlier order. Storing an order after initView has
     * run changes what the picture taps open, but it does not refresh the displayed text.
     */
    public void setData(TransferOrderDetailVo response) {
        if (response == null){
            return;
        }
        this.response = response;
    }

    /**
     * Passes the whole list and the starting index to the previewer, so the user can swipe across
     * every image in that group. A null or empty list returns without opening anything.
     */
    public void startThumbUrl(int position, List<String> images) {
        if (images == null || images.size() == 0) {
            return;
        }
        ArrayList<ThumbViewInfo> thumbViewInfoList = new ArrayList<>();
        thumbViewInfoList.clear();

        for (int i = 0; i < images.size(); i++) {
            // Each entry gets an empty Rect, so no on-screen thumbnail position is passed along
            // with the image address.
            Rect bounds = new Rect();
            ThumbViewInfo info = new ThumbViewInfo(images.get(i));
            info.setBounds(bounds);
            thumbViewInfoList.add(info);
        }

        // Opens ImageLookActivity through GPreviewBuilder at the tapped index, with a numeric page
        // indicator.
        GPreviewBuilder.from(this)
                .to(ImageLookActivity.class)
                .setData(thumbViewInfoList)
                .setCurrentIndex(position)
                .setSingleFling(false)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }
}
