/*
 * Shows the wallet balance and leads to the recharge, withdraw and fund history screens. onResume
 * asks the presenter for the balance every time the screen comes to the front. showAccountBalance
 * stores the result and prints it. The recharge and withdraw buttons rely on that stored balance,
 * so they do nothing until the first result has arrived.
 */
package com.czt.android.gkdlm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.czt.android.gkdlm.R;
import com.czt.android.gkdlm.base.BaseMvpActivity;
import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.presenter.MyWalletPresenter;
import com.czt.android.gkdlm.utils.FormatUtil;
import com.czt.android.gkdlm.utils.GsonUtil;
import com.czt.android.gkdlm.views.MyWalletView;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseMvpActivity<MyWalletView, MyWalletPresenter> implements MyWalletView{

    @BindView(R.id.tv_balance)
    TextView tv_balance;

    /**
     * Latest balance from the presenter; null until showAccountBalance first runs.
     */
    private AccountBalance accountBalance;

    @Override
    public MyWalletPresenter initPresenter() {
        return new MyWalletPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
        setContentView(R.layout.activity_my_wallet);
        initView();
        initListener();
        initData();
    }

    private void initView() {

    }

    private void initListener() {

    }

    private void initData() {

    }

    /**
     * One handler for all four views, chosen by view id.
     */
    @OnClick({R.id.tv_recharge, R.id.tv_withdraw,R.id.title_right,R.id.img_back})
    public void onClickBt(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_recharge://充值
                // Recharge needs the balance's guid, so the tap is ignored until the balance has
                // loaded.
                if (accountBalance==null){
                    return;
                }
                intent = new Intent(baseData.mContext, RechargeActivity.class);
                intent.putExtra("fundsGuid",accountBalance.getGuid());
                startActivity(intent);
                break;
            case R.id.tv_withdraw://提现
                if (accountBalance==null){
                    return;
                }
                intent = new Intent(baseData.mContext, WithDrawActivity.class);
                // The whole balance travels as a JSON string, which the withdraw screen has to
                // parse back.
                intent.putExtra("account_balance", GsonUtil.gson.toJson(accountBalance));
                startActivity(intent);
                break;
            case R.id.title_right://资金历史
                intent = new Intent(baseData.mContext, MyWalletHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the balance after returning from the
        // recharge or withdraw screens.
        mPresenter.getAccountBalance();
    }

    @Override
    public void showAccountBalance(AccountBalance accountBalance) {
        this.accountBalance = accountBalance;
        // accountBalance is used directly here, so a null result from the presenter would throw.
        tv_balance.setText("¥"+FormatUtil.getDecimalFormat(2).format(accountBalance.getTotalAmount()));
    }
}
