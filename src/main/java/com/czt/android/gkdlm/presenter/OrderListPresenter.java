/*
 * Presenter for the order list screen: each public method sends one request through the inherited
 * mGKService and enqueues it asynchronously with its own CommonResultCallback subclass. On
 * success, most callbacks pass the payload to mMvpView. On failure they do one of three things:
 * show errMsg, map specific ErrorCode values to dedicated view methods, or only delegate to the
 * base callback. Every callback checks that mMvpView is non-null before using it, because the view
 * may be null by the time the response arrives. Methods share no state beyond mGKService and
 * mMvpView, so they can be called in any order.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.OrderInfo;
import com.czt.android.gkdlm.bean.PageOrders;
import com.czt.android.gkdlm.bean.PayRequest;
import com.czt.android.gkdlm.bean.ToCreateTransferOrder;
import com.czt.android.gkdlm.bean.TransferOrder;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.bean.UserOrdersQueryBean;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.views.OrderListView;
import com.czt.android.gkdlm.wxapi.WxpayResponse;

import retrofit2.Call;
import retrofit2.Response;

/** 我的订单 */
public class OrderListPresenter extends BasePresenter<OrderListView> {

  public OrderListPresenter() {}

  /**
   * 获取分页订单列表
   *
   * @param pageIndex
   * @param pageSize
   * @param status
   */
  public void getPagedOrdersByUser(int pageIndex, int pageSize, String status) {
    // Status is the only filter carried in the query bean; the page index and page size travel as
    // separate request arguments.
    UserOrdersQueryBean ordersQueryBean = new UserOrdersQueryBean();
    ordersQueryBean.setStatus(status);
    mGKService
        .getPagedOrdersByUser(pageIndex, pageSize, ordersQueryBean)
        .enqueue(
            new CommonResultCallback<PageOrders>() {
              @Override
              public void onSuccessResponse(
                  Call<CommonResult<PageOrders>> call,
                  CommonResult<PageOrders> response,
                  PageOrders data) {
                super.onSuccessResponse(call, response, data);
                // A null page shows nothing and leaves the load-more state untouched, so the list
                // keeps whatever state it had.
                if (mMvpView != null && data != null) {
                  OrderListPresenter.this.mMvpView.showListData(data);
                  // The end-of-list test uses a fixed threshold of 10 records, independent of the
                  // pageSize argument: 7 records gives showLoadMoreEnd, while 10 or more gives
                  // showLoadMoreComplete. A null record list also falls to the complete branch.
                  if (data.getRecords() != null && data.getRecords().size() < 10) {
                    OrderListPresenter.this.mMvpView.showLoadMoreEnd();
                  } else {
                    OrderListPresenter.this.mMvpView.showLoadMoreComplete();
                  }
                }
              }

              @Override
              public void onFailResponse(
                  Response<CommonResult<PageOrders>> response, String errMsg) {
                super.onFailResponse(response, errMsg);
                if (mMvpView != null) {
                  mMvpView.showFailMsg(errMsg);
                }
              }

              @Override
              public void onFailure(Call<CommonResult<PageOrders>> call, Throwable t) {
                // Network or conversion failures only reach the base callback; the view gets no
                // message from this method.
                super.onFailure(call, t);
              }
            });
  }

