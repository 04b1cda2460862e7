/*
 * Shows the shipping status of one order: the order arrives as a JSON extra, is parsed into an
 * OrderInfo, and its first express entry drives both the tracking query sent through the presenter
 * and the courier and tracking-number labels. When the presenter answers through showExpressRes,
 * the trace list fills the RecyclerView, or an empty-state label shows if there is nothing to
 * show. The back icon closes the screen, and the copy icon puts the displayed tracking number on
 * the clipboard.
 */
package com.czt.android.gkdlm.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.ExpressDetailAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.ExpressRes;
import com.czt.android.gkdlm.bean.OrderInfo;
import com.czt.android.gkdlm.presenter.ExpressDetailPresenter;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.views.ExpressDetailView;

/*
 *
 * 物流信息界面
 * */
public class ExpressDetailActivity extends BaseMvpActivity<ExpressDetailView, ExpressDetailPresenter> implements ExpressDetailView {


    @BindView(R.id.tv_product_price)
    TextView tv_product_price;//费用
    @BindView(R.id.tv_product_title)
    TextView tv_product_title;
    @BindView(R.id.tv_product_amount)
    TextView tv_product_amount;//几件商品
    @BindView(R.id.img_product)
    ImageView img_product;
    @BindView(R.id.tv_expressCompany)
    TextView tv_expressCompany;
    @BindView(R.id.tv_expressNo)
    TextView tv_expressNo;
    @BindView(R.id.tv_have_no)
    TextView tv_have_no;
    @BindView(R.id.recycle)
    RecyclerView recyclerView;


    /**
     * Set once in initView from the "orderInfo" extra; initData and the presenter query both read
     * it, so it must be parsed first.
     */
    private OrderInfo info;
    private ExpressDetailAdapter adapter;

    @Override
    public ExpressDetailPresenter initPresenter() {
        return new ExpressDetailPresenter();
    }

    /**
     * initView must run before initData, because initData reads info, which initView creates;
     * swapping them would dereference a null field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
        setContentView(R.layout.activity_express_detail);
        initView();
        initData();
        initListener();
    }


    private void initView() {
        // The order must carry at least one express entry, since every use below reads index 0; an
        // empty list would make get(0) throw before any request is sent.
        info = GsonUtil.gson.fromJson(getIntent().getStringExtra("orderInfo"), OrderInfo.class);

        // 手机号超过4位时只传后4位
        if (info.getOrdersReceiptInfo().getPhone().length() > 4)
            mPresenter.getExpressRes(info.getExpressInfos().get(0).getExpressNo(), info.getExpressInfos().get(0).getExpressCompanyCode(), info.getOrdersReceiptInfo().getPhone().substring(info.getOrdersReceiptInfo().getPhone().length() - 4));
        else
            mPresenter.getExpressRes(info.getExpressInfos().get(0).getExpressNo(), info.getExpressInfos().get(0).getExpressCompanyCode(), info.getOrdersReceiptInfo().getPhone());


    }

    private void initData() {

        // The total is unit price times quantity, computed here rather than taken from the order;
        // a price of 12.5 and a quantity of 3 give 37.5, which is then formatted through
        // FormatUtil.getDecimalFormat(2).
        tv_product_price.setText("合计：¥" + FormatUtil.getDecimalFormat(2).format(info.getOrder().getProdPrice() * info.getOrder().getQuantity()));
        tv_product_title.setText(info.getOrder().getTitle());
        tv_product_amount.setText("共" + info.getOrder().getQuantity() + "件商品");
        // Loads the product image from its URL into the thumbnail asynchronously, using the shared
        // context from baseData.
        Glide.with(baseData.mContext).load(info.getOrder().getProdUrl()).into(img_product);

        // These labels use the same first express entry as the query in initView, so the trace
        // list and the header describe the same shipment.
        tv_expressCompany.setText(info.getExpressInfos().get(0).getExpressCompany());
        tv_expressNo.setText(info.getExpressInfos().get(0).getExpressNo());
    }

    @OnClick({R.id.img_copy, R.id.img_back})
    public void onClickBt(View v) {

        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the label's current text, which initData set to the first entry's
                // tracking number, so the copy icon always copies what is shown.
                cmb.setPrimaryClip(ClipData.newPlainText("Label", tv_expressNo.getText().toString()));
                baseData.showToast("复制成功");
                break;
        }
    }


    private void initListener() {

    }


    /**
     * Null and empty trace lists are treated the same: the "no data" label is shown and the list
     * is hidden, so only a non-empty result reaches the adapter.
     */
    @Override
    public void showExpressRes(ExpressRes res) {

        if (res.getTraces() == null || res.getTraces().size() == 0) {
            tv_have_no.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            tv_have_no.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are attached on each successful call, so a repeated
            // response replaces the earlier list instead of adding to it.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseData.mContext);
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new ExpressDetailAdapter(res.getTraces());
            recyclerView.setAdapter(adapter);
        }

    }
}
