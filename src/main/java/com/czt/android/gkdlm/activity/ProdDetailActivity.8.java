package com.czt.android.gkdlm.activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.CreateKeepResponse;
import com.czt.android.gkdlm.bean.CreateOrderResponse;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.ProdDetail;
import com.czt.android.gkdlm.bean.ProdDetialResponse;
import com.czt.android.gkdlm.bean.SomeAmountBeforeOrder;
import com.czt.android.gkdlm.bean.SubOrder;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.listener.CounTtimerListener;
import com.czt.android.gkdlm.presenter.ProdDetailPresenter;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.views.ProdDetailView;
import com.czt.android.gkdlm.widget.PasswordInputDialog;
import java.util.LinkedList;
import java.util.List;

/**
 * Product detail screen that also hosts the bottom pay sheet and the share sheet. It acts as the
 * password dialog delegate and the countdown listener.
 */
public class ProdDetailActivity extends BaseMvpActivity<ProdDetailView, ProdDetailPresenter> implements ProdDetailView,
        PasswordInputDialog.PasswordInputDelegate, CounTtimerListener {
    private ProdDetialResponse prodDetialResponse;
    private PopupWindow payWindow;
    private ImageView pay_dialog_product;
    private TextView pay_dialog_price;
    private ProdDetail prodDetail;
    private TextView tv_version_name;
    private TextView tv_size;
    private TextView tv_scale;
    private TextView tv_material;
    private TextView tv_detail_price;
    private TextView tv_weight;
    private TextView tv_number;
    private PayRequest payRequest;
    /**
     * Payment channel chosen in the pay sheet: 1 is WeChat, 2 is Alipay, 3 is wallet. It starts at
     * 1, matching the sheet's default choice.
     */
    private int pay_type = 1;
    private ImageView img_dialog_product;
    private TextView tv_dialog_price;
    private RelativeLayout layout_wallet;
    private TextView tv_wallet_balance;
    private TextView tv_wallet;
    private List<SubOrder> subOrders;
    private CreateOrderResponse createOrderResponse;
    private CreateKeepResponse createKeepResponse;
    private UserInfo userInfo;
    private LinearLayout layout1, layout2, layout3;
    private PopupWindow shareNewPop;
    private SomeAmountBeforeOrder mKuaiDiAmount;
    private SomeAmountBeforeOrder mZitiAmount;
    /**
     * These two flags decide which second-confirmation amount replaces the default price in the
     * pay sheet. Self-pickup is checked before express delivery.
     */
    private boolean mIsSecZiti = false;
    private boolean mIsSecKuaiDi = true;
    private boolean isSeller = false;

    /**
     * Fills the spec rows from getVersionInfoVoList().get(position), so position must be a valid
     * index into that list. Every empty text field is shown as 未知.
     */
    private void setDetailData(int position) {
        //版本
        tv_version_name.setText("版本（" + prodDetail.getVersionInfoVoList().get(position).getName() + "）");
        //尺寸
        if (TextUtils.isEmpty(prodDetail.getVersionInfoVoList().get(position).getLongs()) && TextUtils.isEmpty(prodDetail.getVersionInfoVoList().get(position).getDepth())) {
            tv_size.setText("未知");
        } else if (TextUtils.isEmpty(prodDetail.getVersionInfoVoList().get(position).getDepth())) {
            tv_size.setText(prodDetail.getVersionInfoVoList().get(position).getLongs() + "(长)×" + prodDetail.getVersionInfoVoList().get(position).getWide() + "(宽)×" + prodDetail.getVersionInfoVoList().get(position).getHigh() + "(高)(CM)");
        } else {
            tv_size.setText(prodDetail.getVersionInfoVoList().get(position).getDepth() + "(深)×" + prodDetail.getVersionInfoVoList().get(position).getWide() + "(宽)×" + prodDetail.getVersionInfoVoList().get(position).getHigh() + "(高)(CM)");
        }
        //比例
        if (TextUtils.isEmpty(prodDetail.getVersionInfoVoList().get(position).getScale())) {
            tv_scale.setText("未知");
        } else {
            tv_scale.setText(prodDetail.getVersionInfoVoList().get(position).getScale());
        }
        //材质
        if (TextUtils.isEmpty(prodDetail.getVersionInfoVoList().get(position).getMaterial())) {
            tv_material.setText("未知");
        } else {
            tv_material.setText(prodDetail.getVersionInfoVoList().get(position).getMaterial());
        }
        //价格
        if ("EXIT_GOODS".equals(prodDetail.getState())) {
            //现货
            if (prodDetail.getVersionInfoVoList().get(position).getOriginalPrice()>0) {
                tv_detail_price.setText("全款" + FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(position).getOriginalPrice()) + "元");
            } else {
                tv_detail_price.setText("全款待定");
            }
        } else {
            //预售
            if (prodDetail.getVersionInfoVoList().get(position).getOriginalPrice() >0 && prodDetail.getVersionInfoVoList().get(position).getDepositPrice() >0) {
                // Both prices are above zero, for example 399 and 100, which shows "全款399.00元
                // 定金100.00元".
                tv_detail_price.setText("全款" + FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(position).getOriginalPrice()) + "元   定金" + FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(position).getDepositPrice()) + "元");
            }else if (prodDetail.getVersionInfoVoList().get(position).getOriginalPrice() >0 && prodDetail.getVersionInfoVoList().get(position).getDepositPrice() ==0){
                tv_detail_price.setText("全款" + FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(position).getOriginalPrice()) + "元   定金待定");
            } else if (prodDetail.getVersionInfoVoList().get(position).getOriginalPrice() ==0 && prodDetail.getVersionInfoVoList().get(position).getDepositPrice() >0){
                tv_detail_price.setText("全款待定   定金" + FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(position).getDepositPrice()) + "元");
            } else {
                tv_detail_price.setText("全款待定   定金待定");
            }
        }
        //重量
        if (TextUtils.isEmpty(prodDetail.getVersionInfoVoList().get(position).getWeight())) {
            tv_weight.setText("未知");
        } else {
            tv_weight.setText(prodDetail.getVersionInfoVoList().get(position).getWeight() + "KG");
        }
        //限量
        if (TextUtils.isEmpty(prodDetail.getVersionInfoVoList().get(position).getQuota())) {
            tv_number.setText("未知");
        } else {
            tv_number.setText(prodDetail.getVersionInfoVoList().get(position).getQuota());
        }
    }

    /**
     * Sellers never get the pay sheet. The sheet's views and listeners are built only on the first
     * call. Later calls reuse them and only refresh the balance, price, image and wallet state.
     */
    public void showPayWindow(AccountBalance accountBalance) {
        if(isSeller){
            return;
        }
        if (payWindow == null) {
            View view = LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_bottom_pay, null);
            payWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView img_dialog_close = (ImageView) view.findViewById(R.id.img_dialog_close);
            pay_dialog_product = (ImageView) view.findViewById(R.id.img_dialog_product);
            TextView tv_pay = (TextView) view.findViewById(R.id.tv_pay);
            tv_wallet_balance = (TextView) view.findViewById(R.id.tv_wallet_balance);
            tv_wallet = (TextView) view.findViewById(R.id.tv_wallet);
            pay_dialog_price = (TextView) view.findViewById(R.id.tv_dialog_price);
            TextView tv_pay_window_tip = (TextView) view.findViewById(R.id.tv_pay_window_tip);
            FrameLayout layout_wx = (FrameLayout) view.findViewById(R.id.layout_wx);
            FrameLayout layout_alipay = (FrameLayout) view.findViewById(R.id.layout_alipay);
            layout_wallet = (RelativeLayout) view.findViewById(R.id.layout_wallet);
            ImageView img_wx = (ImageView) view.findViewById(R.id.img_wx);
            ImageView img_alipay = (ImageView) view.findViewById(R.id.img_alipay);
            ImageView img_wallet = (ImageView) view.findViewById(R.id.img_wallet);
            // This tip is set only when the sheet is first built, so it reflects the product state
            // at that moment.
            if ("SUPPLEMENT".equals(prodDetail.getState())) {
                tv_pay_window_tip.setText("请尽快完成支付");
            }
            layout_wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img_wx.setImageResource(R.mipmap.my_address_cyan);
                    img_alipay.setImageResource(R.mipmap.my_address_grey);
                    img_wallet.setImageResource(R.mipmap.my_address_grey);
                    pay_type = 1;
                }
            });
            layout_alipay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img_wx.setImageResource(R.mipmap.my_address_grey);
                    img_alipay.setImageResource(R.mipmap.my_address_cyan);
                    img_wallet.setImageResource(R.mipmap.my_address_grey);
                    pay_type = 2;
                }
            });
            layout_wallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img_wx.setImageResource(R.mipmap.my_address_grey);
                    img_alipay.setImageResource(R.mipmap.my_address_grey);
                    img_wallet.setImageResource(R.mipmap.my_address_cyan);
                    pay_type = 3;
                }
            });
            // The order type and ids depend on the product state. The reserved plus
            // PENDING_RESERVATION check runs first, so it wins over the other states. That branch
            // needs createKeepResponse. RESERVE and EXIT_GOODS need createOrderResponse, and
            // SUPPLEMENT needs subOrders.
            tv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    payRequest = new PayRequest();
                    //购买
                    //预留
                    if (prodDetail.isIsReserved() && "PENDING_RESERVATION".equals(prodDetail.getState())) {
                        payRequest.setSoType("RESERVE");
                        List<String> list = new LinkedList<String>();
                        list.add(createKeepResponse.getId());
                        payRequest.setSoIds(list);
                    } else if ("RESERVE".equals(prodDetail.getState())) {
                        payRequest.setSoType("BOOK");
                        List<String> list = new LinkedList<String>();
                        list.add(createOrderResponse.getSubOrder().getId()+"");
                        payRequest.setSoIds(list);
                    } else {
                        if ("SUPPLEMENT".equals(prodDetail.getState())) {
                            payRequest.setSoType("REPLENISHMENT");
                            List<String> list = new LinkedList<String>();
                            // Every sub-order id goes into the same request, so they are paid
                            // together.
                            for (int i = 0; i < subOrders.size(); i++) {
                                list.add(subOrders.get(i).getId() + "");
                            }
                            payRequest.setSoIds(list);
                        } else if ("EXIT_GOODS".equals(prodDetail.getState())) {
                            payRequest.setSoType("SPOT");
                            List<String> list = new LinkedList<String>();
                            list.add(createOrderResponse.getSubOrder().getId()+"");
                            payRequest.setSoIds(list);
                        }
                    }
                    switch (pay_type) {
                        case 1:
                            mPresenter.toWXPay(payRequest);
                            break;
                        case 2:
                            mPresenter.toAliPay(payRequest);
                            break;
                        case 3:
                            // When user info is not loaded yet, this only starts loading it and
                            // does not pay. The user has to tap pay again.
                            if (userInfo == null) {
                                mPresenter.getUserInfo();
                                return;
                            }
                            if (userInfo.isHaveTransactionPassword()) {
                                // The amount shown in the sheet is passed on, with any ¥ sign
                                // removed. It may be the second-confirmation amount rather than
                                // the base price.
                                showPasswordInputDialog(pay_dialog_price.getText().toString().replace("\u00a5", ""));
                            } else {
                                // Without a transaction password the wallet cannot be used, so
                                // this opens password setup and carries the current user info as
                                // JSON.
                                Intent intent = new Intent(baseData.mContext, SettingTransPwdActivity1.class);
                                intent.putExtra("userInfo", GsonUtil.gson.toJson(userInfo));
                                startActivity(intent);
                            }
                            break;
                    }
                }
            });
            // PopupWindow needs a background drawable on older Android versions to handle touch
            // and dismissal properly.
            payWindow.setBackgroundDrawable(new BitmapDrawable());
            // Outside taps do not close the pay sheet and it takes no focus. Only the close button
            // dismisses it, so payment cannot be dropped by a stray tap.
            payWindow.setOutsideTouchable(false);
            payWindow.setFocusable(false);
            payWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
                    setBackgroundAlpha(1f);
                }
            });

            img_dialog_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The sheet is dismissed before the confirm dialog opens. "继续支付" shows it
                    // again and closes the dialog, and "确认离开" goes to the detail view instead.
                    payWindow.dismiss();
                    showDeleteWindow("确定取消支付吗？", "商品已锁定，超过1小时未支付订单将自动取消，请尽快支付。","继续支付", "确认离开", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            payWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                            deleteWindow.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toDetail();
                        }
                    });
                }
            });
        }
        tv_wallet_balance.setText("（余额：\u00a5" + accountBalance.getWithdrawalAmount() + "）");
        double price = 0.0;
        // Supplement payments add up the stage amounts of all sub-orders, for example 120.5 + 80
        // gives 200.50. The image comes from the first sub-order, so the list must not be empty.
        if ("SUPPLEMENT".equals(prodDetail.getState())) {
            for (int i = 0; i < subOrders.size(); i++) {
                price += subOrders.get(i).getStageAmount();
            }
            pay_dialog_price.setText(FormatUtil.getDecimalFormat(2).format(price));
            Glide.with(baseData.mContext).load(subOrders.get(0).getProdUrl()).apply(MyApplication.getInstance().options).into(pay_dialog_product);
        } else if (createOrderResponse != null) {
            price = createOrderResponse.getStageAmount();
            pay_dialog_price.setText(FormatUtil.getDecimalFormat(2).format(createOrderResponse.getStageAmount()));
            Glide.with(baseData.mContext).load(createOrderResponse.getProdUrl()).apply(MyApplication.getInstance().options).into(pay_dialog_product);
        } else {
            price = createKeepResponse.getAmount();
            pay_dialog_price.setText(FormatUtil.getDecimalFormat(2).format(createKeepResponse.getAmount()));
            Glide.with(baseData.mContext).load(createKeepResponse.getProdUrl()).apply(MyApplication.getInstance().options).into(pay_dialog_product);
        }
        //自提二次确认后是自提的价格；快递二次确认后是快递的价格；不是二次确认就是默认信息
        if (mIsSecZiti && mZitiAmount != null) {
            pay_dialog_price.setText(FormatUtil.getDecimalFormat(2).format(mZitiAmount.getToPayAmount()));
        } else if (mIsSecKuaiDi && mKuaiDiAmount != null) {
            pay_dialog_price.setText(FormatUtil.getDecimalFormat(2).format(mKuaiDiAmount.getToPayAmount()));
        }
        // The wallet option is greyed out and disabled only when the balance is below the price. A
        // balance equal to the price can still pay.
        if (accountBalance.getWithdrawalAmount() < price) {
            tv_wallet.setTextColor(Color.parseColor("#999999"));
            layout_wallet.setEnabled(false);
        } else {
            tv_wallet.setTextColor(Color.parseColor("#333333"));
            layout_wallet.setEnabled(true);
        }
        payWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The screen is dimmed while the sheet is open. The dismiss listener restores full
        // opacity.
        setBackgroundAlpha(0.5f);
    }

    /**
     * Share sheet, built only once and reused. Unlike the pay sheet, it is focusable and closes on
     * an outside tap.
     */
    private void showNewSharePop() {
        if (shareNewPop == null) {
            View view = LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_prod_detail_share, null);
            shareNewPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout pengyouquan = (LinearLayout) view.findViewById(R.id.ll_share_friend);
            LinearLayout pengyouquan1 = (LinearLayout) view.findViewById(R.id.ll_share_pengyouquan);
            LinearLayout shareHaibao = (LinearLayout) view.findViewById(R.id.ll_share_haibao);
            LinearLayout qqhaoyou = (LinearLayout) view.findViewById(R.id.ll_share_qqhaoyou);
            LinearLayout qqkongjian = (LinearLayout) view.findViewById(R.id.ll_share_qqkongjian);
            LinearLayout weibo = (LinearLayout) view.findViewById(R.id.ll_share_weibo);
            pengyouquan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareToMiniWX();
                }
            });
            pengyouquan1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    share2pengyouquan();
                }
            });
            shareHaibao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The poster share needs the storage permission group before it opens the
                    // poster screen with the full product response. If permission is denied, only
                    // a toast is shown.
                    PermissionUtils.permission("android.permission-group.STORAGE").callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            Intent intent = new Intent(baseData.mContext, ProdHaibaoShareActivity.class);
                            intent.putExtra("prodDetialResponse", prodDetialResponse);
                            startActivity(intent);
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            ToastUtils.showShort("请打开相关权限，否则无法使用此功能。");
                        }
                    }).request();
                }
            });
            qqhaoyou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    share2QQhaoyou();
                }
            });
            qqkongjian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    share2QQkongjian();
                }
            });
            weibo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    share2weibo();
                }
            });
            shareNewPop.setBackgroundDrawable(new BitmapDrawable());
            // Focusable together with outside-touchable lets both the back key and taps outside
            // close the share sheet.
            shareNewPop.setFocusable(true);
            shareNewPop.setOutsideTouchable(true);
            shareNewPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
                    setBackgroundAlpha(1f);
                }
            });
        }
        shareNewPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }
}
