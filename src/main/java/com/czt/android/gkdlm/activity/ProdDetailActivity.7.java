package com.czt.android.gkdlm.activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.ProdDetailGridAdapter;
import com.czt.android.gkdlm.adapter.ShowDetailAdapater;
import com.czt.android.gkdlm.adapter.WorkDetailGridAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.OrderRequest;
import com.czt.android.gkdlm.bean.OrdersReceiptInfo;
import com.czt.android.gkdlm.bean.ProdDetail;
import com.czt.android.gkdlm.bean.UserAddress;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.listener.CounTtimerListener;
import com.czt.android.gkdlm.presenter.ProdDetailPresenter;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.utils.HqDisplayUtils;
import com.czt.android.gkdlm.utils.LoginUtils;
import com.czt.android.gkdlm.views.ProdDetailView;
import com.czt.android.gkdlm.widget.PasswordInputDialog;

/**
 * Product detail screen. It builds two bottom popups lazily, an order sheet and a detail sheet,
 * and reuses each one on later openings.
 */
public class ProdDetailActivity extends BaseMvpActivity<ProdDetailView, ProdDetailPresenter> implements ProdDetailView,PasswordInputDialog.PasswordInputDelegate, CounTtimerListener {

    private ProdDetail prodDetail;

    /**
     * Quantity in the order sheet. It starts at 1, multiplies the unit price and is sent as the
     * order quantity.
     */
    private int dialog_amount = 1;

    //弹窗中选中的版本
    private int dialog_version = 0;

    //是否自提
    private boolean mIsZiTi = false;

    /**
     * This flag, not mIsZiTi, decides the delivery way sent with the order. mIsZiTi only drives
     * the pickup tip and the pickup extra passed to address selection.
     */
    private boolean mIsSecZiti = false;

    private PopupWindow orderPopupWindow;

    private TextView order_tv_price1, order_tv_price2, dialog_to_address, dialog_tv_address, dialog_address_name, dialog_address_phone;
    private RelativeLayout dialog_re_address;
    private TextView order_tv_amount, tv_baoliu_time, tv_ziti_tip, tv_expressPay;
    private LinearLayout layout1, layout2, layout3;
    private ImageView img_dialog_product, iv_add_bg;
    private TextView tv_price2;

    //---------------------------商品详情窗口开始----------------------------//
    private TextView tv_version_name;

    private TextView tv_detail_price;

    private TextView tv_number, tv_weight, tv_scale, tv_material, tv_size;

    private PopupWindow detailWindow;


    private RecyclerView recycle_version;

    private boolean isSeller = false;

    //---------------------------商品详情窗口结束----------------------------//

    //当前的版本
    private int prod_version=0;

    private UserAddress userAddress;

    private BaseQuickAdapter gridAdapter;

    private ShowDetailAdapater showDetailAdapater;

    /**
     * When true, the detail sheet opens on version 0 instead of prod_version.
     */
    private boolean gridUnSelect;

