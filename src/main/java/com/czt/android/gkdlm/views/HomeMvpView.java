/*
 * Home screen contract with separate callbacks for user info, a card count, order counts,
 * notification overview, account balance and token unavailability.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.AccountBalance;
import com.czt.android.gkdlm.bean.AgentSomeOrdersCntRes;
import com.czt.android.gkdlm.bean.PushOverViewRes;
import com.czt.android.gkdlm.bean.UserInfo;

public interface HomeMvpView extends IMvpView {

    void showUserInfo(UserInfo userInfo);

    /**
     * The count is a boxed Integer, so an implementation must allow for null.
     */
    void showCardCount(Integer integer);

    void showTokenUnable();

    void showAgentSomeOrdersCnt(AgentSomeOrdersCntRes data);

    void initNofitMsgView(PushOverViewRes data);

    void showAccountBalance(AccountBalance data);
}
