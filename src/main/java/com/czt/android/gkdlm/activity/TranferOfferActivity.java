/*
 * Lets a seller quote a transfer price for an existing Order that arrives as the "data" intent
 * extra. When opened it shows the product and the amounts paid and still owed, and asks the
 * presenter for the lowest market price, which comes back through showLowerPrice. As the seller
 * types, the difference from the deposit is shown with a sign. Publishing sends a
 * ToCreateTransferOrder through the presenter, whose success callback createTransferOrder opens
 * the seller's transfer details and closes the screens that led here.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.Order;
import com.czt.android.gkdlm.bean.ToCreateTransferOrder;
import com.czt.android.gkdlm.bean.TransferOrder;
import com.czt.android.gkdlm.presenter.TranferOfferPresenter;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.views.TranferOfferMvpView;
import com.czt.android.gkdlm.widget.RoundedCornersTransform;

public class TranferOfferActivity extends BaseMvpActivity<TranferOfferMvpView, TranferOfferPresenter> implements TranferOfferMvpView{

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
    @BindView(R.id.tv_low_price)
    TextView tvLowPrice;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_zf)
    TextView tvZf;
    @BindView(R.id.tv_jisuan_price)
    TextView tvJisuanPrice;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    /**
     * Set from the intent in initView and read again by setPrice and the publish click, so those
     * only work after initView has run.
     */
    private Order order;

    @Override
    public TranferOfferPresenter initPresenter() {
        return new TranferOfferPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tranfer_offer);
        ButterKnife.bind(this);
        initView();
        initData();
        initLisenter();
    }

    private void initView() {
        // The caller must put a serializable Order under "data"; every later use of order depends
        // on it.
        order = (Order) getIntent().getSerializableExtra("data");
        tvProdName.setText(order.getTitle());
        tvVersionName.setText(order.getProdVerName());
        tvPrice.setText(FormatUtil.getDecimalFormat(2).format(order.getProdPrice()));
        // Rounds all four corners of the product image by 4dp, converted to pixels for the screen
        // density.
        RoundedCornersTransform t= new RoundedCornersTransform(baseData.mContext, ConvertUtils.dp2px(4));
        t.setNeedCorner(true, true, true, true);
        Glide.with(baseData.mContext).load(order.getProdUrl()).apply(new RequestOptions().transform(t)).into(ivProd);
        tvYzfPrice.setText("已支付：¥ "+FormatUtil.getDecimalFormat(2).format(order.getDepositPrice()));
        tvDzfPrice.setText("待支付：¥"+FormatUtil.getDecimalFormat(2).format(order.getTailPrice()));
        // Asynchronous; the lowest price shows up later in showLowerPrice.
        mPresenter.getLowestPriceByProdVer(order.getProdVerId());
    }

    private void initData() {

    }

    private void initLisenter() {
        // Recomputes on every edit, so the difference label always follows the current text.
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setPrice();
            }
        });
    }

    /**
     * Shows the entered price minus the deposit, with the sign in tvZf and the magnitude in
     * tvJisuanPrice. With a deposit of 100, typing 150 gives "+ ¥" and "50.00", and typing 80
     * gives "- ¥" and "20.00".
     */
    private void setPrice() {
        if(!TextUtils.isEmpty(etPrice.getText().toString().trim())){
            double defultPrice;
            try {
                defultPrice=Double.parseDouble(etPrice.getText().toString().trim());
            } catch (NumberFormatException e) {
                tvZf.setText("+ ¥");
                tvJisuanPrice.setText("0.00");
                return;
            }
            // An equal price counts as positive, so it shows "+ ¥" and "0.00".
            if (defultPrice>=order.getDepositPrice())
            {
                tvZf.setText("+ ¥");
                tvJisuanPrice.setText(FormatUtil.getDecimalFormat(2).format(defultPrice-order.getDepositPrice()));
            }else {
                tvZf.setText("- ¥");
                tvJisuanPrice.setText(FormatUtil.getDecimalFormat(2).format(order.getDepositPrice()-defultPrice));
            }
        }else {
            tvZf.setText("+ ¥");
            tvJisuanPrice.setText("0.00");
        }
    }

    @Override
    public void createTransferOrder(TransferOrder order) {
        hideLoading();
        baseData.showToast("发布成功！");
        Intent intent=new Intent(baseData.mContext, SellerTranferDetailsActivity.class);
        intent.putExtra("tranfer_order_id",order.getOrderId());
        startActivity(intent);
        // Closing the search list and type-choice screens means Back from the details screen does
        // not return into the finished creation flow.
        ActivityUtils.finishActivity(SearchOrderListActivity.class);
        ActivityUtils.finishActivity(ChoseTranferTypeActivity.class);
        finish();
    }

    @Override
    public void showLowerPrice(Double depositPrice) {
        tvLowPrice.setText("市场最低转单价："+(depositPrice==null?"- -":FormatUtil.getDecimalFormat(2).format(depositPrice)));
    }

    @Override
    protected CharSequence getCustomeTitle() {
        return "报价";
    }

    @OnClick({R.id.tv_jisuan_price, R.id.tv_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A click on the computed price is bound but does nothing.
            case R.id.tv_jisuan_price:
                break;
            case R.id.tv_publish:

                // Only blank input is refused here; the loading indicator is shown until the
                // presenter calls back.
                if(!TextUtils.isEmpty(etPrice.getText().toString().trim())){
                    showLoading();
                    ToCreateTransferOrder data=new ToCreateTransferOrder();
                    data.setOldOrderId(order.getOrderId());
                    // The amount is taken from the untrimmed text, whereas the emptiness check
                    // above uses the trimmed text.
                    data.setOneAmount(new Double(etPrice.getText().toString()));
                    mPresenter.createTransferOrder(data);
                }else {
                    baseData.showToast("请填写价格");
                }
                break;
        }
    }
}
