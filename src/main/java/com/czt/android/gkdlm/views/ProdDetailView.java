/*
 * Extends IMvpView with callbacks for product details, buy records, favorites, addresses,
 * evaluations, payments, order and keep creation, recommendations, transfers and errors.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.BuyRecordModel;
import com.czt.android.gkdlm.bean.CreateKeepResponse;
import com.czt.android.gkdlm.bean.CreateOrderResponse;
import com.czt.android.gkdlm.bean.DiscussEvaluateRes;
import com.czt.android.gkdlm.bean.OrderConsolidatedVo;
import com.czt.android.gkdlm.bean.ProdDetialResponse;
import com.czt.android.gkdlm.bean.ProdRecommend;
import com.czt.android.gkdlm.bean.SomeAmountBeforeOrder;
import com.czt.android.gkdlm.bean.UserAddress;
import com.czt.android.gkdlm.bean.UserFavoriteVo;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

import java.util.List;

public interface ProdDetailView extends IMvpView {
    void showProdDetail(ProdDetialResponse prodDetail);

    void showUserName(String userName);

    /**
     * The record list arrives with a separate int Rows value.
     */
    void showBuyRecordList(List<BuyRecordModel> prodRecordPage, int Rows);

    void showAccountBalance(AccountBalance accountBalance);

    void showFavoriteUserList(List<UserFavoriteVo> userFavoriteList);

    /**
     * The three favorite callbacks take a boxed Boolean, so by the language each can receive null
     * as well as true or false.
     */
    void showAddFavoriteData(Boolean isSuccess);

    void showDeleteFavoriteData(Boolean isSuccess);

    void showCheckFavoriteData(Boolean isFavorite);

    void showAddressList(List<UserAddress> data);

    void showDiscussEvaluateList(DiscussEvaluateRes discussEvaluateRes);

    /**
     * WeChat, Alipay and balance payments each have their own callback, taking a WxpayResponse, a
     * String or nothing.
     */
    void showWXPay(WxpayResponse wxpayResponse);

    void showAliPay(String aliPayInfo);

    void showBalancePay();

    /**
     * Pairs a String orderId with the SomeAmountBeforeOrder result.
     */
    void showSomeAmount(String orderId, SomeAmountBeforeOrder someAmountBeforeOrder);

    /**
     * Order creation and keep creation, further down, deliver separate response types:
     * CreateOrderResponse and CreateKeepResponse.
     */
    void createOrder(CreateOrderResponse obj);

    void showProdRecommend(ProdRecommend data);

    void showUserInfo(UserInfo data);

    /**
     * Transfer information arrives only as an int total, not as a list.
     */
    void showTransferList(int total);

    void showSubOrderList(OrderConsolidatedVo orderConsolidatedVo);

    /**
     * Password errors come as an int code, apart from the String-based showFailMsg and
     * showProdError.
     */
    void showPasswordError(int code);

    void showFailMsg(String msg);

    void showOrderCancel();

    void showUpdateUserOrderReceiptInfo();

    void showProdError(String msg);

    @Override
    void showFileMsg(String msg);

    void createKeep(CreateKeepResponse obj);

}
