package com.czt.android.gkdlm.activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.adapter.BuyRecordAdapter;
import com.czt.android.gkdlm.adapter.StoreProductAdapter;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.BuyRecordModel;
import com.czt.android.gkdlm.bean.CreateKeepResponse;
import com.czt.android.gkdlm.bean.CreateOrderResponse;
import com.czt.android.gkdlm.bean.OrderConsolidatedVo;
import com.czt.android.gkdlm.bean.ProdDetail;
import com.czt.android.gkdlm.bean.ProdDetialResponse;
import com.czt.android.gkdlm.bean.ProdListInfo;
import com.czt.android.gkdlm.bean.ProdRecommend;
import com.czt.android.gkdlm.bean.SubOrder;
import com.czt.android.gkdlm.bean.UserAddress;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.listener.CounTtimerListener;
import com.czt.android.gkdlm.presenter.ProdDetailPresenter;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.views.ProdDetailView;
import com.czt.android.gkdlm.widget.PasswordInputDialog;
import com.czt.android.gkdlm.wxapi.WxpayResponse;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ProdDetailActivity extends BaseMvpActivity<ProdDetailView, ProdDetailPresenter>
        implements ProdDetailView, PasswordInputDialog.PasswordInputDelegate, CounTtimerListener {

    private int prod_version = 0;
    private int dialog_version = 0;
    private int dialog_amount = 1;
    private int prodid = 40;
    private boolean isFavorite = false;
    private boolean mIsZiTi = false;
    private boolean isSeller = false;

    private ProdRecommend prodRecommend;
    private ProdDetialResponse prodDetialResponse;
    private ProdDetail prodDetail;
    private CreateKeepResponse createKeepResponse;
    private CreateOrderResponse createOrderResponse;
    private PasswordInputDialog mPWDDialog;
    private OrderConsolidatedVo orderConsolidatedVo;
    private PopupWindow orderPopupWindow;
    private PopupWindow popupWindow;
    private UserAddress userAddress;

    @BindView(R.id.recycle_buy_record)
    RecyclerView recycle_buy_record ;
    @BindView(R.id.tv_buy_record1)
    TextView tv_buy_record1 ;
    @BindView(R.id.tv_buy_record2)
    TextView tv_buy_record2 ;
    @BindView(R.id.tv_collectNum)
    TextView tv_collectNum ;
    @BindView(R.id.tv_prodNum)
    TextView tv_prodNum ;
    @BindView(R.id.tv_bottom_price)
    TextView tv_bottom_price ;
    @BindView(R.id.tv_bottom_btn)
    TextView tv_bottom_btn ;
    @BindView(R.id.tv_show_all_versionInfoVoList)
    TextView tv_show_all_versionInfoVoList ;
    @BindView(R.id.img_collection)
    ImageView img_collection ;
    @BindView(R.id.img_store_icon)
    ImageView img_store_icon ;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name ;
    @BindView(R.id.store_product_recycle)
    RecyclerView store_product_recycle ;

    /** 显示当前版本价格，并返回预定价*/
    public double getReserveMin(){
        if (prodDetail == null) return 0;
        // Shows the reserve price of the selected version when it is positive, otherwise one tenth
        // of its deposit, always with two decimals; a deposit of 100 shows "¥10.00".
        if(prodDetail.getVersionInfoVoList().get(prod_version).getReservePrice()>0){
            tv_bottom_price.setText("¥"+ FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(prod_version).getReservePrice()));
        }else{
            tv_bottom_price.setText("¥"+ FormatUtil.getDecimalFormat(2).format(prodDetail.getVersionInfoVoList().get(prod_version).getDepositPrice()/10));
        }

        double mmm = 0;
        for(int i= 0;i<prodDetail.getVersionInfoVoList().size();i++){
            double qqq ;
            if(prodDetail.getVersionInfoVoList().get(prod_version).getReservePrice()>0){
                qqq = prodDetail.getVersionInfoVoList().get(prod_version).getReservePrice();
            }else{
                qqq = prodDetail.getVersionInfoVoList().get(prod_version).getDepositPrice()/10;
            }
            if(qqq>mmm){
                mmm = qqq;
            }
        }

        for(int i= 0;i<prodDetail.getVersionInfoVoList().size();i++){
            double qqq ;
            if(prodDetail.getVersionInfoVoList().get(prod_version).getReservePrice()>0){
                qqq = prodDetail.getVersionInfoVoList().get(prod_version).getReservePrice();
            }else{
                qqq = prodDetail.getVersionInfoVoList().get(prod_version).getDepositPrice()/10;
            }
            if((qqq<mmm)&&(qqq>0)){
                mmm = qqq;
            }
        }

        return mmm;
    }

    /** 定金最低值*/
    private double getDepositMin(){
        if (prodDetail == null) return 0;
        double mmm = 0;
        for(int i= 0;i<prodDetail.getVersionInfoVoList().size();i++){
            if(prodDetail.getVersionInfoVoList().get(i).getDepositPrice()>mmm){
                mmm = prodDetail.getVersionInfoVoList().get(i).getDepositPrice();
            }
        }

        for(int i= 0;i<prodDetail.getVersionInfoVoList().size();i++){
            if((prodDetail.getVersionInfoVoList().get(i).getDepositPrice()<mmm)&&(prodDetail.getVersionInfoVoList().get(i).getDepositPrice()>0)){
                mmm = prodDetail.getVersionInfoVoList().get(i).getDepositPrice();
            }
        }

        return mmm;
    }

    /**
     * Smallest positive original price across versions, found with the same two passes as
     * getDepositMin; 0 when none is positive.
     */
    private double getOriginalMin(){
        if (prodDetail == null) return 0;
        double mmm = 0;
        for(int i= 0;i<prodDetail.getVersionInfoVoList().size();i++){
            if(prodDetail.getVersionInfoVoList().get(i).getOriginalPrice()>mmm){
                mmm = prodDetail.getVersionInfoVoList().get(i).getOriginalPrice();
            }
        }

        for(int i= 0;i<prodDetail.getVersionInfoVoList().size();i++){
            if((prodDetail.getVersionInfoVoList().get(i).getOriginalPrice()<mmm)&&(prodDetail.getVersionInfoVoList().get(i).getOriginalPrice()>0)){
                mmm = prodDetail.getVersionInfoVoList().get(i).getOriginalPrice();
            }
        }

        return mmm;
    }

    /**
     * Smallest positive balance due (original minus deposit) across versions. Original 200 with
     * deposit 50 gives 150. Versions whose deposit covers the whole price are ignored.
     */
    private double getSupplementMin(){
        if (prodDetail == null) return 0;
        double mmm = 0;
        for(int i= 0;i<prodDetail.getVersionInfoVoList().size();i++){
            if((prodDetail.getVersionInfoVoList().get(i).getOriginalPrice()-prodDetail.getVersionInfoVoList().get(i).getDepositPrice())>mmm){
                mmm = prodDetail.getVersionInfoVoList().get(i).getOriginalPrice()-prodDetail.getVersionInfoVoList().get(i).getDepositPrice();
            }
        }

        for(int i= 0;i<prodDetail.getVersionInfoVoList().size();i++){
            if((prodDetail.getVersionInfoVoList().get(i).getOriginalPrice()-prodDetail.getVersionInfoVoList().get(i).getDepositPrice())<mmm&&
                    (prodDetail.getVersionInfoVoList().get(i).getOriginalPrice()-prodDetail.getVersionInfoVoList().get(i).getDepositPrice())>0){
                mmm = prodDetail.getVersionInfoVoList().get(i).getOriginalPrice()-prodDetail.getVersionInfoVoList().get(i).getDepositPrice();
            }
        }

        return mmm;
    }

    /** 商家所有的商品所需接口*/
    @Override
    public void showProdRecommend(ProdRecommend prodRecommend) {
        this.prodRecommend = prodRecommend;
        if(prodRecommend.getShop()!=null){
            if(prodRecommend.getShop().getLogo()!=null){
                Glide.with(baseData.mContext).load(prodRecommend.getShop().getLogo())
                        .apply(MyApplication.getInstance().options).into(img_store_icon);
            }
            tv_store_name.setText(prodRecommend.getShop().getName());
            tv_prodNum.setText(""+prodRecommend.getForSaleNum());
        }

        if(prodRecommend.getProdVoList()!=null&&prodRecommend.getProdVoList().size()>0){
            LinearLayoutManager layoutManager = new LinearLayoutManager(baseData.mContext);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            store_product_recycle.setLayoutManager(layoutManager);
            StoreProductAdapter adapter = new StoreProductAdapter(prodRecommend.getProdVoList());
            store_product_recycle.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Sellers cannot leave the page through the store list.
                    if(isSeller) return;
                    ProdListInfo prodListInfo = (ProdListInfo) adapter.getData().get(position);
                    Intent intent = new Intent(baseData.mContext,ProdDetailActivity.class);
                    intent.putExtra("prodid",prodListInfo.getGuid());
                    // Opens the chosen product in a fresh detail page and closes this one, so
                    // detail pages do not pile up.
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    @Override
    public void showFailMsg(String msg) {
        hideLoading();
        baseData.showToast(msg);
    }

    /** 密码界面回调*/
    @Override
    public void showPasswordError(int error) {
        // Any error other than a wrong password is treated as insufficient balance, and the dialog
        // is closed.
        if(error == ErrorCode.PASSWORD_ERROR){
            mPWDDialog.setPasswordError();
        }else{
            mPWDDialog.dismiss();
            baseData.showToast("余额不足");
        }
    }

    @Override
    public void showOrderCancel() {
        orderCancel();
    }

    @Override
    public void showProdError(String msg) {
        baseData.showToast(msg);
        if(popupWindow!=null){
            popupWindow.dismiss();
        }
        // Dropping the order popup also drops the chosen address, so the next order starts from
        // the address list again.
        if(orderPopupWindow!=null){
            orderPopupWindow.dismiss();
            orderPopupWindow = null;
            userAddress = null;
        }
        // Reloads the product so stock and state match the server after the error.
        mPresenter.getProdDetail(prodid);
    }

    /** 下定*/
    @Override
    public void createOrder(CreateOrderResponse createOrderResponse) {
        if(popupWindow!=null){
            popupWindow.dismiss();
        }
        if(orderPopupWindow!=null){
            orderPopupWindow.dismiss();
            orderPopupWindow = null;
            userAddress = null;
        }
        this.createOrderResponse = createOrderResponse;
        // Refreshes the product and then the balance; the balance reply opens the pay window.
        mPresenter.getProdDetail(prodid);
        mPresenter.getAccountBalance();
    }

    /** 预定*/
    @Override
    public void createKeep(CreateKeepResponse createKeepResponse) {
        // Unlike createOrder, the order popup and chosen address are kept here.
        if(popupWindow!=null){
            popupWindow.dismiss();
        }
        this.createKeepResponse = createKeepResponse;
        mPresenter.getProdDetail(prodid);
        mPresenter.getAccountBalance();
    }

    /** 需要获取用户地址*/
    @Override
    public void showAddressList(List<UserAddress> userAddressList) {
        if(popupWindow!=null){
            popupWindow.dismiss();
        }
        if(userAddressList!=null){
            // Takes the first default address. If there is none, userAddress keeps its earlier
            // value, which may be null.
            for(int i=0;i<userAddressList.size();i++){
                if(userAddressList.get(i).isIsDefault()){
                    userAddress = userAddressList.get(i);
                    break;
                }
            }
        }
        // Requires prodDetail to be loaded. In this branch subOrders must already have been filled
        // by showSubOrderList.
        if("SUPPLEMENT".equals(prodDetail.getState())){
            List<Integer> guids = new ArrayList<>();
            for (SubOrder subOrder:subOrders){
                guids.add(subOrder.getId());
            }

            // Self-pickup also asks for the pickup amount; the express amount is requested in both
            // cases.
            if(mIsZiTi){
                ((ProdDetailPresenter)mPresenter).getSomeAmountBeforeOrder("MENTION",null,null,null,guids);
            }
            ((ProdDetailPresenter)mPresenter).getSomeAmountBeforeOrder("EXPRESS",null,null,null,guids);

            // With several unpaid sub-orders the user is sent to the order list to pay each one;
            // with exactly one, straight to its balance confirmation.
            if(subOrders!=null&&subOrders.size()>1){
                showDeleteWindow("确定前往订单吗？","该商品你有多个订单需要补款，请前往【我的订单】分别补款", "前往订单",
                        "继续逛逛", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(isSeller) return;
                                startActivity(new Intent(baseData.mContext, MyOrderActivity.class));
                                deleteWindow.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteWindow.dismiss();
                            }
                        });
            }else if(subOrders!=null&&subOrders.size()==1){
                if(isSeller) return;
                Intent intent = new Intent(baseData.mContext,BKOrderConfirmActivity.class);
                intent.putExtra("sub_order",subOrders.get(0));
                // Requires orderConsolidatedVo from showSubOrderList.
                intent.putExtra("ding_jin",orderConsolidatedVo.getHadPaidAmount());
                intent.putExtra("wei_kuan",subOrders.get(0).getStageAmount());
                startActivity(intent);
            }

        }else if("EXIT_GOODS".equals(prodDetail.getState())){
            // Amounts use the version index and quantity chosen in the dialog, and the index must
            // be within the version list.
            if(mIsZiTi){
                ((ProdDetailPresenter)mPresenter).getSomeAmountBeforeOrder("MENTION",prodid,
                        prodDetail.getVersionInfoVoList().get(dialog_version).getId(),dialog_amount,null);
            }
            ((ProdDetailPresenter)mPresenter).getSomeAmountBeforeOrder("EXPRESS",prodid,
                    prodDetail.getVersionInfoVoList().get(dialog_version).getId(),dialog_amount,null);

            // Amounts are still requested for sellers; only the move to the confirmation page is
            // blocked.
            if(isSeller) return;
            Intent intent = new Intent(baseData.mContext,XHOrderConfirmActivity.class);
            intent.putExtra("prodDetialResponse",prodDetialResponse);
            intent.putExtra("userAddress",userAddress);
            intent.putExtra("version_code",dialog_version);
            intent.putExtra("buy_num",dialog_amount);
            intent.putExtra("prod_id",prodid);
            startActivity(intent);
        }
    }

    private List<SubOrder> subOrders;

    @Override
    public void showSubOrderList(OrderConsolidatedVo orderConsolidatedVo) {
        this.orderConsolidatedVo = orderConsolidatedVo;
        // Holds only sub-orders whose status is TO_PAY, and is never null after this line.
        subOrders = new LinkedList<>();
        if(orderConsolidatedVo!=null&&orderConsolidatedVo.getSubOrders()!=null){
            for(int i=0;i<orderConsolidatedVo.getSubOrders().size();i++){
                if("TO_PAY".equals(orderConsolidatedVo.getSubOrders().get(i).getStatus())){
                    subOrders.add(orderConsolidatedVo.getSubOrders().get(i));
                }
            }
        }
        // While a balance is due, the buy button is enabled again.
        if(subOrders!=null&&subOrders.size()>0&&"SUPPLEMENT".equals(prodDetail.getState())){
            tv_bottom_btn.setEnabled(true);
            tv_show_all_versionInfoVoList.setEnabled(true);
            tv_bottom_btn.setBackground(getResources().getDrawable(R.drawable.shape_product_detail_gradient));
        }else if((subOrders==null||subOrders.size()==0)&&"SUPPLEMENT".equals(prodDetail.getState())&&
                (orderConsolidatedVo!=null&&orderConsolidatedVo.getSubOrders()!=null&&orderConsolidatedVo.getSubOrders().size()>0)){
            tv_bottom_btn.setText("已补款");
            tv_bottom_btn.setEnabled(false);
            tv_show_all_versionInfoVoList.setEnabled(false);
            tv_bottom_btn.setBackgroundColor(Color.parseColor("#CCCCCC"));
        }
    }

    @Override
    public void showAliPay(String aliPay) {
        toAliPay(aliPay);
    }

    @Override
    public void showWXPay(WxpayResponse wxpayResponse) {
        toWXPay(wxpayResponse);
    }

    @Override
    public void showBalancePay() {
        payFinish();
    }

    @Override
    public void showUpdateUserOrderReceiptInfo() {
        // Needs orderPopupWindow to still be open; after saving the receipt info, the balance is
        // fetched to continue to payment.
        orderPopupWindow.dismiss();
        mPresenter.getAccountBalance();
    }

    private UserInfo userInfo;

    @Override
    public void showAccountBalance(AccountBalance accountBalance) {
        hideLoading();
        // The pay window is built from the fresh balance, so every order flow passes through here.
        showPayWindow(accountBalance);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    private BuyRecordAdapter adapter;

    /** 购买记录列表*/
    @Override
    public void showBuyRecordList(List<BuyRecordModel> dataList, int count) {
        tv_buy_record1.setText("购买记录("+count+")");
        // With no records, the transfer count is hidden and the list keeps whatever it showed
        // before.
        if(count==0){
            tv_buy_record2.setVisibility(View.INVISIBLE);
            return;
        }

        // The adapter is made once; later calls only swap its data.
        if(adapter==null){
            LinearLayoutManager layoutManager = new LinearLayoutManager(baseData.mContext);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recycle_buy_record.setLayoutManager(layoutManager);
            adapter = new BuyRecordAdapter(dataList);
            recycle_buy_record.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if(isSeller) return;
                    if(prodDetail==null) return;
                    Intent intent = new Intent(baseData.mContext,BuyRecordActivity.class);
                    intent.putExtra("guid",prodDetail.getGuid());
                    intent.putExtra("title",prodDetail.getTitle());
                    // Assumes the product has at least one attachment and a workroom.
                    intent.putExtra("img",prodDetail.getAttachments().get(0).getUrl());
                    intent.putExtra("work_img",prodDetail.getWorkRoom().getSymbol());
                    intent.putExtra("work_name",prodDetail.getWorkRoom().getName());
                    intent.putExtra("type",1);
                    startActivity(intent);
                }
            });

        }else{
            adapter.setNewData(dataList);
        }
    }

    @Override
    public void showTransferList(int count) {
        tv_buy_record2.setText(count+"人转单");
    }


    /** 检查是否收藏*/
    @Override
    public void showCheckFavoriteData(Boolean aBoolean) {
        // The value must not be null, since it is unboxed here.
        isFavorite = aBoolean;
        if(aBoolean){
            img_collection.setImageResource(R.mipmap.product_detail_collect);
        }else{
            img_collection.setImageResource(R.mipmap.product_detail_uncollect);
        }
    }

    /** 添加收藏*/
    @Override
    public void showAddFavoriteData(Boolean aBoolean) {
        isFavorite = true;
        img_collection.setImageResource(R.mipmap.product_detail_collect);
        // The count is updated locally instead of reloading the product.
        prodDetail.setCollectNum(prodDetail.getCollectNum()+1);
        tv_collectNum.setText(""+prodDetail.getCollectNum());
        // The favorite user list is only fetched once more than 5 users have collected it;
        // otherwise loading ends here.
        if(prodDetail.getCollectNum()>5){
            mPresenter.getFavoriteUserList(prodid);
        }else{
            hideLoading();
        }
    }

    /** 取消收藏*/
    @Override
    public void showDeleteFavoriteData(Boolean aBoolean) {
        isFavorite = false;
        img_collection.setImageResource(R.mipmap.product_detail_uncollect);
        prodDetail.setCollectNum(prodDetail.getCollectNum()-1);
        tv_collectNum.setText(""+prodDetail.getCollectNum());
        // After a removal the favorite user list is always fetched again, whatever the count.
        mPresenter.getFavoriteUserList(prodid);
    }

}
