/*
 * Loads and acts on one product's detail screen: product data, recommendations, buy and transfer
 * records, reviews, favorites, addresses, balance, orders, keeps and payments. Each public method
 * sends one request through mGKService, enqueues it asynchronously and, on success, passes the
 * payload to the matching ProdDetailView method. Failed responses are dropped, shown through
 * showFailMsg, or routed by ErrorCode to dedicated view methods for product or payment-cancel
 * errors. Callbacks check mMvpView for null because the view reference can be null when a response
 * arrives. A private helper picks a chat user name from a shop's users using four reusable list
 * fields and the JMessage conversation list.
 */
package com.czt.android.gkdlm.presenter;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.BuyRecordModel;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.CreateKeepResponse;
import com.czt.android.gkdlm.bean.CreateOrderResponse;
import com.czt.android.gkdlm.bean.DiscussEvaluateRes;
import com.czt.android.gkdlm.bean.DiscussEvaluateSearchVo;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.OrderConsolidatedVo;
import com.czt.android.gkdlm.bean.OrderRequest;
import com.czt.android.gkdlm.bean.OrdersReceiptInfo;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.ProdDetialResponse;
import com.czt.android.gkdlm.bean.ProdRecommend;
import com.czt.android.gkdlm.bean.ShopUserState;
import com.czt.android.gkdlm.bean.SomeAmountBeforeOrder;
import com.czt.android.gkdlm.bean.TransferListResponse;
import com.czt.android.gkdlm.bean.UserAddress;
import com.czt.android.gkdlm.bean.UserFavoriteVo;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.views.ProdDetailView;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Requests keep no state between them, so calls can be issued in any order and in parallel; the
 * views's methods decide how overlapping results are combined.
 */
