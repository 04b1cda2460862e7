/*
 * Extends IMvpView with a callback for UserFundJournal entries and another for a String-to-String
 * journal type map.
 */
package com.czt.android.gkdlm.views;

import com.czt.android.gkdlm.bean.UserFundJournal;

import java.util.List;
import java.util.Map;

public interface MyWalletHistoryView extends IMvpView{
    void showUserFundJournals(List<UserFundJournal> data);

    void showAllJournalType(Map<String, String> data);
}
