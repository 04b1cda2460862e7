/*
 * Lets the user withdraw part of the balance passed in as JSON under "account_balance" to a bound
 * WeChat or Alipay account. The amount field and the chosen account feed refreshBtn, which enables
 * the submit button. Pressing submit checks the 5 to 100000 range, then asks the presenter for an
 * order. showGenerateOrder stores the order id and opens the password dialog, and the typed
 * password triggers withdraw with that id and the account type. userInfo is fetched on every
 * resume and read by the account popup, the binding flows and the finish screen. An unbound
 * account is linked through WeChat SendAuth, whose code returns over EventBus, or through an
 * Alipay AuthTask on a worker thread whose result returns through mHandler.
 */
package com.czt.android.gkdlm.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.czt.android.gkdlm.MyApplication;
import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.alipay.AuthResult;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.EventMessageBean;
import com.czt.android.gkdlm.bean.PayOrderRequest;
import com.czt.android.gkdlm.bean.UserInfo;
import com.czt.android.gkdlm.common.Constants;
import com.czt.android.gkdlm.common.ErrorCode;
import com.czt.android.gkdlm.filter.EditInputFilter;
import com.czt.android.gkdlm.presenter.WithDrawPresenter;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.views.WithDrawView;
import com.czt.android.gkdlm.widget.PasswordInputDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithDrawActivity extends BaseMvpActivity<WithDrawView, WithDrawPresenter> implements WithDrawView, PasswordInputDialog.PasswordInputDelegate {

  @BindView(R.id.et_amount)
  EditText et_amount;
  @BindView(R.id.tv_btn)
  TextView tv_btn;
  @BindView(R.id.tv_balance)
  TextView tv_balance;
  @BindView(R.id.add)
  TextView add;
  @BindView(R.id.add2)
  TextView add2;

  PopupWindow popupWindow;
  private ImageView img_wx, img_alipay;
  private TextView wx_name, alipay_name, wx_to_bind, alipay_to_bind;

  /**
   * Set only when a bound account row is tapped in the popup; onPasswordComplete turns 1 into
   * "wx", 2 into "ali" and anything else into an empty name.
   */
  private int pay_type = 0; //0:不选 1：vx 2：alipay
  private Drawable drawable_wx, drawable_ali;
  /**
   * Becomes true only when the popup's confirm button is pressed with pay_type 1 or 2, and nothing
   * resets it; refreshBtn requires it.
   */
  private boolean isSelectPay = false;

  private PasswordInputDialog mPWDDialog;
  /**
   * Kept from showGenerateOrder until onPasswordComplete passes it to withdraw.
   */
  private String orderId;

  private AccountBalance accountBalance;
  /**
   * Null until the presenter's first showUserInfo; the click handlers request it again instead of
   * going on while it is null.
   */
  private UserInfo userInfo;

  @Override
  public WithDrawPresenter initPresenter() {
    return new WithDrawPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    hideToolBar();
    setContentView(R.layout.activity_withdraw);
    // initView must run before initData, because initData reads accountBalance, which initView
    // parses.
    initView();
    initListener();
    initData();
    // Registration lets the WeChat login code and the password-set event reach onMessageEvent;
    // onDestroy unregisters.
    EventBus.getDefault().register(this);
  }

  private void initView() {
    accountBalance = GsonUtil.gson.fromJson(getIntent().getStringExtra("account_balance"), AccountBalance.class);
    InputFilter[] filters = {new EditInputFilter()};
    et_amount.setFilters(filters);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Fetching on every resume picks up changes made on other screens, such as a transaction
    // password set in SettingTransPwdActivity1 or an account bound meanwhile.
    mPresenter.getUserInfo();
  }

  private void initData() {
    tv_balance.setText("可用余额 " + FormatUtil.getDecimalFormat(2).format(accountBalance.getWithdrawalAmount())+"元");
    drawable_wx = MyApplication.getInstance().getResources().getDrawable(R.mipmap.wx_pay);
    drawable_ali = MyApplication.getInstance().getResources().getDrawable(R.mipmap.ali_pay);
    // setCompoundDrawables, used by the popup's confirm button, draws nothing unless bounds are
    // set, so both icons get their minimum size here once.
    drawable_wx.setBounds(0, 0, drawable_wx.getMinimumWidth(), drawable_wx.getMinimumHeight());
    drawable_ali.setBounds(0, 0, drawable_ali.getMinimumWidth(), drawable_ali.getMinimumHeight());
  }

  private void initListener() {
    et_amount.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Every edit, including setText from the "all" button, re-evaluates whether submit is
        // allowed.
        refreshBtn();
      }
    });
  }

  /**
   * Enables submit only when the amount is non-empty, non-zero, not above the withdrawable
   * balance, and an account is chosen. With a balance of 30, "30" enables it and "30.01" does not.
   * Unparsable text such as "." throws, is caught, and disables the button.
   */
  private void refreshBtn() {
    try {
      if (!TextUtils.isEmpty(et_amount.getText().toString()) && new Double(et_amount.getText().toString()) != 0 && !(new Double(et_amount.getText().toString())>accountBalance.getWithdrawalAmount()) && isSelectPay) {
        tv_btn.setBackgroundResource(R.drawable.shape_login_btn_cyan);
        tv_btn.setEnabled(true);
      } else {
        tv_btn.setBackgroundResource(R.drawable.shape_login_btn_grey_cccccc);
        tv_btn.setEnabled(false);
      }
    } catch (Exception e) {
      tv_btn.setBackgroundResource(R.drawable.shape_login_btn_grey_cccccc);
      tv_btn.setEnabled(false);
    }
  }

  @OnClick({R.id.img_back, R.id.tv_all_withdraw, R.id.re_select, R.id.tv_btn})
  public void onClickBt(View view) {
    switch (view.getId()) {
      case R.id.img_back:
        finish();
        break;
      case R.id.tv_all_withdraw:
        // Fills the field with the whole withdrawable balance in the two-decimal format; the text
        // watcher then runs refreshBtn.
        et_amount.setText(FormatUtil.getDecimalFormat(2).format(accountBalance.getWithdrawalAmount()));
        // Moves the cursor to the end of the filled text.
        et_amount.setSelection(et_amount.getText().toString().trim().length());
        break;
      case R.id.re_select:
        // The popup needs userInfo to show the bind state, so a tap before it arrives only
        // requests it, and the user must tap again.
        if (userInfo == null) {
          mPresenter.getUserInfo();
        } else {
          showPayWindow();
        }
        break;
      case R.id.tv_btn:
        if (userInfo == null) {
          mPresenter.getUserInfo();
        } else {
          // For example, 4.99 or 100000.01 shows the range toast and stops. The button is only
          // enabled after refreshBtn has parsed this text, so the parse here does not meet
          // unparsable input.
          if (Double.valueOf(et_amount.getText().toString().trim())<5 || Double.valueOf(et_amount.getText().toString().trim())>100000) {
            baseData.showToast("提现金额最少5元，最多10W元");
            return;
          }
          // Without a transaction password no order is made. The user is sent to set one, and the
          // success event later sets the flag here.
          if (userInfo.isHaveTransactionPassword()) {
            PayOrderRequest request = new PayOrderRequest();
            request.setAmount(new Double(et_amount.getText().toString()));
            request.setOrderType("WITHDRAW");
            request.setFundsGuid(accountBalance.getGuid());
            // The presenter answers with showGenerateOrder on success or showFailMsg on failure.
            mPresenter.createOrder(request);
          } else {
            Intent intent = new Intent(baseData.mContext, SettingTransPwdActivity1.class);
            intent.putExtra("userInfo", GsonUtil.gson.toJson(userInfo));
            startActivity(intent);
          }
        }
        break;
    }
  }

  public void showPayWindow() {
    // The popup is built once and reused. Its labels start from userInfo as it is now, and later
    // showUserInfo, showWXLogin and showAliLogin update them.
    if (null == popupWindow) {
      View popupView = LayoutInflater.from(baseData.mContext).inflate(R.layout.popwindow_wallet_pay_select, null);
      // 创建PopupWindow实例
      popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      ImageView closeBtn = popupView.findViewById(R.id.img_dialog_close);
      // This local tv_btn is the popup's confirm button and hides the activity's submit button
      // field within this block.
      TextView tv_btn = popupView.findViewById(R.id.tv_btn);
      img_wx = popupView.findViewById(R.id.img_wx);
      img_alipay = popupView.findViewById(R.id.img_alipay);
      LinearLayout layout_wx = popupView.findViewById(R.id.layout_wx);
      LinearLayout layout_alipay = popupView.findViewById(R.id.layout_alipay);
      wx_name = popupView.findViewById(R.id.wx_name);
      wx_to_bind = popupView.findViewById(R.id.wx_to_bind);
      alipay_name = popupView.findViewById(R.id.alipay_name);
      alipay_to_bind = popupView.findViewById(R.id.alipay_to_bind);
      //如果用户已绑定微信则 显示微信名
      if (userInfo.isBindWx()) {
        wx_name.setVisibility(View.VISIBLE);
        wx_name.setText(userInfo.getWxName());
      } else {
        wx_name.setVisibility(View.VISIBLE);
        wx_name.setText("未绑定");
        wx_to_bind.setVisibility(View.VISIBLE);
        // An unbound account gets no selection icon until showWXLogin or showAliLogin shows it
        // again.
        img_wx.setVisibility(View.GONE);
      }
      //如果用户已绑定支付宝则 显示支付宝账号
      if (userInfo.isBindAli()) {

        alipay_name.setVisibility(View.VISIBLE);
        alipay_to_bind.setVisibility(View.INVISIBLE);
        if (TextUtils.isEmpty(userInfo.getAliName())) {
          alipay_name.setText("");
        } else {
          alipay_name.setText(userInfo.getAliName());
        }
      } else {
        alipay_name.setVisibility(View.VISIBLE);
        alipay_name.setText("未绑定");
        alipay_to_bind.setVisibility(View.VISIBLE);
        img_alipay.setVisibility(View.GONE);
      }
      layout_wx.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // An unbound WeChat row starts WeChat authorization, and the code comes back through
          // onMessageEvent. A bound row marks WeChat as chosen with pay_type 1.
          if (!userInfo.isBindWx()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "none";
            Constants.wx_api.sendReq(req);
          } else {
            img_wx.setImageResource(R.mipmap.my_address_cyan);
            img_alipay.setImageResource(R.mipmap.my_address_grey);
            pay_type = 1;
          }
        }
      });

      layout_alipay.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (!userInfo.isBindAli()) {
            // The Alipay auth info comes back from the presenter through showAliLoginData, which
            // runs the AuthTask.
            mPresenter.getAliLoginData();
          } else {
            img_wx.setImageResource(R.mipmap.my_address_grey);
            img_alipay.setImageResource(R.mipmap.my_address_cyan);
            pay_type = 2;
            tv_btn.setBackgroundResource(R.color.colorTextDefault);
          }
        }
      });

      tv_btn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Confirm copies the chosen account into add2, hides the add label and re-runs
          // refreshBtn. With pay_type 0 nothing happens and the popup stays open.
          switch (pay_type) {
            case 1:
              add.setVisibility(View.GONE);
              isSelectPay = true;
              add2.setText(userInfo.getWxName());
              add2.setCompoundDrawables(drawable_wx, null, null, null);
              popupWindow.dismiss();
              refreshBtn();
              break;
            case 2:
              add.setVisibility(View.GONE);
              isSelectPay = true;
              if (TextUtils.isEmpty(userInfo.getAliName())) {
                add2.setText("");
              } else {
                add2.setText(userInfo.getAliName());
              }
              add2.setCompoundDrawables(drawable_ali, null, null, null);
              popupWindow.dismiss();
              refreshBtn();
              break;
          }
        }
      });
      //点击外部popWindow消失
      popupWindow.setBackgroundDrawable(new BitmapDrawable());
      popupWindow.setFocusable(true);
      popupWindow.setOutsideTouchable(true);
      popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
          setBackgroundAlpha(1f);
        }
      });

      closeBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          popupWindow.dismiss();
        }
      });
    }
    // Shown at the bottom of the decor view. Alpha 0.5 dims the activity until the dismiss
    // listener sets it back to 1.
    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    setBackgroundAlpha(0.5f);
  }

  @Override
  public void setBackgroundAlpha(float bgAlpha) {
    // Sets the alpha on the window of the Activity held in baseData.mContext.
    WindowManager.LayoutParams lp = ((Activity) baseData.mContext).getWindow().getAttributes();
    lp.alpha = bgAlpha;
    ((Activity) baseData.mContext).getWindow().setAttributes(lp);
  }

  public void showPasswordInputDialog() {
    // The dialog shows the amount parsed from the field, the same value sent in createOrder.
    mPWDDialog = new PasswordInputDialog.Builder(baseData.mContext)
        .setPrice(new Double(et_amount.getText().toString()))
        .setType(3)
        .build();
    mPWDDialog.show();
    // Setting the delegate makes the finished password reach onPasswordComplete.
    mPWDDialog.setDelegate(this);
    // "Forgot password" opens SettingTransPwdActivity1 with the current userInfo as JSON, and does
    // nothing while userInfo is null.
    mPWDDialog.setForgetListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (userInfo == null) {
          return;
        }
        Intent intent = new Intent(baseData.mContext, SettingTransPwdActivity1.class);
        intent.putExtra("userInfo", GsonUtil.gson.toJson(userInfo));
        startActivity(intent);
      }
    });
  }

  @Override
  public void onPasswordComplete(String password) {
    String pay_type_name = "";
    if (pay_type == 1) {
      pay_type_name = "wx";
    } else if (pay_type == 2) {
      pay_type_name = "ali";
    }
    // The loading indicator stays until showWithDrawData, showPasswordError or showFailMsg hides
    // it.
    showLoading();
    mPresenter.withdraw(orderId, password, pay_type_name);
  }

  @Override
  public void showPasswordError(int errorType) {
    hideLoading();
    // On a wrong password the dialog stays open for another try. Any other error closes it and
    // shows the balance toast.
    if (errorType == ErrorCode.PASSWORD_ERROR) {
      mPWDDialog.setPasswordError();
    } else {
      mPWDDialog.dismiss();
      baseData.showToast("余额不足");
    }
  }

  @Override
  public void showGenerateOrder(String orderId) {
    this.orderId = orderId;
    // The popup exists by now, because submit is only enabled after an account was confirmed in
    // it.
    popupWindow.dismiss();
    showPasswordInputDialog();
  }

  @Override
  public void showFailMsg(String msg) {
    hideLoading();
    baseData.showToast(msg);
  }

  @Override
  public void showUserInfo(UserInfo userInfo) {
    this.userInfo = userInfo;
    // The null checks skip the labels while the popup has not been built. Once built, its names
    // follow the newest data.
    if (userInfo.isBindWx() && wx_name != null) {
      wx_name.setVisibility(View.VISIBLE);
      wx_name.setText(userInfo.getWxName());
    }
    if (userInfo.isBindAli() && alipay_name != null) {
      alipay_name.setVisibility(View.VISIBLE);
      if (TextUtils.isEmpty(userInfo.getAliName())) {
        alipay_name.setText("");
      } else {
        alipay_name.setText(userInfo.getAliName());
      }
    }
  }

  @Override
  public void showWXLogin() {
    // Fetches userInfo again so isBindWx is current, and shows the WeChat selection icon instead
    // of the bind hint.
    mPresenter.getUserInfo();
    wx_to_bind.setVisibility(View.INVISIBLE);
    img_wx.setVisibility(View.VISIBLE);
  }

  @Override
  public void showAliLogin() {
    // Same as showWXLogin, for the Alipay row.
    mPresenter.getUserInfo();
    alipay_to_bind.setVisibility(View.INVISIBLE);
    img_alipay.setVisibility(View.VISIBLE);
  }

  @Override
  public void showAliLoginData(final String alipay_auth_info) {
    getAuthInfo(alipay_auth_info);
  }

  @Override
  public void showWithDrawData() {
    hideLoading();
    mPWDDialog.dismiss();
    Intent intent = new Intent(baseData.mContext, WithDrawFinishActivity.class);
    // The label is the WeChat name for pay_type 1. For pay_type 2 it is Alipay with the account
    // name, or Alipay alone when the name is empty. For any other value it is null.
    intent.putExtra("withdraw_type", pay_type == 1 ? "微信（" + userInfo.getWxName() + "）" : (pay_type == 2 ? (TextUtils.isEmpty(userInfo.getAliName()) ? "支付宝" : "支付宝（" + userInfo.getAliName() + "）") : null));
    intent.putExtra("withdraw_amount", "¥" + et_amount.getText().toString());
    startActivity(intent);
    // Finishing means going back from the finish screen does not return to this form.
    finish();
  }

  private String auth_code;
  /**
   * authV2 waits for the Alipay result, so it runs on a new thread, and the result map is posted
   * to mHandler for the main thread.
   */
  private void getAuthInfo(final String alipay_auth_info) {
    Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                AuthTask authTask = new AuthTask(WithDrawActivity.this);
                Map<String, String> result = authTask.authV2(alipay_auth_info, true);
                Message msg = new Message();
                msg.what = Constants.SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();
  }

  @SuppressLint("HandlerLeak")
  private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.SDK_AUTH_FLAG: {
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // 判断resultStatus 为9000且result_code
                    // 为【200】则代表授权成功
                    String resultStatus = authResult.getResultStatus();
                    String resultCode = authResult.getResultCode();
                    if (TextUtils.equals(resultStatus, "9000") &&
                            TextUtils.equals(resultCode, "200")) {
                      baseData.showToast("授权成功");
                      auth_code = authResult.getAuthCode();
                      if (auth_code != null) {
                        // The auth code goes to the presenter, which links the Alipay account.
                        mPresenter.getAliLoginData(auth_code);
                      }
                    } else {
                        // 其他状态值则为授权失败
                        if (TextUtils.isEmpty(authResult.getAuthCode())){
                          baseData.showToast("授权取消");
                        }else{
                          baseData.showToast(String.format("授权失败_authCode:%s", authResult.getAuthCode()));
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(EventMessageBean<String> bean) {
    if (bean == null) {
      return;
    }
    if (bean.getCode() == Constants.EVENT_WX_LOGIN_CODE) {
      // The WeChat authorization code from the SendAuth request reaches the presenter here.
      mPresenter.getWXLoginData(bean.getObject());
    } else if (bean.getCode() == Constants.EVENT_SETTING_TRANS_PASSWORD_SUCCESS) {
      // Marks the password as set at once, so the next submit creates an order without waiting for
      // the next fetch.
      userInfo.setHaveTransactionPassword(true);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}
