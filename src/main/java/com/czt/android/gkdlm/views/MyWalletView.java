/*
 * Extends IMvpView with one callback that takes an AccountBalance.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.AccountBalance;

public interface MyWalletView extends IMvpView{
    void showAccountBalance(AccountBalance accountBalance);
}