    //商品 支付购买弹窗
    public void showOrderWindow(){
        // The view lookups, listeners, image and version label below run only on the first call.
        // Later calls reuse the same window and only refresh amount and price.
        if (orderPopupWindow == null) {
            //展示popupWindow
            View dialogView = LayoutInflater.from(m.mContext).inflate(R.layout.dialog_bottom_goods, null);
            orderPopupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            ImageView img_dialog_close,img_dialog_product;

            img_dialog_close = (ImageView)dialogView.findViewById(R.id.img_dialog_close);
            img_dialog_product = (ImageView)dialogView.findViewById(R.id.img_dialog_product);

            order_tv_price1 = (TextView) dialogView.findViewById(R.id.tv_price1);
            order_tv_price2 = (TextView) dialogView.findViewById(R.id.tv_price2);
            iv_add_bg = (ImageView) dialogView.findViewById(R.id.iv_add_bg);
            tv_baoliu_time = (TextView) dialogView.findViewById(R.id.tv_baoliu_time);
            dialog_to_address = (TextView) dialogView.findViewById(R.id.dialog_to_address);
            dialog_address_name = (TextView) dialogView.findViewById(R.id.address_name);
            dialog_address_phone = (TextView) dialogView.findViewById(R.id.address_phone);
            dialog_tv_address = (TextView) dialogView.findViewById(R.id.tv_address);
            tv_ziti_tip = (TextView) dialogView.findViewById(R.id.tv_ziti_tip);
            final TextView tv_version = (TextView) dialogView.findViewById(R.id.tv_version);
            order_tv_amount = (TextView) dialogView.findViewById(R.id.tv_amount);
            tv_expressPay = (TextView) dialogView.findViewById(R.id.tv_expressPay);
            dialog_re_address = (RelativeLayout)dialogView.findViewById(R.id.re_address);
            final TextView commit = (TextView) dialogView.findViewById(R.id.commit);

            final EditText et_userRemark = (EditText) dialogView.findViewById(R.id.et_userRemark);
            final TextView tv_userRemark = (TextView) dialogView.findViewById(R.id.tv_userRemark);
            LinearLayout layout_userRemark = (LinearLayout)dialogView.findViewById(R.id.layout_userRemark);

            TextView remark_back = (TextView) dialogView.findViewById(R.id.remark_back);
            layout1 = (LinearLayout) dialogView.findViewById(R.id.layout1);
            layout3 = (LinearLayout) dialogView.findViewById(R.id.layout3);


            // This needs dialog_version to be a valid index and the version to have at least one
            // reference image. Otherwise get throws.
            Glide.with(m.mContext).load(prodDetail.getVersionInfoVoList().get(dialog_version).getRefImgInfos().get(0).getUrl()).apply(MyApplication.getInstance().options).into(img_dialog_product);

            // The cast has to match the adapter kind behind gridAdapter. It assumes a
            // ProdDetailGridAdapter for more than two versions and a WorkDetailGridAdapter
            // otherwise, and a mismatch throws ClassCastException.
            if (prodDetail.getVersionInfoVoList().size()>2){
                tv_version.setText(((ProdDetailGridAdapter)gridAdapter).getData().get(dialog_version).getName());
            }else {
                tv_version.setText(((WorkDetailGridAdapter)gridAdapter).getData().get(dialog_version).getName());
            }


            //----------------------初始化 默认地址 自提地址----------------------------
            tv_expressPay.setText(prodDetail.getExpressPay());

            // The address row and the choose-address entry are switched by whether an address
            // existed when the sheet was first built.
            if (userAddress == null){
                //没有收货地址时 显示选择地址入口
                dialog_re_address.setVisibility(View.GONE);
                dialog_to_address.setVisibility(View.VISIBLE);
            }else {
                //有收货地址时  判断是否需要自提
                if (mIsZiTi == true){
                    //需要自提的话显示 自提提示标签
                    tv_ziti_tip.setVisibility(View.VISIBLE);
                }
                dialog_address_name.setText(userAddress.getName());
                dialog_address_phone.setText(LoginUtils.handlerPhone(userAddress.getPhone()));
                // Street and detail address are joined with no space between them, unlike the
                // other parts.
                dialog_tv_address.setText(userAddress.getProvince() + " " + userAddress.getCity() + " " + userAddress.getRegion() + " " + userAddress.getStreet() + userAddress.getDetailAddress());
            }

            //------------------------------------------------------------------------

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches the sheet to the remark editor and turns the commit button into a
                    // done button for that mode.
                    layout1.setVisibility(View.GONE);
                    layout3.setVisibility(View.VISIBLE);
                    commit.setText("完成");
                    // An empty saved remark leaves the editor as it is. Otherwise the saved text
                    // is copied in and the cursor goes to its end.
                    if (!TextUtils.isEmpty(tv_userRemark.getText().toString())){
                        et_userRemark.setText(tv_userRemark.getText().toString());
                        et_userRemark.setSelection(tv_userRemark.getText().toString().length());
                    }
                }
            };

