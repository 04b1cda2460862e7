/*
 * Loads a user's fund journal entries filtered by journal type, along with the full map of journal
 * types. Each method enqueues one mGKService call and passes its result to MyWalletHistoryView
 * only while mMvpView is non-null. Failures of either kind are not passed to the view.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.bean.CommonResult;
import com.czt.android.gkdlm.bean.CommonResultCallback;
import com.czt.android.gkdlm.bean.IPage;
import com.czt.android.gkdlm.bean.UserFundJournal;
import com.czt.android.gkdlm.views.MyWalletHistoryView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class MyWalletHistoryPresenter extends BasePresenter<MyWalletHistoryView> {

    public void getUserFundJournals(int userId, String journalType) {
        // Sends the fixed value 10 together with the user id and journal type. Only getRecords()
        // of the returned page goes to the view; the page's other fields are dropped.
        mGKService.getUserFundJournalByUserId(userId, 10, journalType).enqueue(new CommonResultCallback<IPage<UserFundJournal>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<IPage<UserFundJournal>>> call, CommonResult<IPage<UserFundJournal>> resultCommonResult, IPage<UserFundJournal> result) {
                super.onSuccessResponse(call, resultCommonResult, result);
                if (mMvpView != null){
                    mMvpView.showUserFundJournals(result.getRecords());
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<IPage<UserFundJournal>>> tResponse, String msg) {
                super.onFailResponse(tResponse, msg);

            }

            @Override
            public void onFailure(Call<CommonResult<IPage<UserFundJournal>>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null){
                }
            }
        });
    }

    public void getAllJournalType() {
        mGKService.getAllJournalType().enqueue(new CommonResultCallback<Map<String,String>>() {
            @Override
            public void onSuccessResponse(Call<CommonResult<Map<String, String>>> call, CommonResult<Map<String, String>> resultCommonResult, Map<String, String> result) {
                super.onSuccessResponse(call, resultCommonResult, result);
                if (mMvpView != null) {
                    // The map goes to showAllJournalType as received, with no null check on the
                    // result.
                    mMvpView.showAllJournalType(result);
                }
            }

            @Override
            public void onFailResponse(Response<CommonResult<Map<String, String>>> tResponse, String msg) {
                super.onFailResponse(tResponse, msg);
            }

            @Override
            public void onFailure(Call<CommonResult<Map<String, String>>> call, Throwable t) {
                super.onFailure(call, t);
                if (mMvpView != null){
                }
            }
        });
    }
}