  /**
   * 刷新分页订单列表
   *
   * @param pageIndex
   */
  public void refreshPagedOrdersByUser(int pageIndex, String status) {
    UserOrdersQueryBean ordersQueryBean = new UserOrdersQueryBean();
    ordersQueryBean.setStatus(status);
    // With a page size of 1, each page holds exactly one order, so this fetches the single order
    // on page pageIndex + 1. For example, pageIndex 4 requests page 5 of size 1.
    mGKService
        .getPagedOrdersByUser(pageIndex + 1, 1, ordersQueryBean)
        .enqueue(
            new CommonResultCallback<PageOrders>() {
              @Override
              public void onSuccessResponse(
                  Call<CommonResult<PageOrders>> call,
                  CommonResult<PageOrders> response,
                  PageOrders data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null && data != null) {
                  // Unlike the paged load, a refresh does not change the load-more state.
                  OrderListPresenter.this.mMvpView.showRefreshData(data);
                }
              }

              @Override
              public void onFailResponse(
                  Response<CommonResult<PageOrders>> response, String errMsg) {
                super.onFailResponse(response, errMsg);
                if (mMvpView != null) {
                  mMvpView.showFailMsg(errMsg);
                }
              }

              @Override
              public void onFailure(Call<CommonResult<PageOrders>> call, Throwable t) {
                super.onFailure(call, t);
              }
            });
  }

  /** 获取用户信息 */
  public void getUserInfo() {
    mGKService
        .getUserInfo()
        .enqueue(
            new CommonResultCallback<UserInfo>() {
              @Override
              public void onSuccessResponse(
                  Call<CommonResult<UserInfo>> call,
                  CommonResult<UserInfo> response,
                  UserInfo data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null && data != null) {
                  OrderListPresenter.this.mMvpView.showUserInfo(data);
                }
              }

              @Override
              public void onFailResponse(
                  Response<CommonResult<UserInfo>> response, String errMsg) {
                // Failures while loading user info are not reported to the view.
                super.onFailResponse(response, errMsg);
              }

              @Override
              public void onFailure(Call<CommonResult<UserInfo>> call, Throwable t) {
                super.onFailure(call, t);
              }
            });
  }

  /** 支付宝支付 */
  public void toAliPay(PayRequest payRequest) {
    mGKService
        .toAliPay(payRequest)
        .enqueue(
            new CommonResultCallback<String>() {
              @Override
              public void onSuccessResponse(
                  Call<CommonResult<String>> call, CommonResult<String> response, String data) {
                super.onSuccessResponse(call, response, data);

                // The payment string is forwarded even when it is null, because only the view is
                // checked here.
                if (mMvpView != null) {
                  mMvpView.showAliPay(data);
                }
              }

              @Override
              public void onFailResponse(
                  Response<CommonResult<String>> response, String errMsg) {
                super.onFailResponse(response, errMsg);
                if (mMvpView == null) {
                  return;
                }
                // The body is checked for null before reading its code. Only
                // PAYMENT_SO_CANCEL_ERROR is routed to showOrderCancel; every other failure,
                // including one with no body, shows errMsg.
                if (response.body() != null
                    && response.body().getCode() == ErrorCode.PAYMENT_SO_CANCEL_ERROR) {
                  mMvpView.showOrderCancel();
                } else {
                  mMvpView.showFailMsg(errMsg);
                }
              }

              @Override
              public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
              }
            });
  }

  /** 微信支付 */
  public void toWXPay(PayRequest payRequest) {
    mGKService
        .toWXPay(payRequest)
        .enqueue(
            new CommonResultCallback<WxpayResponse>() {
              @Override
              public void onSuccessResponse(
                  Call<CommonResult<WxpayResponse>> call,
                  CommonResult<WxpayResponse> response,
                  WxpayResponse data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                  // The WeChat payment payload is forwarded as is, null included.
                  mMvpView.showWXPay(data);
                }
              }

              @Override
              public void onFailResponse(
                  Response<CommonResult<WxpayResponse>> response, String errMsg) {
                super.onFailResponse(response, errMsg);
                if (mMvpView == null) {
                  return;
                }
                // This uses the same cancel-versus-message mapping as toAliPay.
                if (response.body() != null
                    && response.body().getCode() == ErrorCode.PAYMENT_SO_CANCEL_ERROR) {
                  mMvpView.showOrderCancel();
                } else {
                  mMvpView.showFailMsg(errMsg);
                }
              }

              @Override
              public void onFailure(Call<CommonResult<WxpayResponse>> call, Throwable t) {
                super.onFailure(call, t);
              }
            });
  }

  /** 余额支付 */
  public void toBalancePay(PayRequest payRequest) {
    mGKService
        .toBalancePay(payRequest)
        .enqueue(
            new CommonResultCallback<String>() {
              @Override
              public void onSuccessResponse(
                  Call<CommonResult<String>> call, CommonResult<String> response, String data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                  // This is the only payment method that calls hideLoading, and it does so on
                  // success, on an error response and on a network failure, so any loading
                  // indicator shown before the call is cleared whatever the outcome.
                  mMvpView.hideLoading();
                  mMvpView.showBalancePay();
                }
              }

              @Override
              public void onFailResponse(
                  Response<CommonResult<String>> response, String errMsg) {
                super.onFailResponse(response, errMsg);
                if (mMvpView != null) {
                  mMvpView.hideLoading();
                  // PASSWORD_ERROR and BALANCE_NOT_ENOUGH_ERROR both go to showPasswordError with
                  // the raw code, so the view can tell them apart. A cancelled order goes to
                  // showOrderCancel, and anything else, or a missing body, shows errMsg.
                  if (response.body() != null
                      && (response.body().getCode() == ErrorCode.PASSWORD_ERROR
                          || response.body().getCode() == ErrorCode.BALANCE_NOT_ENOUGH_ERROR)) {
                    mMvpView.showPasswordError(response.body().getCode());
                  } else if (response.body() != null
                      && response.body().getCode() == ErrorCode.PAYMENT_SO_CANCEL_ERROR) {
                    mMvpView.showOrderCancel();
                  } else {
                    mMvpView.showFailMsg(errMsg);
                  }
                }
              }

              @Override
              public void onFailure(Call<CommonResult<String>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null) {
                  mMvpView.hideLoading();
                }
              }
            });
  }

  /** 当前用户账户余额 */
  public void getAccountBalance() {
    // The account type is sent as the fixed string "CONSUMER".
    mGKService
        .getAccountBalance("CONSUMER")
        .enqueue(
            new CommonResultCallback<AccountBalance>() {
              @Override
              public void onSuccessResponse(
                  Call<CommonResult<AccountBalance>> call,
                  CommonResult<AccountBalance> response,
                  AccountBalance data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                  mMvpView.showAccountBalance(data);
                }
              }

              @Override
              public void onFailResponse(
                  Response<CommonResult<AccountBalance>> response, String errMsg) {
                // Balance lookup failures are not surfaced to the view.
                super.onFailResponse(response, errMsg);
              }

              @Override
              public void onFailure(Call<CommonResult<AccountBalance>> call, Throwable t) {
                super.onFailure(call, t);
              }
            });
  }

  /** 创建转账订单 */
  public void createTransferOrder(ToCreateTransferOrder transferOrder) {
    mGKService
        .createTransferOrder(transferOrder)
        .enqueue(
            new CommonResultCallback<TransferOrder>() {
              @Override
              public void onSuccessResponse(
                  Call<CommonResult<TransferOrder>> call,
                  CommonResult<TransferOrder> response,
                  TransferOrder data) {
                super.onSuccessResponse(call, response, data);
                if (mMvpView != null) {
                  // The created transfer order, possibly null, goes to the view method of the same
                  // name; error responses show errMsg.
                  mMvpView.createTransferOrder(data);
                }
              }

              @Override
              public void onFailResponse(
                  Response<CommonResult<TransferOrder>> response, String errMsg) {
                super.onFailResponse(response, errMsg);
                if (mMvpView != null) {
                  mMvpView.showFailMsg(errMsg);
                }
              }

              @Override
              public void onFailure(Call<CommonResult<TransferOrder>> call, Throwable t) {
                super.onFailure(call, t);
              }
            });
  }
  /** 更新订单为已签收状态 */
  public void setOneOrder2SignedStatusByOrderId(String orderId) {
    mGKService.setOneOrder2SignedStatusByOrderId(orderId).enqueue(new CommonResultCallback<Boolean>() {
      @Override
      public void onSuccessResponse(Call<CommonResult<Boolean>> call, CommonResult<Boolean> response, Boolean data) {
        super.onSuccessResponse(call, response, data);
        // Boolean.TRUE.equals treats a null payload as false, so the view is notified only on an
        // explicit true. A false or null payload and all failures leave the view unchanged.
        if (mMvpView != null && Boolean.TRUE.equals(data)) {
          mMvpView.setOneOrder2SignedStatusByOrderId();
        }
      }

      @Override
      public void onFailResponse(Response<CommonResult<Boolean>> response, String errMsg) {
        super.onFailResponse(response, errMsg);
      }

      @Override
      public void onFailure(Call<CommonResult<Boolean>> call, Throwable t) {
        super.onFailure(call, t);
      }
    });
  }
  /** 获取订单信息用于查看物流 */
  public void getOneOrdersInfoExpress(String orderId) {
    mGKService.getOneOrdersInfo(orderId).enqueue(new CommonResultCallback<OrderInfo>() {
      @Override
      public void onSuccessResponse(Call<CommonResult<OrderInfo>> call, CommonResult<OrderInfo> response, OrderInfo data) {
        super.onSuccessResponse(call, response, data);
        if (mMvpView != null) {
          // The order info is forwarded without a null check; error responses show errMsg, and
          // network failures only reach the base callback.
          mMvpView.showOrderInfoExpress(data);
        }
      }

      @Override
      public void onFailResponse(Response<CommonResult<OrderInfo>> response, String errMsg) {
        super.onFailResponse(response, errMsg);
        if (mMvpView != null) {
          mMvpView.showFailMsg(errMsg);
        }
      }

      @Override
      public void onFailure(Call<CommonResult<OrderInfo>> call, Throwable t) {
        super.onFailure(call, t);
      }
    });
  }
}
