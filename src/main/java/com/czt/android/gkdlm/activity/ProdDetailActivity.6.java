package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.DialogAmountAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.DiscussEvaluateRes;
import com.czt.android.gkdlm.bean.OrderConsolidatedVo;
import com.czt.android.gkdlm.bean.OrdersReceiptInfo;
import com.czt.android.gkdlm.bean.ProdDetail;
import com.czt.android.gkdlm.bean.SomeAmountBeforeOrder;
import com.czt.android.gkdlm.bean.SubOrder;
import com.czt.android.gkdlm.bean.UserAddress;
import com.czt.android.gkdlm.bean.UserFavoriteVo;
import com.czt.android.gkdlm.common.BaseData;
import com.czt.android.gkdlm.entity.Event;
import com.czt.android.gkdlm.entity.EventType;
import com.czt.android.gkdlm.listener.CounTtimerListener;
import com.czt.android.gkdlm.presenter.ProdDetailPresenter;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.utils.HqDisplayUtils;
import com.czt.android.gkdlm.utils.LoginUtils;
import com.czt.android.gkdlm.views.ProdDetailView;
import com.czt.android.gkdlm.widget.CircleImageView;
import com.czt.android.gkdlm.widget.PasswordInputDialog;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ProdDetailActivity extends BaseMvpActivity<ProdDetailView, ProdDetailPresenter> implements ProdDetailView, PasswordInputDialog.PasswordInputDelegate, CounTtimerListener {


    @BindView(R.id.discuss_img_avatar)
    CircleImageView discuss_img_avatar;
    @BindView(R.id.discuss_user_name)
    TextView discuss_user_name;
    @BindView(R.id.discuss_tv_content)
    TextView discuss_tv_content;
    @BindView(R.id.layout_no_discuss1)
    RelativeLayout layout_no_discuss1;
    @BindView(R.id.tv_add_discuss)
    TextView tv_add_discuss;
    @BindView(R.id.layout_no_discuss)
    RelativeLayout layout_no_discuss;
    @BindView(R.id.discuss_layout_num)
    LinearLayout discuss_layout_num;
    @BindView(R.id.tv_collectNum)
    TextView tv_collectNum;
    @BindView(R.id.tv_discuss_num)
    TextView tv_discuss_num;
    @BindView(R.id.tv_discuss_num1)
    TextView tv_discuss_num1;
    @BindView(R.id.tv_discuss_num2)
    TextView tv_discuss_num2;
    @BindView(R.id.tv_discuss_num3)
    TextView tv_discuss_num3;
    @BindView(R.id.re_collection)
    RelativeLayout re_collection;
    @BindView(R.id.re_discuss)
    RelativeLayout re_discuss;

    /**
     * Index into the product's version list used for the chat price and image.
     */
    private int prod_version = 0;
    private int dialog_amount = 1;
    private ProdDetail prodDetail;
    private UserAddress userAddress;
    private int prodid = 40;
    private boolean mIsZiTi = false;
    /**
     * mIsSecZiti picks MENTION or EXPRESS when the order is submitted. mIsZiTi only controls the
     * pickup tip and the pickup address passed to the address picker.
     */
    private boolean mIsSecZiti = false;
    private boolean isSeller = false;
    private SomeAmountBeforeOrder mZitiAmount;
    private SomeAmountBeforeOrder mKuaiDiAmount;

    private TextView tv_price2;
    private TextView tv_total_price;

    private TextView tv_ziti_tip;
    private TextView tv_expressPay, tv_price_tip;
    private RelativeLayout dialog_re_address;
    private TextView dialog_address_name,
            dialog_address_phone,
            dialog_tv_address, dialog_to_address, tv_baoliu_time;
    private OrderConsolidatedVo orderConsolidatedVo;
    private List<SubOrder> subOrders;
    private ImageView img_dialog_product,iv_add_bg;
    private LinearLayout layout1, layout2, layout3;
    private PopupWindow orderPopupWindow;
    private TextView order_tv_price2;

    @Override
    public void showDiscussEvaluateList(DiscussEvaluateRes res) {


        // Only the first record is previewed. The counters come from the page total and from the
        // separate evaluation and discussion counts.
        if (res != null && res.getPageList()!=null && res.getPageList().getRecords() != null && res.getPageList().getRecords().size() > 0) {
            Glide.with(baseData.mContext)
                    .load(res.getPageList().getRecords().get(0).getUserPhoto())
                    .into(discuss_img_avatar);
            discuss_user_name.setText(res.getPageList().getRecords().get(0).getUserName());
            discuss_tv_content.setText(res.getPageList().getRecords().get(0).getContent());
            re_discuss.setVisibility(View.VISIBLE);
            discuss_layout_num.setVisibility(View.VISIBLE);
            tv_discuss_num.setText("全部讨论(" + res.getPageList().getTotal() + ")");
            tv_discuss_num1.setText("全部 (" + res.getPageList().getTotal() + ")");
            tv_discuss_num2.setText("评价 (" + res.getEvaCnt() + ")");
            tv_discuss_num3.setText("讨论 (" + res.getDisCnt() + ")");
            layout_no_discuss1.setVisibility(View.GONE);
            layout_no_discuss.setVisibility(View.GONE);
            tv_add_discuss.setVisibility(View.VISIBLE);
        } else {
            // A loaded product that is not in the "SALEING" state gets the layout_no_discuss1
            // placeholder. A null detail or a product on sale gets layout_no_discuss.
            if(prodDetail!=null && !"SALEING".equals(prodDetail.getSaleState())){
                layout_no_discuss1.setVisibility(View.VISIBLE);
                layout_no_discuss.setVisibility(View.GONE);
            }else{
                layout_no_discuss.setVisibility(View.VISIBLE);
                layout_no_discuss1.setVisibility(View.GONE);
            }

            // INVISIBLE rather than GONE keeps the button's space in the layout.
            tv_add_discuss.setVisibility(View.INVISIBLE);
            re_discuss.setVisibility(View.GONE);
            discuss_layout_num.setVisibility(View.GONE);

        }
    }

    /**
     * Loading is hidden here only once the product detail has arrived. Before that, it stays up
     * until the detail arrives or loadingDismiss closes the screen.
     */
    @Override
    public void showFavoriteUserList(List<UserFavoriteVo> prodUserFavoriteVos) {
        if(prodDetail != null){
            hideLoading();
        }
        if (prodUserFavoriteVos != null && prodUserFavoriteVos.size() != 0) {
            tv_collectNum.setVisibility(View.VISIBLE);
            // Clears the previous avatars so a repeated call does not stack duplicates.
            re_collection.removeAllViews();
            for (int i = 0; i < prodUserFavoriteVos.size(); i++) {
                CircleImageView circleImageView = new CircleImageView(baseData.mContext);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(HqDisplayUtils.dipToPixel(30), HqDisplayUtils.dipToPixel(30));
                // Avatars are 30dp wide and each is shifted 25dp further right, so neighbours
                // overlap by 5dp. For example, the third avatar (i = 2) starts at 50dp.
                params.setMargins(HqDisplayUtils.dipToPixel(25) * i, 0, 0, 0);
                circleImageView.setLayoutParams(params);
                if (TextUtils.isEmpty(prodUserFavoriteVos.get(i).getAvatar())) {
                    circleImageView.setImageResource(R.mipmap.ic_launcher);
                } else {
                    Glide.with(baseData.mContext)
                            .load(prodUserFavoriteVos.get(i).getAvatar())
                            .into(circleImageView);
                }
                re_collection.addView(circleImageView);
            }
        } else {
            tv_collectNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUserName(String userName) {
        // The seller path returns before hideLoading, so no chat is opened and loading is not
        // dismissed here.
        if(isSeller){
            return;
        }
        hideLoading();
        if(userName == null ){
            ToastUtils.showShort("获取客服失败，请稍后再试");
        }else{
            Map<String,String> map = new HashMap<>();
            map.put("shopId",""+prodDetail.getShop().getId());
            // Reuses an existing single conversation. A newly created one is announced over
            // EventBus so other listeners can add it.
            Conversation conversation = JMessageClient.getSingleConversation(userName,"");
            if(conversation == null){
                conversation = Conversation.createSingleConversation(userName, "YOUR_JPUSH_APP_KEY");
                EventBus.getDefault().post(new Event.Builder()
                        .setType(EventType.createConversation)
                        .setConversation(conversation)
                        .build());
            }
            // Stores the shop id on the conversation as its extra, the same value passed as
            // shop_id_tag.
            conversation.updateConversationExtra(""+prodDetail.getShop().getId());
            Intent i = new Intent();
            // A single conversation's target is cast to a user to read the login name and
            // nickname.
            String name =((cn.jpush.im.android.api.model.UserInfo) (conversation.getTargetInfo())).getUserName();
            String nickname = ((cn.jpush.im.android.api.model.UserInfo) (conversation.getTargetInfo())).getNickname();
            i.putExtra("targetId", name);
            i.putExtra("conv_title", nickname);
            i.putExtra("targetAppKey", conversation.getTargetAppKey());
            i.putExtra("draft", "");
            // The product id is sent as a string under the key prod_url.
            i.putExtra("prod_url", "" + prodid);
            i.putExtra("shop_id_tag", prodDetail.getShop().getId());
            // Price and image come from the version at index prod_version, and the image is that
            // version's first reference image. Both lists must have those entries.
            i.putExtra("prod_price", "" + prodDetail.getVersionInfoVoList().get(prod_version).getOriginalPrice());
            i.putExtra("prod_title", prodDetail.getTitle());
            i.putExtra("prod_img", prodDetail.getVersionInfoVoList().get(prod_version).getRefImgInfos().get(0).getUrl());
            i.setClass(baseData.mContext, ChatActivity.class);
            startActivity(i);
        }

    }



    /**
     * Without a loaded product detail there is nothing to show, so the screen closes when loading
     * ends.
     */
    @Override
    public void loadingDismiss() {
        super.loadingDismiss();
        if (prodDetail == null) {
            finish();
        }
    }

    @Override
    public void showFileMsg(String s) {
        hideLoading();
        ToastUtils.showShort("获取客服失败，请稍后再试");
    }


    /**
     * A "MENTION" quote is only cached. Any other way is cached and, once the popup exists, also
     * refreshes the express label and the to-pay amount. deliverWay must not be null.
     */
    @Override
    public void showSomeAmount(String deliverWay, SomeAmountBeforeOrder someAmountBeforeOrder) {

        if (deliverWay.equals("MENTION")) {
            mZitiAmount = someAmountBeforeOrder;
        } else {
            mKuaiDiAmount = someAmountBeforeOrder;
            //快递下单
            if (orderPopupWindow != null) {
                tv_expressPay.setText(someAmountBeforeOrder.getDeliverWayCnDes());
                if (order_tv_price2 != null) {
                    order_tv_price2.setText("¥" + FormatUtil.getDecimalFormat(2).format(someAmountBeforeOrder.getToPayAmount()));
                }
                if (tv_price2 != null) {
                    double stage2 = someAmountBeforeOrder.getToPayAmount();
                    tv_price2.setText("¥" + FormatUtil.getDecimalFormat(2).format(stage2));
                }
            }
        }

    }

    /**
     * The popup is built only on the first call. Later calls only reset it to the main panel, so
     * totals, the amount list and the address text keep the values from that first build. The
     * first build needs subOrders to be non-empty, and needs orderConsolidatedVo and prodDetail to
     * be set.
     */
    public void showSupplementWindow() {

        if (orderPopupWindow == null) {
            View view1 = LayoutInflater.from(baseData.mContext).inflate(R.layout.dialog_bottom_supplement, null);
            orderPopupWindow = new PopupWindow(view1, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            ImageView img_dialog_close = (ImageView) view1.findViewById(R.id.img_dialog_close);
            img_dialog_product = (ImageView) view1.findViewById(R.id.img_dialog_product);
            tv_total_price = (TextView) view1.findViewById(R.id.tv_total_price);
            TextView tv_reserve_price = (TextView) view1.findViewById(R.id.tv_reserve_price);
            dialog_to_address = (TextView) view1.findViewById(R.id.dialog_to_address);
            iv_add_bg = (ImageView) view1.findViewById(R.id.iv_add_bg);
            tv_ziti_tip = (TextView)view1.findViewById(R.id.tv_ziti_tip);
            tv_baoliu_time = (TextView)view1.findViewById(R.id.tv_baoliu_time);
            dialog_address_name = (TextView) view1.findViewById(R.id.address_name);
            dialog_address_phone = (TextView) view1.findViewById(R.id.address_phone);
            dialog_tv_address = (TextView) view1.findViewById(R.id.tv_address);
            TextView tv_amount = (TextView) view1.findViewById(R.id.tv_amount);
            TextView textView = (TextView) view1.findViewById(R.id.tv_price_tip);
            textView.setText("尾款");
            tv_expressPay = (TextView) view1.findViewById(R.id.tv_expressPay);
            tv_price2 = (TextView) view1.findViewById(R.id.tv_price2);
            dialog_re_address = (RelativeLayout) view1.findViewById(R.id.re_address);
            final TextView commit = (TextView) view1.findViewById(R.id.commit);
            final EditText et_userRemark = (EditText) view1.findViewById(R.id.et_userRemark);
            FrameLayout layout_amount = (FrameLayout) view1.findViewById(R.id.layout_amount);

            layout1 = (LinearLayout) view1.findViewById(R.id.layout1);
            layout2 = (LinearLayout) view1.findViewById(R.id.layout2);
            layout3 = (LinearLayout) view1.findViewById(R.id.layout3);

            final TextView tv_userRemark = (TextView) view1.findViewById(R.id.tv_userRemark);
            LinearLayout layout_userRemark = (LinearLayout) view1.findViewById(R.id.layout_userRemark);
            TextView remark_back = (TextView) view1.findViewById(R.id.remark_back);
            TextView amount_back = (TextView) view1.findViewById(R.id.amount_back);
            RecyclerView amount_recycle = (RecyclerView) view1.findViewById(R.id.amount_recycle);
            int amount = 0;
            double total = 0;
            // Sums quantity and stage amount over all sub-orders. For example, quantities 1 and 2
            // with stage amounts 30 and 60 give amount 3 and total 90.
            for (int i = 0; i < subOrders.size(); i++) {
                amount += subOrders.get(i).getQuantity();
                total += subOrders.get(i).getStageAmount();
                double price = subOrders.get(i).getProdPrice();
                int quantity = subOrders.get(i).getQuantity();
            }
            tv_total_price.setText(FormatUtil.getDecimalFormat(2).format(total));
            // Shows the deposit already paid plus total as a plain double. For example, 10.0 +
            // 90.0 shows "¥100.0". An express quote from showSomeAmount later replaces this with a
            // two-decimal figure.
            tv_price2.setText("¥" + (orderConsolidatedVo.getHadPaidAmount() + total));
            tv_reserve_price.setText("已支付定金：¥" + orderConsolidatedVo.getHadPaidAmount());
            tv_amount.setText("X " + amount);
            amount_back.setText("X " + amount);
            tv_expressPay.setText(prodDetail.getExpressPay());
            // dialog_amount holds the summed quantity of all sub-orders.
            dialog_amount = amount;

            Glide.with(baseData.mContext)
                    .load(subOrders.get(0).getProdUrl())
                    .apply(MyApplication.getInstance().options)
                    .into(img_dialog_product);

            // Each SubOrder in subOrderList is the same object held in subOrders, so the
            // setQuantity below also changes the quantity seen through subOrders. The totals above
            // are summed before this merge runs.
            List<SubOrder> subOrderList = new LinkedList<>();
            subOrderList.add(subOrders.get(0));
            for (int i = 1; i < subOrders.size(); i++) {
                boolean b = false;
                for (int j = 0; j < subOrderList.size(); j++) {
                    // Sub-orders with the same product version are merged into one row. For
                    // example, versions A×1, B×2, A×3 become A×4 and B×2.
                    if (subOrders.get(i).getProdVerId() == subOrderList.get(j).getProdVerId()) {
                        subOrderList.get(j).setQuantity(subOrderList.get(j).getQuantity() + subOrders.get(i).getQuantity());
                        b = true;
                        break;
                    }
                }
                if (b == false) {
                    subOrderList.add(subOrders.get(i));
                }
            }

            amount_recycle.setLayoutManager(new LinearLayoutManager(baseData.mContext));
            amount_recycle.setAdapter(new DialogAmountAdapter(subOrderList));

            // With no address, only the prompt to choose one is shown.
            if (userAddress == null) {
                dialog_re_address.setVisibility(View.GONE);
                dialog_to_address.setVisibility(View.VISIBLE);
            } else {
                //判断是否是自提
                if (mIsZiTi){
                    tv_ziti_tip.setVisibility(View.VISIBLE);
                }
                dialog_address_name.setText(userAddress.getName());
                dialog_address_phone.setText(LoginUtils.handlerPhone(userAddress.getPhone()));
                dialog_tv_address.setText(userAddress.getProvince() + " "
                        + userAddress.getCity() + " "
                        + userAddress.getRegion() + " "
                        + userAddress.getStreet() + userAddress.getDetailAddress());
            }

            // layout1 is the main panel, layout2 the amount list and layout3 the remark editor.
            // Only one is visible at a time, and the commit label follows the active panel.
            OnClickListener remarkOnClickListener = new OnClickListener() {
                @Override
                public void onClick(View view) {
                    layout1.setVisibility(View.GONE);
                    layout3.setVisibility(View.VISIBLE);
                    commit.setText("完成");
                    if (!TextUtils.isEmpty(tv_userRemark.getText().toString())) {
                        et_userRemark.setText(tv_userRemark.getText().toString());
                        et_userRemark.setSelection(tv_userRemark.getText().toString().length());
                    }
                }
            };
            tv_userRemark.setOnClickListener(remarkOnClickListener);
            layout_userRemark.setOnClickListener(remarkOnClickListener);

            remark_back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    layout1.setVisibility(View.VISIBLE);
                    layout3.setVisibility(View.GONE);
                    commit.setText("提交订单");
                }
            });
            dialog_to_address.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both address entry points use request code 1000 for their result.
                    startActivityForResult(new Intent(baseData.mContext, ChooseAddressActivity.class), 1000);
                }
            });
            dialog_re_address.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A seller cannot change the address from this row.
                    if (isSeller) {
                        return;
                    }
                    Intent intent = new Intent(baseData.mContext, ChooseAddressActivity.class);
                    intent.putExtra("address_id", userAddress.getId());
                    if (mIsZiTi){
                        intent.putExtra("address_ziti",prodDetail.getSelfMentionAddress());
                    }
                    startActivityForResult(intent, 1000);
                }
            });
            commit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // layout3 is the remark editor. In that state the button confirms the remark
                    // and returns to the main panel instead of submitting.
                    if (layout3.getVisibility() == View.VISIBLE) {
                        tv_userRemark.setText(et_userRemark.getText().toString());
                        layout1.setVisibility(View.VISIBLE);
                        layout3.setVisibility(View.GONE);
                        commit.setText("提交订单");
                    } else {
                        if (userAddress == null) {
                            baseData.showToast("请选择收货地址");
                            return;
                        }
                        // The popup is closed here only when there is more than one sub-order.
                        // With a single sub-order it stays open while the update runs.
                        if(subOrders != null && subOrders.size() > 1){
                            orderPopupWindow.dismiss();
                        }
                        OrdersReceiptInfo receiptInfo = new OrdersReceiptInfo();
                        receiptInfo.setUserId(BaseData.getUserData().getUserId());
                        // The mention (self-pickup) way sends no address fields, but a chosen
                        // address is still required by the check above.
                        if (mIsSecZiti) {
                            receiptInfo.setDeliverWay("MENTION");
                        } else {
                            receiptInfo.setDeliverWay("EXPRESS");
                            receiptInfo.setCity(userAddress.getCity());
                            receiptInfo.setId(userAddress.getId());
                            receiptInfo.setName(userAddress.getName());
                            receiptInfo.setPhone(userAddress.getPhone());
                            receiptInfo.setProvince(userAddress.getProvince());
                            receiptInfo.setRegion(userAddress.getRegion());
                            receiptInfo.setStreet(userAddress.getStreet());
                            receiptInfo.setIsDefault(userAddress.isIsDefault());
                            receiptInfo.setDetailAddress(userAddress.getDetailAddress());
                        }
                        // The remark is read from the edit field, not from the summary text. A
                        // remark typed but not confirmed with the button is still sent.
                        if (!TextUtils.isEmpty(et_userRemark.getText().toString())) {
                            receiptInfo.setRemark(et_userRemark.getText().toString());
                        }
                        List<Integer> idList = new LinkedList<>();
                        for (int i = 0; i < subOrders.size(); i++) {
                            idList.add(subOrders.get(i).getId());
                        }
                        receiptInfo.setSubOrderList(idList);
                        mPresenter.updateUserOrderReceiptInfo(receiptInfo);

                    }
                }
            });
            layout_amount.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    layout1.setVisibility(View.GONE);
                    layout2.setVisibility(View.VISIBLE);
                }
            });
            amount_back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    layout1.setVisibility(View.VISIBLE);
                    layout2.setVisibility(View.GONE);
                }
            });
            // A background drawable together with outside touch lets taps outside close the popup
            // on older Android versions.
            orderPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            orderPopupWindow.setFocusable(true);
            orderPopupWindow.setOutsideTouchable(true);
            // Restores full window opacity; the matching dim to 0.5 is applied when the popup is
            // shown.
            orderPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
            img_dialog_close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    orderPopupWindow.dismiss();
                }
            });

        } else {
            // A reused popup always reopens on the main panel.
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);
            layout3.setVisibility(View.GONE);
        }

        orderPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);

    }


}