            tv_userRemark.setOnClickListener(onClickListener);
            layout_userRemark.setOnClickListener(onClickListener);

            // Going back leaves the saved remark label unchanged. Only the commit button copies
            // the editor text into it.
            remark_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout1.setVisibility(View.VISIBLE);
                    layout3.setVisibility(View.GONE);
                    commit.setText("提交订单");
                }
            });



            dialog_to_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sellers cannot change the address from this sheet.
                    if (isSeller){
                        //如果是商家 直接返回
                        return;
                    }
                    //处理 默认地址再选择地址 跳转
                    startActivityForResult(new Intent(m.mContext, ChooseAddressActivity.class), 1000);
                }
            });

            dialog_re_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isSeller){
                        //如果是商家 直接返回
                        return;
                    }
                    //处理再选择地址 跳转
                    Intent intent=new Intent(m.mContext, ChooseAddressActivity.class);
                    // Reads userAddress directly, so this row must only be reachable once an
                    // address is set.
                    intent.putExtra("address_id", userAddress.getId());
                    if (mIsZiTi ==true){
                        intent.putExtra("address_ziti",prodDetail.getSelfMentionAddress());
                    }
                    startActivityForResult(intent, 1000);
                }
            });

            //----------------------------------------------------------------------------------------------
            //提交订单
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For sellers the button does nothing, in either mode.
                    if (isSeller) {  //如果是商家 直接返回
                        return;
                    }
                    // The same button serves two modes. In remark mode it saves the remark and
                    // returns to the main panel. Otherwise it submits the order.
                    if (layout3.getVisibility() == View.VISIBLE){
                        tv_userRemark.setText(et_userRemark.getText().toString());
                        layout1.setVisibility(View.VISIBLE);
                        layout3.setVisibility(View.GONE);
                        commit.setText("提交订单");
                    }else {
                        // An address is required even when the delivery way will be MENTION.
                        if (userAddress == null){
                            m.showToast("请选择收货地址");
                            return;
                        }
                        // The remark is read from the editor field, not from the saved label.
                        String userRemark = et_userRemark.getText().toString();

                        //提交订单
                        OrderRequest orderRequest = new OrderRequest();
                        orderRequest.setUserId(BaseData.getUserData().getUserId());
                        orderRequest.setProdGuid(prodDetail.getGuid());
                        orderRequest.setProdVerId(prodDetail.getVersionInfoVoList().get(dialog_version).getId());
                        orderRequest.setQuantity(dialog_amount);
                        // An empty remark leaves the field unset on the request.
                        if (!TextUtils.isEmpty(userRemark)) {
                            orderRequest.setUserRemark(userRemark);
                        }
                        //  收货信息
                        OrdersReceiptInfo ordersReceiptInfo = new OrdersReceiptInfo();

                        // MENTION sends an empty receipt info. EXPRESS copies every field of the
                        // chosen address into it.
                        if(mIsSecZiti){  //自提地址
                            orderRequest.setDeliverWay("MENTION");
                        }else { //收货地址
                            orderRequest.setDeliverWay("EXPRESS");
                            ordersReceiptInfo.setCity(userAddress.getCity());
                            ordersReceiptInfo.setId(userAddress.getId());
                            ordersReceiptInfo.setName(userAddress.getName());
                            ordersReceiptInfo.setPhone(userAddress.getPhone());
                            ordersReceiptInfo.setProvince(userAddress.getProvince());
                            ordersReceiptInfo.setRegion(userAddress.getRegion());
                            ordersReceiptInfo.setStreet(userAddress.getStreet());
                            ordersReceiptInfo.setRemark(userAddress.getRemark());
                            ordersReceiptInfo.setIsDefault(userAddress.isIsDefault());
                            ordersReceiptInfo.setDetailAddress(userAddress.getDetailAddress());
                        }

                        // Receipt info is always attached, empty or filled.
                        orderRequest.setOrdersReceiptInfo(ordersReceiptInfo);

                        //提交订单请求
                        mPresenter.createOrder(orderRequest);

                    }


                }
            });

            // A background drawable is set so that outside touches and back presses can dismiss
            // the popup on older Android versions.
            orderPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            // 设置弹出窗体可点击
            orderPopupWindow.setFocusable(true);
            orderPopupWindow.setOutsideTouchable(true);
            // Every way of closing goes through here, so the dim set after showing is always
            // undone.
            orderPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                //在dismiss中恢复透明度
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });

            img_dialog_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    orderPopupWindow.dismiss();
                }
            });

        }else {
            // On reopening, the sheet goes back to the main panel in case it was closed in remark
            // mode.
            layout1.setVisibility(View.VISIBLE);
            layout3.setVisibility(View.GONE);
        }



        // Amount and prices are recomputed on every opening, so changes to dialog_amount or
        // dialog_version made since the last show appear here.
        order_tv_amount.setText("X " + dialog_amount);
        // The first price goes through FormatUtil.getDecimalFormat(2). The second is the raw
        // product turned into text. For example, unit price 10 with amount 3 shows 30 in both,
        // only formatted differently.
        order_tv_price1.setText("¥" + FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(dialog_version).getOriginalPrice() * dialog_amount));
        order_tv_price2.setText("¥" + prodDetail.getVersionInfoVoList().get(dialog_version).getOriginalPrice() * dialog_amount);

        // The popup is shown first and the screen is dimmed to 0.5 after. The dismiss listener
        // sets it back to 1.
        orderPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        //设置Pop弹出时候后面的背景颜色设置成暗色
        setBackgroundAlpha(0.5f);
    }

    //商品 底部详情弹窗
    public void showDetailDialog(){
        if (detailWindow == null) {
            //展示popupWindow
            View dialogView = LayoutInflater.from(m.mContext).inflate(R.layout.include_product_detail3, null);
            // The height is 70% of the screen height, cast down to int. A 1920 px screen gives
            // 1344 px.
            detailWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, (int) (HqDisplayUtils.getScreenHeight()*0.7));
            TextView dialog_detail_btn = (TextView)dialogView.findViewById(R.id.dialog_detail_btn);

            //----------------------初始化详情弹窗 开始----------------------------------
            //版本详情
            tv_version_name = (TextView) dialogView.findViewById(R.id.tv_version_name);

            View version_line = dialogView.findViewById(R.id.version_line);

            recycle_version = (RecyclerView) dialogView.findViewById(R.id.recycle_version);

            tv_size = (TextView) dialogView.findViewById(R.id.tv_size);
            tv_scale = (TextView) dialogView.findViewById(R.id.tv_scale);
            tv_material = (TextView) dialogView.findViewById(R.id.tv_material);
            tv_detail_price = (TextView) dialogView.findViewById(R.id.tv_detail_price);
            tv_weight = (TextView) dialogView.findViewById(R.id.tv_weight);
            tv_number = (TextView) dialogView.findViewById(R.id.tv_number);
            //其它信息
            final TextView tv_courier_pay = (TextView) dialogView.findViewById(R.id.tv_courier_pay);
            TextView tv_courier = (TextView) dialogView.findViewById(R.id.tv_courier);
            TextView tv_pack = (TextView) dialogView.findViewById(R.id.tv_pack);
            TextView tv_configuration = (TextView) dialogView.findViewById(R.id.tv_configuration);
            TextView tv_worksSeries = (TextView) dialogView.findViewById(R.id.tv_worksSeries);
            TextView tv_remark = (TextView) dialogView.findViewById(R.id.tv_remark);

            RelativeLayout re_pack = (RelativeLayout) dialogView.findViewById(R.id.re_pack);
            RelativeLayout re_configuration = (RelativeLayout) dialogView.findViewById(R.id.re_configuration);
            RelativeLayout re_worksSeries = (RelativeLayout) dialogView.findViewById(R.id.re_worksSeries);
            RelativeLayout re_remark = (RelativeLayout) dialogView.findViewById(R.id.re_remark);

            //-----------------------------初始化详情弹窗 结束----------------------------------

            recycle_version.setLayoutManager(new LinearLayoutManager(m.mContext));
            ((LinearLayoutManager)recycle_version.getLayoutManager()).setOrientation(LinearLayoutManager.HORIZONTAL);
            // The adapter gets the version list once, when the sheet is first built.
            showDetailAdapater = new ShowDetailAdapater(prodDetail.getVersionInfoVoList());
            recycle_version.setAdapter(showDetailAdapater);
            showDetailAdapater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The highlighted item and the fields shown are updated together from the same
                    // position.
                    showDetailAdapater.setSelection(position);
                    setDetailData(position);
                }
            });


            //-----------------------------初始化详情数据 --------------------------------------
            //运费
            tv_courier_pay.setText(prodDetail.getExpressPay());
            //快递
            if (prodDetail.getExpressList() != null && prodDetail.getExpressList().size() > 1) {
                tv_courier.setText(prodDetail.getExpressList().get(0));
                for (int i = 1; i < prodDetail.getExpressList().size(); i++) {
                    tv_courier.setText(tv_courier.getText().toString() + "或" + prodDetail.getExpressList().get(i));
                }
            } else if (prodDetail.getExpressList() != null && prodDetail.getExpressList().size() == 1) {
                tv_courier.setText(prodDetail.getExpressList().get(0));
            } else {
                //为空则显示未知
                tv_courier.setText("未知");
            }
            //包装
            if (TextUtils.isEmpty(prodDetail.getPack())){
                tv_pack.setText("未知");
                re_pack.setVisibility(View.GONE);
            }else {
                tv_pack.setText(prodDetail.getPack());
            }
            //配置
            if (TextUtils.isEmpty(prodDetail.getConfiguration())){
                tv_configuration.setText("未知");
                re_configuration.setVisibility(View.GONE);
            }else {
                tv_configuration.setText(prodDetail.getConfiguration());
            }
            //系列
            if (prodDetail.getWorksSeries()==null||TextUtils.isEmpty(prodDetail.getWorksSeries().getSeriesName())){
                tv_worksSeries.setText("未知");
                re_worksSeries.setVisibility(View.GONE);
            }else {
                tv_worksSeries.setText(prodDetail.getWorksSeries().getSeriesName());
            }

            //备注
            if (TextUtils.isEmpty(prodDetail.getRemark())){
                tv_remark.setText("未知");
                re_remark.setVisibility(View.GONE);
            }else {
                tv_remark.setText(prodDetail.getRemark());
            }

            //只有一个版本 隐藏版本列表
            if (prodDetail.getVersionInfoVoList().size()==1){
                recycle_version.setVisibility(View.GONE);
                version_line.setVisibility(View.GONE);
                tv_version_name.setVisibility(View.GONE);
            }
            //---------------------------------------------------------------------

            dialog_detail_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    detailWindow.dismiss();
                }
            });

            detailWindow.setBackgroundDrawable(new BitmapDrawable());
            // 设置弹出窗体可点击
            detailWindow.setFocusable(true);
            detailWindow.setOutsideTouchable(true);
            detailWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                //在dismiss中恢复透明度
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });

        }

        // This runs on every opening, so the sheet always starts at version 0 or prod_version,
        // whatever was tapped last time.
        if (gridUnSelect) {
            setDetailData(0);
            showDetailAdapater.setSelection(0);
        }else {
            setDetailData(prod_version);
            showDetailAdapater.setSelection(prod_version);
        }

        detailWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        //设置Pop弹出时候后面的背景颜色设置成暗色
        setBackgroundAlpha(0.5f);
    }

}
