/*
 * Shows one transfer order to the buyer: state, product image, title and version, original,
 * deposit, tail and transfer prices, and a transfer id with a copy button. The order arrives
 * through setData, which may be called before or after the view exists. setData stores the order
 * and draws at once only when tvState is already bound, and initView draws whatever was stored, so
 * either order ends with the data shown. The presenter is created but never called from this
 * class.
 */
package com.czt.android.gkdlm.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.czt.android.gkdlm.bean.TransferOrderDetailVo;
import com.czt.android.gkdlm.presenter.BuyerTranDeta3Presenter;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.views.BuyerTranDeta3MvpView;
import com.czt.android.gkdlm.widget.RoundedCornersTransform;

/**
 * 买家转单详情：已支付，待确认收货；数据通过 setData 传入
 */
public class BuyerTranDeta3Fragment extends BaseMvpFragment<BuyerTranDeta3MvpView, BuyerTranDeta3Presenter> implements BuyerTranDeta3MvpView {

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
    /**
     * Built in initView before showData runs there, then applied to the product image to round all
     * four corners by 4 dp.
     */
    private RoundedCornersTransform transform;
    /**
     * setData 之前为 null
     */
    private TransferOrderDetailVo response;

    @Override
    public BuyerTranDeta3Presenter initPresenter() {
        return new BuyerTranDeta3Presenter();
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_buyer_tran_deta_3, null);
    }

    @Override
    protected void initView(View view) {
        hideToolBar();
        // The transform must exist before showData, since the image request applies it; dp2px(4)
        // converts 4 dp to pixels for the current screen density.
        transform = new RoundedCornersTransform(baseData.mContext, ConvertUtils.dp2px(4));
        transform.setNeedCorner(true, true, true, true);
        showData();
    }

    /**
     * 视图已创建时立即显示，否则等 initView 再显示
     */
    public void setData(TransferOrderDetailVo response) {
        // A null order is ignored, so an order already shown stays on screen rather than being
        // cleared.
        if (response == null) {
            return;
        }
        this.response = response;
        // tvState is the check for all bound views: non-null means showData can write to every
        // field now; otherwise initView will draw later.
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
        // An original price of exactly 0 is shown as "--" so a missing price does not look like a
        // real zero. Deposit and tail prices get a ¥ prefix, while original and transfer prices do
        // not.
        tvPrice.setText(response.getOriginPrice() == 0 ? "--" : FormatUtil.getDecimalFormat(2).format(response.getOriginPrice()));
        tvYzfPrice.setText("¥" + FormatUtil.getDecimalFormat(2).format(response.getDepositPrice()));
        tvDzfPrice.setText("¥" + FormatUtil.getDecimalFormat(2).format(response.getTailPrice()));
        tvTransferPrice.setText(FormatUtil.getDecimalFormat(2).format(response.getAmount()));
        tvTransferId.setText(response.getTransferOrderId());
    }

    @OnClick(R.id.tv_copy)
    public void onViewClicked(View view) {
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the text currently displayed in tvTransferId, which is whatever showData last
        // wrote, rather than reading from response.
        cm.setPrimaryClip(ClipData.newPlainText("Label", tvTransferId.getText().toString()));
        // The toast uses baseData's context, which is the top Activity or the application.
        baseData.showToast("复制成功");
    }
}
