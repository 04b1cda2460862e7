/*
 * Backs the immediate-buy order confirmation screen. Each public method enqueues one asynchronous
 * request on mGKService and hands the decoded result to mMvpView through an anonymous
 * CommonResultCallback. Every override calls its super method first. The presenter keeps no fields
 * of its own, so the caller supplies every input for each request, including the PayRequest for
 * each pay method. Because the callbacks arrive after the request returns, most paths check
 * mMvpView for null before updating the view.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.CreateOrderResponse;
import com.czt.android.gkdlm.bean.OrderCouponVo;
import com.czt.android.gkdlm.bean.OrderRequest;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.ProdDetialResponse;
import com.czt.android.gkdlm.bean.SomeAmountBeforeOrder;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.views.YDOrderConfirmMvpView;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Presenter for confirming an immediate-buy order. Each method sends one request through
 * mGKService and hands the result to the view through mMvpView. Methods with empty
 * failure overrides pass failures only to the base callback.
 */
public class YDOrderConfirmPresenter extends BasePresenter<YDOrderConfirmMvpView> {

    /***
     * 获取商品详情
     *
     * @param prodId 产品Id
     */
    public void getProdDetail(int prodId) {
        // The request is enqueued, so these callbacks run later; the view may be detached by then,
        // which is why each view update checks mMvpView first.
        mGKService.getProdDetail(prodId).enqueue(new CommonResultCallback<ProdDetialResponse>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<ProdDetialResponse>> call, CommonResult<ProdDetialResponse> response, ProdDetialResponse data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    mMvpView.showProdDetail(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<ProdDetialResponse>> response, String message) {
                super.onFailResponse(response, message);
                if (mMvpView != null) {
                    // A failed server response shows the server's message text.
                    mMvpView.showFileMsg(message);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<ProdDetialResponse>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                    // A transport failure arrives with no response at all, so the Throwable's
                    // message is shown instead; Throwable.getMessage can return null.
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }

    /***
     * 创建订单,立即购买
     *
     * @param request 票订单请求数据
     */
    public void createOrder(OrderRequest request) {
        mGKService.createOrder(request).enqueue(new CommonResultCallback<CreateOrderResponse>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<CreateOrderResponse>> call, CommonResult<CreateOrderResponse> response, CreateOrderResponse data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    // Passes the created order to the view; the pay methods below take their own
                    // PayRequest rather than reading this response.
                    mMvpView.createOrder(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<CreateOrderResponse>> response, String message) {
                super.onFailResponse(response, message);
                // Three product-availability codes (inventory shortage, cannot keep, cannot order)
                // go to showProdError so the view can treat product problems apart from other
                // errors. Any other code, or a response with no parsed body, goes to showFileMsg.
                if (response.body() != null && (response.body().getCode() == ErrorCode.ORDER_INVENTORY_SHORTAGE || response.body().getCode() == ErrorCode.PRODUCT_CANNOT_KEEP || response.body().getCode() == ErrorCode.PRODUCT_CANNOT_ORDER)) {
                    mMvpView.showProdError(message);
                } else {
                    mMvpView.showFileMsg(message);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<CreateOrderResponse>> call, Throwable t) {
                // Transport failures reach only the base callback; the view gets no call here.
                super.onFailure(call, t);
            }
        });
    }

    /***
     * 创建订单前获得相关信息,包括优惠券列表使用数量,实支金额
     *
     * @param prodNo        产品编号
     * @param useIntegral   是否使用积分支付
     * @param useCoupon     是否使用优惠券支付
     * @param num           票数量
     * @param ableCouponIds 可用的优惠券Id数组
     * @param prodId        产品Id
     */
    public void getSomeAmountBeforeOrder(String prodNo, Integer useIntegral, Integer useCoupon, Integer num, List<Integer> ableCouponIds, Integer prodId) {
        // All six arguments go to the service unchanged. useIntegral and useCoupon are Integer
        // flags rather than booleans, and ableCouponIds carries the coupon ids the caller passes
        // in.
        mGKService.getSomeAmountBeforeOrder(prodNo, useIntegral, useCoupon, num, ableCouponIds, prodId).enqueue(new CommonResultCallback<SomeAmountBeforeOrder>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<SomeAmountBeforeOrder>> call, SomeAmountBeforeOrder data) {
                super.onSuccessResponse(call, data);
                if (mMvpView != null) {
                    mMvpView.showSomeAmount(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<SomeAmountBeforeOrder>> response, String message) {
                // Both failure overrides only delegate to super, so a failed amount query makes no
                // view call.
                super.onFailResponse(response, message);
            }

            @Override
            public void onFailure(Call<CommonResult<SomeAmountBeforeOrder>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /***
     * 获得账户余额
     */
    public void getAccountBalance() {
        // The account type is sent as the fixed string CONSUMER. Failures make no view call.
        mGKService.getAccountBalance("CONSUMER").enqueue(new CommonResultCallback<AccountBalance>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<AccountBalance>> call, CommonResult<AccountBalance> response, AccountBalance data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    mMvpView.showAccountBalance(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<AccountBalance>> response, String message) {
                super.onFailResponse(response, message);
            }

            @Override
            public void onFailure(Call<CommonResult<AccountBalance>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /***
     * 微信支付
     *
     * @param request 请求数据(订单Id)
     */
    public void toWXPay(PayRequest request) {
        mGKService.toWXPay(request).enqueue(new CommonResultCallback<WxpayResponse>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<WxpayResponse>> call, CommonResult<WxpayResponse> response, WxpayResponse data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    // The WeChat payment data goes to the view as returned.
                    mMvpView.showWXPay(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<WxpayResponse>> response, String message) {
                super.onFailResponse(response, message);
                // The PAYMENT_SO_CANCEL_ERROR code gets its own view callback. Any other code, or
                // a missing body, shows the message.
                if (response.body() != null && response.body().getCode() == ErrorCode.PAYMENT_SO_CANCEL_ERROR) {
                    mMvpView.showOrderCancel();
                } else {
                    mMvpView.showFileMsg(message);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<WxpayResponse>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                    mMvpView.showFileMsg(t.getMessage());
                }
            }
        });
    }

    /***
     * 支付宝支付
     *
     * @param request 请求数据(订单Id)
     */
    public void toAliPay(PayRequest request) {
        // The Alipay payload comes back as a plain String and goes to showAliPay as received.
        mGKService.toAliPay(request).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> response, String data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    mMvpView.showAliPay(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String message) {
                super.onFailResponse(response, message);
                if (response.body() != null && response.body().getCode() == ErrorCode.PAYMENT_SO_CANCEL_ERROR) {
                    mMvpView.showOrderCancel();
                } else {
                    mMvpView.showFileMsg(message);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                // Unlike toWXPay, a transport failure here reaches only the base callback and
                // shows nothing.
                super.onFailure(call, t);
            }
        });
    }

    /***
     * 获取用户Id,可用积分
     */
    public void getUserInfo() {
        mGKService.getUserInfo().enqueue(new CommonResultCallback<UserInfo>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<UserInfo>> call, CommonResult<UserInfo> response, UserInfo data) {
                super.onSuccessResponse(call, response, data);
                // Also skips null data, so a success with no payload never reaches showUserInfo.
                if (mMvpView != null && data != null) {
                    mMvpView.showUserInfo(data);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<UserInfo>> response, String message) {
                super.onFailResponse(response, message);
            }

            @Override
            public void onFailure(Call<CommonResult<UserInfo>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /***
     * 余额支付
     *
     * @param request 请求数据(订单Id)
     */
    public void toBalancePay(PayRequest request) {
        mGKService.toBalancePay(request).enqueue(new CommonResultCallback<String>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<String>> call, CommonResult<String> response, String data) {
                // The returned String is not used; showBalancePay takes no arguments.
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    mMvpView.showBalancePay();
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<String>> response, String message) {
                super.onFailResponse(response, message);
                if (mMvpView != null) {
                    // A wrong password and an insufficient balance share one view callback, which
                    // receives the code so the view can tell them apart. The cancel code is
                    // checked next; any other code, or a null body, shows the message.
                    if (response.body() != null && (response.body().getCode() == ErrorCode.PASSWORD_ERROR || response.body().getCode() == ErrorCode.BALANCE_NOT_ENOUGH_ERROR)) {
                        mMvpView.showPasswordError(response.body().getCode());
                    } else if (response.body() != null && response.body().getCode() == ErrorCode.PAYMENT_SO_CANCEL_ERROR) {
                        mMvpView.showOrderCancel();
                    } else {
                        mMvpView.showFileMsg(message);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                    // A transport failure shows the fixed text 系统异常 (system error) instead of the
                    // Throwable's message.
                    mMvpView.showFileMsg("系统异常");
                }
            }
        });
    }

    /**
     * @param price       总价格
     * @param useCouponId 优惠券Id
     */
    public void getData(Integer price, Integer useCouponId) {
        // The first two findByProdAndNum arguments are always null, so only the price and the
        // coupon id vary. For example, getData(1000, 5) sends null, null, 1000, 5.
        mGKService.findByProdAndNum(null, null, price, useCouponId).enqueue(new CommonResultCallback<OrderCouponVo>() {

            @Override
            public void onSuccessResponse(Call<CommonResult<OrderCouponVo>> call, CommonResult<OrderCouponVo> response, OrderCouponVo data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                    // Coupon data goes to showCouponData; both failure paths only reach super.
                    mMvpView.showCouponData(data);
                }
            }

            @Override
            public void onFailure(Call<CommonResult<OrderCouponVo>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onFailResponse(Response<CommonResult<OrderCouponVo>> response, String message) {
                super.onFailResponse(response, message);
            }
        });
    }
}