public class ProdDetailPresenter extends BasePresenter<ProdDetailView> {
    /**
     * Fetches the full product record; a failed response is shown as a plain message, while a
     * transport failure only reaches the base callback and the view is not told.
     */
    public void getProdDetail(int prodId) {
        mGKService.getProdDetail(prodId).enqueue(new CommonResultCallback<ProdDetialResponse>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<ProdDetialResponse>> call, CommonResult<ProdDetialResponse> res, ProdDetialResponse data) {
                super.onSuccessResponse(call, res, data);
                // Every success and failure handler in this class repeats this null check before
                // calling the view, since the callback runs later than the call that enqueued it.
                if (null != mMvpView) {
                    mMvpView.showProdDetail(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<ProdDetialResponse>> response, String msg) {
                super.onFailResponse(response, msg);
                if (null != mMvpView) {
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<ProdDetialResponse>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Same pattern as getProdDetail, but hands the view the recommendation payload for the
     * product.
     */
    public void getProdRecommend(int prodId) {
        mGKService.getProdRecommend(prodId).enqueue(new CommonResultCallback<ProdRecommend>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<ProdRecommend>> call, CommonResult<ProdRecommend> res, ProdRecommend data) {
                super.onSuccessResponse(call, res, data);
                if (null != mMvpView) {
                    mMvpView.showProdRecommend(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<ProdRecommend>> response, String msg) {
                super.onFailResponse(response, msg);
                if (null != mMvpView) {
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<ProdRecommend>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Submits an order; success gives the view the created-order payload, and failures are split
     * so product-level refusals can be shown differently from generic errors.
     */
    public void createOrder(OrderRequest request) {
        mGKService.createOrder(request).enqueue(new CommonResultCallback<CreateOrderResponse>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<CreateOrderResponse>> call, CommonResult<CreateOrderResponse> res, CreateOrderResponse data) {
                super.onSuccessResponse(call, res, data);
                if (null != mMvpView) {
                    mMvpView.createOrder(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<CreateOrderResponse>> response, String msg) {
                super.onFailResponse(response, msg);
                if (null == mMvpView) {
                    return;
                }
                // body() is checked first because a failed response may have no parsed body; only
                // ORDER_INVENTORY_SHORTAGE, PRODUCT_CANNOT_KEEP and PRODUCT_CANNOT_ORDER go to
                // showProdError, and any other code, or no body, falls through to showFailMsg.
                if (response.body() != null && (response.body().getCode() == ErrorCode.ORDER_INVENTORY_SHORTAGE
                        || response.body().getCode() == ErrorCode.PRODUCT_CANNOT_KEEP
                        || response.body().getCode() == ErrorCode.PRODUCT_CANNOT_ORDER)) {
                    mMvpView.showProdError(msg);
                } else {
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<CreateOrderResponse>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Takes the same OrderRequest as createOrder but calls the keep endpoint; its failure routing
     * is identical, so a change to the error codes in one should be mirrored in the other.
     */
    public void createKeep(OrderRequest request) {
        mGKService.createKeep(request).enqueue(new CommonResultCallback<CreateKeepResponse>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<CreateKeepResponse>> call, CommonResult<CreateKeepResponse> res, CreateKeepResponse data) {
                super.onSuccessResponse(call, res, data);
                if (null != mMvpView) {
                    mMvpView.createKeep(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<CreateKeepResponse>> response, String msg) {
                super.onFailResponse(response, msg);
                if (null == mMvpView) {
                    return;
                }
                // Same three product error codes as in createOrder; for example a
                // PRODUCT_CANNOT_ORDER code here still goes to showProdError even though this is a
                // keep request.
                if (response.body() != null && (response.body().getCode() == ErrorCode.ORDER_INVENTORY_SHORTAGE
                        || response.body().getCode() == ErrorCode.PRODUCT_CANNOT_KEEP
                        || response.body().getCode() == ErrorCode.PRODUCT_CANNOT_ORDER)) {
                    mMvpView.showProdError(msg);
                } else {
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<CreateKeepResponse>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Loads the user's saved addresses; failures are passed only to the base callback, so the view
     * keeps whatever list it had.
     */
    public void getAddressList() {
        mGKService.getUserAddress().enqueue(new CommonResultCallback<List<UserAddress>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<UserAddress>>> call, CommonResult<List<UserAddress>> res, List<UserAddress> data) {
                super.onSuccessResponse(call, res, data);
                if (null != mMvpView) {
                    mMvpView.showAddressList(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<UserAddress>>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<List<UserAddress>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Loads the sub-orders of a main order as one consolidated object; like getAddressList, errors
     * are not surfaced to the view.
     */
    public void getSubOrderList(int mainOrderId) {
        mGKService.getSubOrders(mainOrderId).enqueue(new CommonResultCallback<OrderConsolidatedVo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<OrderConsolidatedVo>> call, CommonResult<OrderConsolidatedVo> res, OrderConsolidatedVo data) {
                super.onSuccessResponse(call, res, data);
                if (null != mMvpView) {
                    mMvpView.showSubOrderList(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<OrderConsolidatedVo>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<OrderConsolidatedVo>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Requests an Alipay payment and hands the returned string to the view, which is expected to
     * launch the payment with it.
     */
    public void toAliPay(PayRequest request) {
        mGKService.toAliPay(request).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> res, String data) {
                super.onSuccessResponse(call, res, data);
                if (null != mMvpView) {
                    mMvpView.showAliPay(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String msg) {
                super.onFailResponse(response, msg);
                if (null == mMvpView) {
                    return;
                }
                // A PAYMENT_SO_CANCEL_ERROR code means the order can no longer be paid, so the
                // view gets showOrderCancel instead of an error message; any other code or a
                // missing body shows the message.
                if(response.body() != null && response.body().getCode() == ErrorCode.PAYMENT_SO_CANCEL_ERROR) {
                    mMvpView.showOrderCancel();
                } else {
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * WeChat counterpart of toAliPay with the same cancel-versus-message split; only the success
     * payload type differs.
     */
    public void toWXPay(PayRequest request) {
        mGKService.toWXPay(request).enqueue(new CommonResultCallback<WxpayResponse>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<WxpayResponse>> call, CommonResult<WxpayResponse> res, WxpayResponse data) {
                super.onSuccessResponse(call, res, data);
                if (null != mMvpView) {
                    mMvpView.showWXPay(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<WxpayResponse>> response, String msg) {
                super.onFailResponse(response, msg);
                if (null == mMvpView) {
                    return;
                }
                if(response.body() != null && response.body().getCode() == ErrorCode.PAYMENT_SO_CANCEL_ERROR) {
                    mMvpView.showOrderCancel();
                } else {
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<WxpayResponse>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Saves receipt details for an order; the view is told only when the server returns true.
     */
    public void updateUserOrderReceiptInfo(OrdersReceiptInfo request) {
        mGKService.updateUserOrderReceiptInfo(request).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> res, Boolean data) {
                super.onSuccessResponse(call, res, data);
                // Boolean.TRUE.equals handles a null payload without unboxing, so both false and
                // null leave the view untouched.
                if (null != mMvpView && Boolean.TRUE.equals(data)) {
                    mMvpView.showUpdateUserOrderReceiptInfo();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Asks for the account balance with the fixed "CONSUMER" argument; failures are not shown.
     */
    public void getAccountBalance() {
        mGKService.getAccountBalance("CONSUMER").enqueue(new CommonResultCallback<AccountBalance>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<AccountBalance>> call, CommonResult<AccountBalance> res, AccountBalance balance) {
                super.onSuccessResponse(call, res, balance);
                if (null != mMvpView) {
                    mMvpView.showAccountBalance(balance);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<AccountBalance>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<AccountBalance>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Pays from the account balance. It is the only method here that calls hideLoading, and it
     * does so on success, on a failed response and on a transport failure, so a loading indicator
     * shown by the caller is dismissed whatever the outcome.
     */
    public void toBalancePay(PayRequest request) {
        mGKService.toBalancePay(request).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> res, String data) {
                super.onSuccessResponse(call, res, data);
                if (null != mMvpView) {
                    // Loading is hidden before showBalancePay so the result screen is not covered
                    // by the indicator.
                    mMvpView.hideLoading();
                    mMvpView.showBalancePay();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String msg) {
                super.onFailResponse(response, msg);
                if (null != mMvpView) {
                    mMvpView.hideLoading();
                    // PASSWORD_ERROR and BALANCE_NOT_ENOUGH_ERROR share one view method, which
                    // receives the code itself so it can tell the two apart; these checks come
                    // before the cancel check, and each guards body() against null.
                    if (response.body() != null && (response.body().getCode() == ErrorCode.PASSWORD_ERROR
                            || response.body().getCode() == ErrorCode.BALANCE_NOT_ENOUGH_ERROR)) {
                        mMvpView.showPasswordError(response.body().getCode());
                    } else if (response.body() != null && response.body().getCode() == ErrorCode.PAYMENT_SO_CANCEL_ERROR) {
                        mMvpView.showOrderCancel();
                    } else {
                        mMvpView.showFailMsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                // Unlike most transport failures in this class, this one also updates the view,
                // because the loading indicator would otherwise stay visible.
                super.onFailure(call, t);
                if (null != mMvpView) {
                    mMvpView.hideLoading();
                }
            }
        });
    }

    /**
     * Loads the current user's info for the view.
     */
    public void getUserInfo() {
        mGKService.getUserInfo().enqueue(new CommonResultCallback<UserInfo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<UserInfo>> call, CommonResult<UserInfo> res, UserInfo data) {
                super.onSuccessResponse(call, res, data);
                // A successful response with a null payload is ignored, so showUserInfo never
                // receives null.
                if (null != mMvpView && data != null) {
                    mMvpView.showUserInfo(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<UserInfo>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<UserInfo>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Requests buy records for the product with fixed arguments after prodId, passed unchanged to
     * the service.
     */
    public void getBuyRecordList(int prodId) {
        mGKService.getBuyRecordList(prodId, 1, 5, 1).enqueue(new CommonResultCallback<IPage<BuyRecordModel>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<BuyRecordModel>>> call, CommonResult<IPage<BuyRecordModel>> res, IPage<BuyRecordModel> data) {
                super.onSuccessResponse(call, res, data);
                if (null != mMvpView) {
                    // The page is split into its records and its total so the view can show a
                    // short list next to an overall count; the payload is read without a null
                    // check.
                    mMvpView.showBuyRecordList(data.getRecords(), data.getTotal());
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<IPage<BuyRecordModel>>> response, String msg) {
                super.onFailResponse(response, msg);
                if (null != mMvpView) {
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<IPage<BuyRecordModel>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Requests the product's transfers with fixed paging-style arguments.
     */
    public void getTransferList(int prodId) {
        mGKService.getProdTransfers(prodId, 1, 4).enqueue(new CommonResultCallback<TransferListResponse>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<TransferListResponse>> call, CommonResult<TransferListResponse> res, TransferListResponse data) {
                super.onSuccessResponse(call, res, data);
                if (null != mMvpView) {
                    // Only the total is forwarded; the transfer records themselves are not passed
                    // on by this presenter.
                    mMvpView.showTransferList(data.getTotal());
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<TransferListResponse>> response, String msg) {
                super.onFailResponse(response, msg);
                if (null != mMvpView) {
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<TransferListResponse>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Asks whether the product is a favorite. The literal "1" passed first is also used by
     * addFavorite, deleteFavorite and getFavoriteUserList, so the four calls address the same kind
     * of favorite only while they use the same literal.
     */
    public void checkFavorite(int prodId) {
        mGKService.checkFavorite("1", prodId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> res, Boolean data) {
                super.onSuccessResponse(call, res, data);
                if (null != mMvpView) {
                    mMvpView.showCheckFavoriteData(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Adds the product as a favorite and forwards the server's Boolean result to the view
     * unchanged, including a null; failures are silent.
     */
    public void addFavorite(int prodId) {
        mGKService.addFavorite("1", prodId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> res, Boolean data) {
                super.onSuccessResponse(call, res, data);
                if (null != mMvpView) {
                    mMvpView.showAddFavoriteData(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Mirror of addFavorite; the view receives the Boolean result of the removal.
     */
    public void deleteFavorite(int prodId) {
        mGKService.deleteFavorite("1", prodId).enqueue(new CommonResultCallback<Boolean>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> res, Boolean data) {
                super.onSuccessResponse(call, res, data);
                if (null != mMvpView) {
                    mMvpView.showDeleteFavoriteData(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Boolean>> response, String msg) {
                super.onFailResponse(response, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Loads reviews and comments using the caller's search object, which carries its own filter
     * values; failures are shown as a message.
     */
    public void getDiscussEvaluateList(DiscussEvaluateSearchVo request) {
        mGKService.getProdDiscussEvaluate(request).enqueue(new CommonResultCallback<DiscussEvaluateRes>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<DiscussEvaluateRes>> call, CommonResult<DiscussEvaluateRes> res, DiscussEvaluateRes data) {
                super.onSuccessResponse(call, res, data);
                if (null != mMvpView) {
                    mMvpView.showDiscussEvaluateList(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<DiscussEvaluateRes>> response, String msg) {
                super.onFailResponse(response, msg);
                if (null != mMvpView) {
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<DiscussEvaluateRes>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Loads the users who marked this product as a favorite, using the same "1" literal as the
     * other favorite calls.
     */
    public void getFavoriteUserList(int prodId) {
        mGKService.getFavoriteUserList("1", prodId).enqueue(new CommonResultCallback<List<UserFavoriteVo>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<List<UserFavoriteVo>>> call, CommonResult<List<UserFavoriteVo>> res, List<UserFavoriteVo> data) {
                super.onSuccessResponse(call, res, data);
                if (null != mMvpView) {
                    mMvpView.showFavoriteUserList(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<List<UserFavoriteVo>>> response, String msg) {
                super.onFailResponse(response, msg);
                if (null != mMvpView) {
                    mMvpView.showFailMsg(msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<List<UserFavoriteVo>>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Looks up a shop user for the given shop and passes only that user's name to the view.
     */
    public void getOnlineUserList(int shopId) {
        mGKService.getOnlineUser(shopId).enqueue(new CommonResultCallback<ShopUserState>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<ShopUserState>> call, CommonResult<ShopUserState> res, ShopUserState data) {
                super.onSuccessResponse(call, res, data);
                if (null != mMvpView) {
                    mMvpView.showUserName(data.getUserName());
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<ShopUserState>> response, String msg) {
                super.onFailResponse(response, msg);
                if (null != mMvpView) {
                    mMvpView.showFileMsg(msg);
                }
            }

            // This handler covers the token-overtime case rather than transport failures, so the
            // view gets a signal through showFileMsg instead of nothing.
            @Override
            public void onTokenOvertime(Response<CommonResult<ShopUserState>> response) {
                super.onTokenOvertime(response);
                if (null != mMvpView) {
                    // An empty string is passed where a failed response passes the server message,
                    // so the view receives the same call in both cases but can distinguish them by
                    // the text.
                    mMvpView.showFileMsg("");
                }
            }
        });
    }

    /**
     * Asks the server for price-related amounts before an order is placed, from the delivery
     * method, address, SKU, quantity and selected policy ids.
     */
    public void getSomeAmountBeforeOrder(String deliverWay, Integer addressId, Integer skuId, Integer quantity, List<Integer> policyIdList) {
        // The sixth service argument is always null here; all other values come straight from the
        // parameters.
        mGKService.getSomeAmountBeforeOrder(deliverWay, addressId, skuId, quantity, policyIdList, null)
                .enqueue(new CommonResultCallback<SomeAmountBeforeOrder>() {
                    @Override
                    public void onSuccessResponse(Call<CommonResult<SomeAmountBeforeOrder>> call, SomeAmountBeforeOrder response) {
                        super.onSuccessResponse(call, response);
                        if (mMvpView != null) {
                            // deliverWay is echoed back because the amounts depend on it, letting
                            // the view match a result to the delivery option it asked about when
                            // several requests overlap; the anonymous class reads it, so the
                            // parameter must stay effectively final.
                            mMvpView.showSomeAmount(deliverWay, response);
                        }
                    }

                    @Override
                    public void onFailResponse(Response<CommonResult<SomeAmountBeforeOrder>> response, String msg) {
                        super.onFailResponse(response, msg);
                    }

                    @Override
                    public void onFailure(Call<CommonResult<SomeAmountBeforeOrder>> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });
    }


    /**
     * These four lists are used only by getShopUserId and are cleared at the start of each
     * non-empty call, so they hold only the most recent call's partition.
     */
    private List<ShopUserState> onLineList = new ArrayList<>();
    private List<ShopUserState> notOnLineList = new ArrayList<>();
    private List<ShopUserState> sameOnLineList = new ArrayList<>();
    private List<ShopUserState> sameNotOnLineList = new ArrayList<>();

    // Picks a shop user, preferring online users that already have a conversation
    private String getShopUserId(List<ShopUserState> shopUserStateList) {
        // The conversation list is read once and reused for every candidate user, so each
        // candidate is compared against the same snapshot.
        List<Conversation> conversationList = JMessageClient.getConversationList();
        String username = null;
        // A null or empty input skips all work and returns null; below this point the list has at
        // least one user.
        if (shopUserStateList != null && shopUserStateList.size() > 0) {
            Random random = new Random();
            // The lists are fields, so they are emptied first; otherwise users from an earlier
            // call would take part in this choice.
            onLineList.clear();
            notOnLineList.clear();
            sameNotOnLineList.clear();
            sameOnLineList.clear();
            for (ShopUserState shopUserState : shopUserStateList) {
                if (shopUserState.isOnLine()) {
                    onLineList.add(shopUserState);
                } else {
                    notOnLineList.add(shopUserState);
                }
                // Each user is matched against every conversation, so a user with two
                // conversations is added twice to a "same" list; for example, target names [a, a]
                // and an online user a give sameOnLineList [a, a], which raises a's chance in the
                // random pick.
                if (conversationList != null && conversationList.size() > 0) {
                    for (Conversation conversation : conversationList) {
                        cn.jpush.im.android.api.model.UserInfo userInfo = (cn.jpush.im.android.api.model.UserInfo) conversation.getTargetInfo();
                        // Matching is by exact user name between the conversation's target and the
                        // shop user state.
                        if (userInfo.getUserName().equals(shopUserState.getUserName())) {
                            if (shopUserState.isOnLine()) {
                                sameOnLineList.add(shopUserState);
                            } else {
                                sameNotOnLineList.add(shopUserState);
                            }
                        }
                    }
                }
            }
            // Priority order is online with a conversation, then any online user, then offline
            // with a conversation, then any offline user; for example A online without a
            // conversation and B offline with one gives A, because the second tier comes before
            // the third.
            if (sameOnLineList.size() > 0) {
                int index = random.nextInt(sameOnLineList.size());
                username = sameOnLineList.get(index).getUserName();
            } else if (onLineList.size() > 0) {
                int index = random.nextInt(onLineList.size());
                username = onLineList.get(index).getUserName();
            } else if (sameNotOnLineList.size() > 0) {
                int index = random.nextInt(sameNotOnLineList.size());
                username = sameNotOnLineList.get(index).getUserName();
            } else {
                int index = random.nextInt(notOnLineList.size());
                username = notOnLineList.get(index).getUserName();
            }
        }
        return username;
    }


}
