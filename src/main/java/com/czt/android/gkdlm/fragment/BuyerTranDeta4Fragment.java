/*
 * Shows a completed buyer transfer order from a TransferOrderDetailVo passed in through setData,
 * and lets the user copy the transfer id or open the order it produced. The data can arrive before
 * or after the views exist, so setData only stores it and renders when tvState is bound; otherwise
 * initView renders it after building the image transform. Both paths go through showData, which
 * returns early while no data is held.
 */
package com.czt.android.gkdlm.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.activity.OrderDetailActivity;
import com.czt.android.gkdlm.bean.TransferOrderDetailVo;
import com.czt.android.gkdlm.presenter.BuyerTranDeta4Presenter;
import com.czt.android.gkdlm.utils.DynamicTimeUtils;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.views.BuyerTranDeta4MvpView;
import com.czt.android.gkdlm.widget.RoundedCornersTransform;

/**
 * 买家转单详情：已完成；数据通过 setData 传入
 */
public class BuyerTranDeta4Fragment extends BaseMvpFragment<BuyerTranDeta4MvpView, BuyerTranDeta4Presenter> implements BuyerTranDeta4MvpView {

    @BindView(R.id.tv_state)
    TextView tvState;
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
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_acc_time)
    TextView tvAccTime;
    @BindView(R.id.tv_to_order)
    TextView tvToOrder;
    /**
     * Rounds all four corners of the product image by 4dp; showData hands it to Glide, so initView
     * creates it before its own showData call.
     */
    private RoundedCornersTransform transform;
    /**
     * setData 之前为 null
     */
    private TransferOrderDetailVo response;

    @Override
    public BuyerTranDeta4Presenter initPresenter() {
        return new BuyerTranDeta4Presenter();
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_buyer_tran_deta_4, null);
    }

    @Override
    protected void initView(View view) {
        hideToolBar();
        // The 4dp radius is converted to pixels for the current screen density.
        transform = new RoundedCornersTransform(baseData.mContext, ConvertUtils.dp2px(4));
        transform.setNeedCorner(true, true, true, true);
        showData();
    }

    /**
     * 视图已创建时立即显示，否则等 initView 再显示
     */
    public void setData(TransferOrderDetailVo response) {
        if (response == null) {
            return;
        }
        this.response = response;
        // tvState serves as the check that the bound views exist; while it is null the data just
        // waits in response until initView calls showData.
        if (tvState != null) {
            showData();
        }
    }

    private void showData() {
        if (response == null) {
            return;
        }
        tvState.setText(response.getOrderState());
        Glide.with(baseData.mContext).load(response.getWorksImage()).apply(new RequestOptions().transform(transform)).into(ivProd);
        tvProdName.setText(response.getWorksTitle());
        tvVersionName.setText(response.getWorksVerName());
        // An origin price of exactly 0 shows "--" instead of a formatted number, and unlike the
        // two paid amounts below it gets no ¥ prefix.
        tvPrice.setText(response.getOriginPrice() == 0 ? "--" : FormatUtil.getDecimalFormat(2).format(response.getOriginPrice()));
        tvYzfPrice.setText("¥" + FormatUtil.getDecimalFormat(2).format(response.getDepositPrice()));
        tvDzfPrice.setText("¥" + FormatUtil.getDecimalFormat(2).format(response.getTailPrice()));
        // The transfer amount is shown as a formatted number with no currency sign.
        tvTransferPrice.setText(FormatUtil.getDecimalFormat(2).format(response.getAmount()));
        tvTransferId.setText(response.getTransferOrderId());
        // A missing accept time shows "- -" (with a space), a different placeholder from the price
        // one.
        tvAccTime.setText(response.getAcceptTime() == null ? "- -" : DynamicTimeUtils.getnianyueri(response.getAcceptTime()));
    }

    @OnClick({R.id.tv_copy, R.id.tv_to_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                // Copies whatever tvTransferId shows at click time, so it works on the rendered
                // text rather than on response.
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("Label", tvTransferId.getText().toString()));
                baseData.showToast("复制成功");
                break;
            case R.id.tv_to_order:
                // 转单完成后订单归买家，查看该订单
                if (response == null) {
                    // Before setData there is no order id, so the click is ignored.
                    return;
                }
                Intent intent = new Intent(baseData.mContext, OrderDetailActivity.class);
                // OrderDetailActivity must read the order id under the same extra key "id".
                intent.putExtra("id", response.getOrderId());
                startActivity(intent);
                break;
        }
    }
}
